/*
 * Shows a bottom sheet listing the chains passed in and hands the chosen chain's coin id to the
 * screen that opened it. newInstance stores the list in the arguments. onViewCreated adds one row
 * per entry, showing the chain name, the wallet name and the chain's drawable. A tap writes the
 * coin id into the activity-scoped WalletWatchViewModel and closes the sheet.
 */
package selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import app.home.ChainSwitchData
import app.listadapter.ItemAdapter
import app.ui.binding.ChainSelectionDialogBinding
import app.wallet.util.hideView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rentenix.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.list.GenericListItem

/**
 * Lists the chains the user can move value to; a tap hands the chain's coin id to
 * [WalletWatchViewModel] and closes the sheet.
 */
class CoinSelectionSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ChainSelectionDialogBinding
    /**
     * The activity scope lets the opening screen observe selectedCoinId on this same instance.
     */
    private val viewModel: WalletWatchViewModel by activityViewModel()
    private val adapter = ItemAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChainSelectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.optionTitle.text = getString(R.string.select_chain)
        binding.optionMessage.hideView()
        binding.actionConfirmation.hideView()
        binding.optionsList.layoutManager = LinearLayoutManager(context)
        binding.optionsList.adapter = adapter
        // orEmpty turns a missing argument into an empty list, so the sheet then shows no rows
        // instead of failing.
        val chains = arguments?.getParcelableArrayList<ChainSwitchData>(EXTRA_CHAINS).orEmpty()
        chains.forEach { chain ->
            val model = GenericListItemModel(
                rowOneTextTitle = TextSource.DefaultText(chain.chainName),
                rowTwoTextTitle = TextSource.DefaultText(chain.walletName),
                firstImage = Logo.DrawableResLogo(chain.chainDrawableResId),
            )
            // Each row captures its own chain, so a tap reports the coin id of the row tapped,
            // even for two rows with the same chain name.
            adapter.addItem(GenericListItem(model) {
                viewModel.selectedCoinId.value = chain.coinId
                dismiss()
            })
        }
    }

    companion object {
        private const val EXTRA_CHAINS = "EXTRA_CHAINS"
        private const val EXTRA_DEFAULT_CHAIN_ID = "EXTRA_DEFAULT_CHAIN_ID"

        /**
         * Building through this factory puts the list into the arguments Bundle, which survives
         * fragment recreation.
         */
        fun newInstance(chains: ArrayList<ChainSwitchData>, defaultChainId: String) = CoinSelectionSheet().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(EXTRA_CHAINS, chains)
                putString(EXTRA_DEFAULT_CHAIN_ID, defaultChainId)
            }
        }
    }
}
