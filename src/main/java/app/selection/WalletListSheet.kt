/*
 * Shows a bottom sheet listing wallets, built from a wallet list passed in its arguments and
 * loaded through ManageWalletsViewModel, whose LiveData rebuilds the whole list on each emission.
 * Rows come in three groups: created multi-wallet groups, single connected wallets, then watch
 * groups, with the multi-wallet groups reduced to visible wallets. Tapping a row hands its wallet
 * to the shared HomeViewModel and dismisses the sheet. The add icon starts wallet setup, and its
 * callback updates HomeViewModel before dismissing. newInstance is the way to put the wallet list
 * into the arguments bundle.
 */
package app.selection

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.listadapter.ItemAdapter
import app.chain.ChainRegistry
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.genericlist.GenericImageOverlayItemModel
import app.home.HomeViewModel
import app.navigation2.WalletSetupIntent
import app.ui.binding.WalletSelectionDialogBinding
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.util.addIfNotNull
import app.wallet.util.capitalizeFirst
import app.wallet.util.dpToPx
import app.wallet.util.secondOrNull
import app.wallet.util.importedWalletIcon
import app.wallet.util.plusOne
import app.wallet.util.putParcelableList
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setOnClick
import decoration.DividerDecoration
import app.wallet.util.getColorCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import validator.shortenAddress
import ui.list.GenericImageOverlayItem

class WalletListSheet : BottomSheetDialogFragment() {

    lateinit var binding: WalletSelectionDialogBinding

    private val walletListViewModel by viewModel<ManageWalletsViewModel>()
    private val walletActionsViewModel by sharedViewModel<HomeViewModel>()
    private val chainService: ChainRegistry by inject()

    private val walletAdapter = ItemAdapter()

    /**
     * Read once, on first access, from the arguments; when there are no arguments or no entry
     * under the key it becomes an empty list, so a sheet created without newInstance loads
     * nothing.
     */
    private val wallets: List<SimpleWallet> by lazy {
        arguments?.getParcelableArrayList<SimpleWallet>(EXTRA_WALLETS).orEmpty()
    }

    companion object {
        private const val EXTRA_WALLETS = "EXTRA_WALLETS"

        fun newInstance(wallets: List<SimpleWallet>): WalletListSheet {
            return WalletListSheet().apply {
                arguments = Bundle().apply { putParcelableList(EXTRA_WALLETS, wallets) }
            }
        }
    }

    /**
     * The lambda does not look at any returned data; each time it is invoked it just calls
     * onWalletAdded.
     */
    private val walletPicker: ActivityResultLauncher<Intent> = registerIntentResultCallback(this) {
        onWalletAdded()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WalletSelectionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The observer is attached before loadAllWallets runs, and the load is given the argument
        // list with useProvidedList set to true.
        observeState()
        walletListViewModel.loadAllWallets(wallets, useProvidedList = true)
    }

    private fun setupViews() {
        binding.walletsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = walletAdapter

            // One 1 dp value and two 16 dp values are converted to pixels with the current
            // resources before being passed to the divider.
            addItemDecoration(DividerDecoration.create(context.getColorCompat(R.color.dividerColor), dpToPx(resources, 1), dpToPx(resources, 16), dpToPx(resources, 16)))
        }

