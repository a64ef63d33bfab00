/*
 * Shows a bottom sheet that lists blockchains from the activity-shared view model and reports the
 * tapped one back. onViewCreated fills the header, attaches the adapter with six shimmer
 * placeholders, then starts a load and observes `supportedChains`. Each emission clears the list
 * and adds one clickable row per chain, with its icon resolved through the registry. The divider
 * decoration is added on the first emission only. A tap writes the chain to the view model and
 * closes the sheet.
 */
package wallet.watch.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listadapter.ItemAdapter
import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import app.ui.binding.WalletWatchBottomSheetBinding
import app.wallet.util.createResourceSubtitleText
import app.wallet.util.createResourceTitleText
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.showView
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import decoration.DividerDecoration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.list.GenericListItem
import ui.list.ShimmerItem2

class ChainSelectSheet : BottomSheetDialogFragment() {

    companion object {
        fun create(): ChainSelectSheet {
            return ChainSelectSheet()
        }
    }

    lateinit var binding: WalletWatchBottomSheetBinding
    /**
     * Holds the shimmer placeholders first, then the chain rows once a list arrives.
     */
    private var chainAdapter = ItemAdapter()

    // The view model is shared with the hosting activity.
    private val viewModel: SupportedChainsViewModel by activityViewModel()

    /**
     * Maps each chain to the drawable resource used as its row icon.
     */
    private val configuration: ChainRegistry by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned here because the `lateinit` binding is read by onViewCreated and every
        // helper; reading it earlier throws.
        binding = app.ui.binding.WalletWatchBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listItemView.apply {
            showView()
            setTitleText(
                createResourceTitleText(
                    context,
                    R.string.bottom_sheet_add_wallet_blockchain_title,
                    textStyle = 3,
                    maxLines = 3
                )
            )
            setExtraText(
                createResourceSubtitleText(
                    context,
                    R.string.bottom_sheet_add_wallet_blockchain_sub_title
                )
            )
        }

        setupRecyclerView()
        observeSupportedChains()
    }

    private fun setupRecyclerView() {
        binding.optionsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = chainAdapter
        }
        // Placeholders go in as soon as the adapter is attached, so the list is never blank while
        // loading.
        populatePlaceholders()
    }

    // Shimmer rows shown until the supported chains arrive.
    private fun populatePlaceholders() {
        chainAdapter.clearItems()
        val props = mutableListOf<ShimmerItem2>()
        // The range is inclusive, giving six shimmer rows.
        for (i in 1..6) {
            props.add(ShimmerItem2())
        }
        chainAdapter.addItems(props)
    }

    private fun addDividerDecoration() {
        // With no attached context the divider is skipped, and resetList will try again on the
        // next emission.
        context?.let {
            binding.optionsList.addItemDecoration(
                DividerDecoration.create(
                    color = it.getColorCompat(R.color.dividerColor),
                    size = resources.dpToPx(1),
                    startInset = resources.dpToPx(16),
                    endInset = resources.dpToPx(16),
                    startPosition = 1
                )
            )
        }
    }

    private fun observeSupportedChains() {
        // The view model lives as long as the activity, so observing can first deliver a list from
        // an earlier opening before this load replaces it.
        viewModel.loadSupportedChains()
        viewModel.supportedChains.observe(viewLifecycleOwner) { chains ->
            chains?.let {
                // Each pair splits into the chain and its row text; for example, three pairs give
                // three rows, each selecting its own chain.
                val props = it.map { (chain, text) ->
                    val icon = Logo.DrawableResLogo(configuration.getChainId(chain))
                    GenericListItem(
                        GenericListItemModel(
                            rowOneTextTitle = TextSource.DefaultText(text),
                            firstImage = icon
                        )
                    )
                    { onChainSelected(chain) }
                }
                // Clears the shimmer rows or an earlier list so repeated emissions do not
                // duplicate rows.
                resetList()
                chainAdapter.addItems(props)
            }
        }
    }

    private fun onChainSelected(chain: Chain) {
        // The choice is stored before dismissing, so observers of `selectedChain` in the activity
        // receive it after the sheet closes.
        viewModel.selectChain(chain)
        dismiss()
    }

    private fun resetList() {
        chainAdapter.clearItems()
        // Without this check, every emission would stack another divider on the list.
        if (binding.optionsList.itemDecorationCount == 0) {
            addDividerDecoration()
        }
    }
}
