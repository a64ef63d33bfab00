/*
 * Shows a bottom sheet listing wallets, one checkable row per chain, and lets the user confirm the
 * selection or disconnect the listed wallets. onCreate reads the texts from the arguments, and
 * onViewCreated shows them and starts observing the view model, which is shared with the hosting
 * activity. When supported chains arrive, the wallet list from the arguments is filtered by them
 * and the view model is seeded with the selection. It then builds row data, and that data is bound
 * to a new adapter. Checkbox changes, the confirm button and the disconnect footer all go through
 * the view model, and the sheet dismisses itself after confirming or disconnecting.
 */
package app.swap.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.selection.CheckableFooterListAdapter
import app.ui.binding.ChainSelectionDialogBinding
import app.wallet.SimpleWallet
import app.wallet.filterByChains
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.plusOne
import app.wallet.util.putParcelableList
import app.wallet.util.setOnClick
import app.wallet.util.showToast
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import decoration.DividerDecoration
import generic.data.GenericImageTextData
import com.afollestad.materialdialogs.MaterialDialog

class ChainSelectionBottomSheet: BottomSheetDialogFragment() {

    companion object {
        const val BUNDLE_MESSAGE = "BUNDLE_MESSAGE"
        const val BUNDLE_TITLE = "BUNDLE_TITLE"
        const val BUNDLE_SIMPLE_WALLET = "BUNDLE_SIMPLE_WALLET"
        const val BUNDLE_FOOTER_ENABLED = "BUNDLE_FOOTER_ENABLED"
        const val BUNDLE_ACTION_BUTTON = "BUNDLE_ACTION_BUTTON"

        /**
         * A null or empty footerText turns the disconnect footer off, because onCreate maps null
         * to an empty string and loadChains checks isNotEmpty. The wallet list is not read in
         * onCreate; the chains observer reads it from the arguments.
         */
        fun newInstance(
            title:String,
            message: String,
            footerText: String?,
            simpleWallets: List<SimpleWallet>,
            actionButtonText: String
        ): ChainSelectionBottomSheet {
            val dialog = ChainSelectionBottomSheet()
            val arguments = Bundle().apply {
                putString(BUNDLE_MESSAGE, message)
                putString(BUNDLE_TITLE, title)
                putString(BUNDLE_FOOTER_ENABLED, footerText)
                putString(BUNDLE_ACTION_BUTTON, actionButtonText)
                putParcelableList(BUNDLE_SIMPLE_WALLET, simpleWallets)
            }
            dialog.arguments = arguments
                return dialog
        }
    }

    lateinit var binding: ChainSelectionDialogBinding
    /**
     * This list is filled only when supported chains arrive. Row positions index into it in
     * toggleChain, so the rows must be built from this same list in the same order.
     */
    private var simpleWallets: List<SimpleWallet> = listOf()
    private var message: String = ""
    private var title: String = ""
    /**
     * Only whether this is empty matters here. The footer label itself comes from a string
     * resource.
     */
    private var footerText: String = ""
    private var actionButtonText: String = ""

    // The view model is scoped to the hosting activity's view model store
    private val viewModel: ChainSelectionViewModel by activityViewModel()

    /**
     * Runs on every emission of row data, creating a fresh adapter that replaces the previous one
     * on the list.
     */
    private fun loadChains(genericData: List<GenericImageTextData>){
        val multiCoinAdapter = CheckableFooterListAdapter(true).also {
            binding.optionsList.adapter = it
        }
            multiCoinAdapter.setItems(genericData)
            multiCoinAdapter.setListeners(
                onChecked = { position, data, _ ->
                    toggleChain(position, data)
                },
                onPrimaryItemClicked = {
                    requireContext().showToast(R.string.disable_primary_wallet)
                }
            )
            val currentWallet= simpleWallets.firstOrNull { it.isSelected }
            // Because firstOrNull already matched on isSelected, this is true exactly when some
            // listed wallet is selected.
            val isMultiSelected = currentWallet?.isSelected ?: false
            // The disconnect footer is only offered when no listed wallet is the selected one
            if (footerText.isNotEmpty() && !isMultiSelected && simpleWallets.isNotEmpty()) {
                multiCoinAdapter.setFooter(
                    getString(R.string.bottom_sheet_option_disconnect_multi_coin)
                ) {
                    // The whole filtered list is passed: the dialog names the first wallet and
                    // collects every wallet's display address.
                    showDisconnectDialog(simpleWallets)
                }
            }
    }