        binding.addWalletIcon.setOnClick {
            // Nothing is launched if the fragment has no context at the moment of the tap.
            context?.let { ctx ->
                val intentFrom = WalletSetupIntent(isFromOnboard = false, analyticsEntryPoint = "left-nav").createIntent(ctx)
                walletPicker.launch(intentFrom)
            }
        }
    }

    private fun observeState() {
        walletListViewModel.walletsLiveData.observe(viewLifecycleOwner) { list ->
            list?.let(::applyState)
        }
    }

    private fun applyState(state: UserWalletsData) {
        // Each emission clears the adapter and adds every row again rather than updating rows in
        // place.
        walletAdapter.clear()

        // Only visible wallets are kept in each multi-wallet section.
        val createdSection = state.createdWalletDataList
            .map { it.copy(wallets = SimpleWalletMapper.filterVisibleWallets(it.wallets)) }
        val watchSection = state.watchWallets
            .map { it.copy(wallets = SimpleWalletMapper.filterVisibleWallets(it.wallets)) }

        // The order of these three calls sets the order of the groups in the list.
        submitMultiWallets(createdSection)
        submitWallets(state.connectedWallets)
        submitMultiWallets(watchSection)
    }

    private fun submitWallets(wallets: List<SimpleWallet>) {
        if (wallets.isNotEmpty()) {
            val walletType = WalletType.Connected
            val items = wallets.map { wallet ->
                GenericImageOverlayItem(buildWalletRow(wallet, walletType)) {
                    onWalletSelected(wallet)
                }
            }
            walletAdapter.add(items)
        }
    }

    private fun submitMultiWallets(items: List<MultiWalletItem>) {
        if (items.isNotEmpty()) {
            // Groups emptied by the visibility filter are dropped here, which keeps
            // wallets.first() in buildMultiWalletRow from throwing; tapping a group row selects
            // its first wallet.
            val mapped = items.filter { it.wallets.isNotEmpty() }.map { item ->
                val wallets = item.wallets
                GenericImageOverlayItem(buildMultiWalletRow(item)) {
                    onWalletSelected(wallets.firstOrNull())
                }
            }
            walletAdapter.add(mapped)
        }
    }

    private fun buildMultiWalletRow(multiWalletItem: MultiWalletItem): GenericImageOverlayItemModel {
        val wallets = multiWalletItem.wallets
        // The first wallet supplies the name, the address and the tracked check for the whole
        // group.
        val predominantWallet = wallets.first()
        val isSelected = multiWalletItem.walletHeaderItem.isSelected
        val shortAddress = shortenAddress(predominantWallet.displayAddress)
        val hasTrackedWallet = predominantWallet.importType == AccountSource.IMPORTED_WATCH
        val addressLabel = buildString {
            append(shortAddress)
            if (hasTrackedWallet) {
                append(" . ")
                append(walletTypeLabel(WalletType.Tracked))
            }
        }
        // At most the first three chain icons are shown; the rest is counted as "+N".
        val firstLogo = wallets.firstOrNull()?.chain?.let { buildChainBadge(it) }
        val secondLogo = wallets.secondOrNull()?.chain?.let { buildChainBadge(it) }
        val thirdLogo = wallets.getOrNull(2)?.chain?.let { buildChainBadge(it) }
        val chainList = mutableListOf<Logo>().apply {
            addIfNotNull(firstLogo)
            addIfNotNull(secondLogo)
            addIfNotNull(thirdLogo)
        }
        // Counts wallets without a badge, including any whose chain is null: with five wallets
        // that all have chains, three badges show and the label reads +2; with two wallets the
        // count is 0 and no label is set.
        val remainingCount = wallets.size - chainList.size
        val countLabel = if (remainingCount > 0) TextSource.DefaultText("+$remainingCount") else null
        val walletName = run {
            val name = predominantWallet.walletName
            // An empty name falls back to a numbered string resource, formatted with
            // walletId.plusOne() converted to text.
            if (name.isEmpty()) {
                getString(R.string.multi_coin_wallet_number, predominantWallet.walletId.plusOne().toString())
            } else name
        }

        return createRow(walletName, isSelected, addressLabel, chainList, countLabel)
    }


    private fun buildWalletRow(wallet: SimpleWallet, walletType: WalletType): GenericImageOverlayItemModel {
        val isSelected = wallet.isSelected
        // Unlike group rows, which add a type label only for watch imports, single rows always
        // append the type label after the shortened address.
        val address = "${shortenAddress(wallet.displayAddress)} . ${walletTypeLabel(walletType)}"
        // Only connected rows get the import-type icon as the second image; for other types it
        // stays null.
        val logo = if (isConnected(walletType)) Logo.DrawableResLogo(wallet.importType.importedWalletIcon()) else null
        val chainBadge = buildChainBadge(wallet.chain)
        val chainIds = mutableListOf<Logo>().apply { addIfNotNull(chainBadge) }
        return createRow(wallet.walletName, isSelected, address, chainIds, badgeFirstImage = logo)
    }

    private fun buildChainBadge(chain: Chain): Logo.DrawableResLogo {
        // Wraps the value that ChainRegistry.getChainId returns for the chain as a drawable
        // resource logo.
        return Logo.DrawableResLogo(chainService.getChainId(chain))
    }

    private fun onWalletSelected(wallet: SimpleWallet?) {
        if (wallet != null) {
            // A null wallet is not sent to the view model, but the sheet still closes.
            walletActionsViewModel.selectWallet(wallet)
        }

        dismiss()
    }

    private fun onWalletAdded() {
        // After a wallet is added, balances are shown again and Home reloads the wallets and the
        // selected one, as its own refresh does, before the sheet closes.
        walletActionsViewModel.setBalanceVisible(true)
        walletActionsViewModel.setCheckingStatus(true)
        walletActionsViewModel.loadSelectedWallet(isBannerShown = false)
        dismiss()
    }

    private fun isConnected(walletType: WalletType): Boolean {
        return walletType is WalletType.Connected
    }

    private fun walletTypeLabel(walletType: WalletType): String {
        val base = when (walletType) {
            WalletType.Connected -> getString(R.string.connected)
            WalletType.Created -> getString(R.string.wallet_type_created)
            // Tracked returns its string directly and skips the lowercase and capitalizeFirst step
            // that the other two types go through.
            WalletType.Tracked -> return getString(R.string.tracked)
        }
        return base.lowercase().capitalizeFirst()
    }

    private fun buildTextLines(text: String, color: String): List<SpannableText> {
        return listOf(SpannableText(text, color = color))
    }

    private fun createRow(
        walletName: String,
        isSelected: Boolean,
        address: String,
        imageList: List<Logo>,
        walletCountTextType: TextSource? = null,
        badgeFirstImage: Logo? = null,
    ): GenericImageOverlayItemModel {


        // isSelected picks the color strings for both text lines and sets the highlight; the title
        // may wrap to two lines, while the address stays on one.
        return GenericImageOverlayItemModel(
            title = TextSource.CustomText(
                spannables = buildTextLines(walletName, if (isSelected) "333" else "111"),
                maxLines = 2,
                textStyle = 5,
            ),
            desc = TextSource.CustomText(
                spannables = buildTextLines(address, if (!isSelected) "222" else "333"),
                maxLines = 1,
            ),
            third = walletCountTextType,
            logo1Image = imageList,
            logo2Image = badgeFirstImage,
            highlight = isSelected
        )
    }
}
