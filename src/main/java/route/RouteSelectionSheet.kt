/*
 * Shows a bottom sheet listing one chain's bridge providers and hands the user's pick to the
 * screen that opened it. newInstance packs the chain and the current provider id into the
 * fragment's arguments. onViewCreated reads them back and adds one row per entry of
 * chain.bridgeProviders, marking the current one. A tap writes the provider id into the
 * activity-scoped RouteFeeViewModel, which the opener observes, and then closes the sheet.
 */
package route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.chain2.Chain
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import app.listadapter.ItemAdapter
import app.ui.binding.ChainSelectionDialogBinding
import app.wallet.util.hideView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rentenix.R
import provider.BridgeProvider
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.list.GenericListItem

/**
 * Lists the bridge providers of a chain, the current one marked; a tap hands the provider id to
 * [RouteFeeViewModel] and closes the sheet.
 */
class RouteSelectionSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ChainSelectionDialogBinding
    /**
     * Scoping the view model to the activity gives this sheet and its opener the same instance,
     * which is how the pick travels back.
     */
    private val viewModel: RouteFeeViewModel by activityViewModel()
    private val adapter = ItemAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChainSelectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.optionTitle.text = getString(R.string.routing_via)
        binding.optionMessage.hideView()
        binding.actionConfirmation.hideView()
        binding.optionsList.layoutManager = LinearLayoutManager(context)
        binding.optionsList.adapter = adapter
        // Without a chain argument the method stops here, after the list is set up, so the sheet
        // shows an empty list.
        val chain = arguments?.getParcelable<Chain>(EXTRA_CHAIN) ?: return
        val current = arguments?.getString(EXTRA_PROVIDER)
        // A row's label is the enum constant's name when fromId knows the id, and the raw id
        // otherwise. For example, "xy" matches both partner constants, and firstOrNull returns
        // PartnerBridge, so that name is shown.
        chain.bridgeProviders.forEach { provider ->
            val model = GenericListItemModel(
                rowOneTextTitle = TextSource.DefaultText(BridgeProvider.fromId(provider.value)?.name ?: provider.value),
                firstImage = Logo.DrawableResLogo(BridgeProvider.fromId(provider.value)?.logoRes),
                isViewSelected = provider.value == current,
            )
            // The value written is the raw provider id string, not the enum, so an id that fromId
            // does not know is still returned unchanged.
            adapter.addItem(GenericListItem(model) {
                viewModel.selectedProvider.value = provider.value
                dismiss()
            })
        }
    }

    companion object {
        private const val EXTRA_CHAIN = "EXTRA_CHAIN"
        private const val EXTRA_PROVIDER = "EXTRA_PROVIDER"
        private const val EXTRA_SHOW_FEES = "EXTRA_SHOW_FEES"

        /**
         * Arguments set through a Bundle survive the fragment being recreated, unlike constructor
         * parameters, so this is the way to build the sheet.
         */
        fun newInstance(chain: Chain, bridgeProvider: String, showFees: Boolean) = RouteSelectionSheet().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_CHAIN, chain)
                putString(EXTRA_PROVIDER, bridgeProvider)
                putBoolean(EXTRA_SHOW_FEES, showFees)
            }
        }
    }
}