    /**
     * Needs a non-empty list, since first() throws on an empty one; loadChains only offers the
     * footer when simpleWallets is non-empty. A wallet with an empty name gets a numbered name
     * built from walletId.plusOne().
     */
    private fun showDisconnectDialog(filteredWallets: List<SimpleWallet>) {
        val addresses = filteredWallets.map { it.displayAddress }
        val simpleWallet = filteredWallets.first()
        val walletName = simpleWallet.walletName.ifEmpty {
            getString(R.string.multi_coin_wallet_number, simpleWallet.walletId.plusOne().toString())
        }
        // If the fragment is no longer attached, context is null and no dialog is shown.
        context?.let { context ->
            MaterialDialog(context).apply {
                title(
                    null, getString(R.string.disconnect_wallet_name, walletName)
                )
                message(R.string.disconnect_wallet_dialog_text)
                positiveButton(R.string.text_disconnect) {
                    it.dismiss()
                    // Closes the dialog first; disconnectWallet then also dismisses the sheet.
                    disconnectWallet(simpleWallet, addresses)
                }
                negativeButton(R.string.action_cancel) {
                    it.dismiss()
                }
            }.show()
        }
    }

    private fun setupChainRecycler() {
        binding.optionsList.apply {
            layoutManager = LinearLayoutManager(context)
            // setupConfirmButton runs on every supported-chains emission, so this guard keeps
            // dividers from being added again each time.
            if (itemDecorationCount == 0) addItemDecoration(
                DividerDecoration.create(
                    color = context.getColorCompat(R.color.dividerColor),
                    size = dpToPx(resources, 1),
                    startInset = dpToPx(resources, 16),
                    endInset = dpToPx(resources, 16),
                )
            )
        }
    }

    private fun disconnectWallet(simpleWallet: SimpleWallet, addresses: List<String>) {
        // The view model only records and posts the disconnection for a wallet that is not
        // selected. In both cases the sheet closes.
        viewModel.saveWalletAddresses(simpleWallet, addresses)
        dismiss()
    }

    private fun setupConfirmButton() {
        setupChainRecycler()
        // Row data is posted asynchronously, and loadChains runs when the row-data observer
        // receives it.
        viewModel.buildGenericItems(simpleWallets)
        binding.actionConfirmation.setOnClick {
            // Publishes the state seeded by loadSelectedAddresses and changed by later toggles.
            // This button is wired only after that seeding, so the lateinit state exists by then.
            viewModel.postWalletManageData()
            dismiss()
        }
    }

    private fun observeViewModel(){

        viewModel.run {
            // The view model outlives the sheet, so observers registered below also get any value
            // already held from an earlier showing right away.
            loadSupportedChains()

            supportedChainsLiveData.observe(viewLifecycleOwner, Observer {
                it?.let {
                    // The list is re-read from the arguments on each emission, so filtering always
                    // starts from the full list passed to newInstance.
                    val walletList = arguments?.getParcelableArrayList<SimpleWallet>(
                        BUNDLE_SIMPLE_WALLET
                    ).orEmpty()
                    simpleWallets = walletList.filterByChains(it)
                    // Seeding comes before building rows and wiring the button, because toggles
                    // and confirm both write to or post the state created here.
                    loadSelectedAddresses(simpleWallets)
                    setupConfirmButton()
                }
            })
                genericImageTextLiveData.observe(viewLifecycleOwner, Observer {
                    it?.let {
                        loadChains(it)
                    }
                })
            }
        }

    private fun toggleChain(position: Int, data: GenericImageTextData){
        // The position is used as an index into simpleWallets. This holds because
        // buildGenericItems maps that same list in order.
        val simpleWallet = simpleWallets[position]
        viewModel.toggleWalletSelection(data.isChecked, simpleWallet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChainSelectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These values come from onCreate and are empty strings when the arguments lack them.
        binding.optionTitle.text = title
        binding.optionMessage.text = message
        binding.actionConfirmation.text = actionButtonText
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Missing keys fall back to empty strings, so the views never receive null text.
            message = getString(BUNDLE_MESSAGE) ?: ""
            title = getString(BUNDLE_TITLE) ?: ""
            footerText = getString(BUNDLE_FOOTER_ENABLED) ?: ""
            actionButtonText = getString(BUNDLE_ACTION_BUTTON) ?: ""
        }
    }
}
