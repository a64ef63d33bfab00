/*
 * Shows the user's wallets in a RecyclerView in three sections (created, connected and tracked),
 * built from ManageWalletsViewModel and HomeViewModel data. Until real data arrives, shimmer
 * placeholders fill the list. A non-null checking status from the shared view model triggers a
 * reload. Each wallets emission clears the list and asks the view model to attach chain info, and
 * each other-wallets emission rebuilds every section. Tapping a row or its trailing icon forwards
 * that wallet to the shared view model's toggle.
 */
package app.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.listadapter.ItemAdapter
import app.chain.ChainRegistry
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import app.home.HomeViewModel
import app.ui.binding.WalletsBinding
import app.wallet.SimpleWallet
import app.wallet.util.importedWalletIcon
import com.rentenix.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment
import ui.list.GenericBadgeImageListItem
import ui.list.GenericImageListItem
import ui.list.GenericListItem
import ui.list.LineDividerItem
import ui.list.MarginLineDividerItem
import ui.list.ShimmerItem2
import ui.list.SpaceItem
import validator.shortenAddress

class WalletsFragment : BaseFragment() {
    companion object Factory {
        fun createInstance(): WalletsFragment {
            return WalletsFragment()
        }
    }

    /**
     * Assigned only in onCreateView, so setupRecyclerView must not run before the view is
     * inflated.
     */
    lateinit var binding: WalletsBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallets
    }

    /**
     * The recycler is attached first so that placeholder items added at the end of this method
     * have an adapter to render them.
     */
    override fun setupViews() {
        setupRecyclerView()
        observeViewModels()
        addLoadingPlaceholders()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WalletsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val walletsViewModel: ManageWalletsViewModel by viewModel()
    private val sharedViewModel: HomeViewModel by sharedViewModel()
    private val chainIconProvider: ChainRegistry by inject()
    private val adapter = ItemAdapter()

    private fun observeViewModels() {
        // Null emissions are ignored, so the current list stays on screen.
        walletsViewModel.walletsLiveData.observe(viewLifecycleOwner) { wallets ->
            wallets?.let {
                handleWalletsUpdate(it)
            }
        }

        // The state's value is not read: any non-null emission reloads all wallets.
        sharedViewModel.checkingStatus.observe(viewLifecycleOwner) { checkingState ->
            checkingState?.let {
                walletsViewModel.loadAllWallets()
            }
        }

        walletsViewModel.otherWalletsLiveData.observe(viewLifecycleOwner) { wallets ->
            wallets?.let {
                renderWallets(it)
            }
        }
    }

    /**
     * The list is cleared before the view model attaches chain info. The rows are redrawn only
     * when otherWalletsLiveData emits.
     */
    private fun handleWalletsUpdate(wallets: UserWalletsData) {
        adapter.clearItems()
        walletsViewModel.attachNewChainInfo(wallets)
    }

    private fun renderWallets(wallets: UserWalletsData) {
        // Clearing first keeps repeated emissions from stacking duplicate sections and removes the
        // loading placeholders.
        adapter.clearItems()
        // Sections appear in a fixed order: created groups, connected single wallets, then tracked
        // groups. An empty list adds no section.
        addWalletGroups(wallets.createdWalletDataList, WalletType.Created)
        addWalletItems(wallets.connectedWallets, WalletType.Connected)
        addWalletGroups(wallets.watchWallets, WalletType.Tracked)
    }

    private fun setupRecyclerView() {
        binding.wallets.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WalletsFragment.adapter
        }
    }

    private fun addLoadingPlaceholders() {
        adapter.clearItems()
        // Yields one leading divider plus six shimmer/divider pairs, 13 items in all.
        val items = mutableListOf<Any>().apply {
            add(MarginLineDividerItem())
            repeat(6) {
                add(ShimmerItem2())
                add(MarginLineDividerItem())
            }
        }
        adapter.addItems(items)
    }

    private fun addWalletItems(wallets: List<SimpleWallet>, type: WalletType) {
        // An empty list adds nothing, not even its header.
        if (wallets.isEmpty()) return

        val items = mutableListOf<Any>().apply {
            add(SpaceItem())
            add(createHeaderSection(type, wallets.size))
            add(LineDividerItem())

            // Every connected wallet shows its chain icon. Tapping either the row or the icon
            // toggles it with showChainIcon set to true.
            wallets.forEach { wallet ->
                add(
                    GenericBadgeImageListItem(
                        listItemModel = createWalletItemModel(
                            name = wallet.walletName,
                            walletType = type,
                            wallet = wallet,
                            showChainIcon = true
                        ),
                        trailingImageLogo = Logo.DrawableResLogo(R.drawable.ic_vertical_dots),
                        onListItemClick = { toggleWallet(wallet, true) },
                        onIconClick = { toggleWallet(wallet, true) }
                    )
                )
                add(LineDividerItem())
            }
        }
        // The items are appended, so sections add up in the order the callers run.
        adapter.addItems(items)
    }

    /**
     * For example, two groups add a space, a header with the count 2 and a divider, then a row and
     * a divider for each group, 7 items in all.
     */
    private fun addWalletGroups(wallets: List<MultiWalletItem>, type: WalletType) {
        if (wallets.isEmpty()) return

        val items = mutableListOf<Any>().apply {
            add(SpaceItem())
            add(createHeaderSection(type, wallets.size))
            add(LineDividerItem())

            wallets.forEach { group ->
                val showChainIcon = group.wallets.size == 1
                add(createWalletGroupItem(group.wallets, type, showChainIcon))
                add(LineDividerItem())
            }
        }
        adapter.addItems(items)
    }

    private fun toggleWallet(wallet: SimpleWallet, showChainIcon: Boolean) {
        // The showChainIcon flag is passed through unchanged so the shared view model receives the
        // same value the row was drawn with.
        sharedViewModel.toggleSimpleWallet(wallet, showChainIcon)
    }

    private fun buildCountHeader(type: WalletType, count: Int?): GenericListItemModel {
        val title = getWalletTypeTitle(type)
        // The count is rendered as text after the title, so 3 becomes "3".
        val value = count.toString()

        val texts = listOf(
            SpannableText(
                text = title,
                textColor = "222",
                isBold = true,
                hasTrailingSpace = true
            ),
            SpannableText(
                text = value,
                textColor = "111",
                hasLeadingSpace = true
            )
        )

        return GenericListItemModel(
            leadingText = TextSource.CustomText(textStyle = 0, texts = texts)
        )
    }

    private fun createWalletItemModel(
        name: String,
        walletType: WalletType,
        wallet: SimpleWallet,
        showChainIcon: Boolean,
    ): GenericListItemModel {
        // When the wallet name is empty, the chain's display name labels the row instead. The
        // shortened display address goes on the second line.
        return GenericListItemModel(
            leadingText = TextSource.CustomText(
                textStyle = 2,
                texts = buildTextList(name.ifEmpty { wallet.chain.displayName }, "111")
            ),
            subText2 = TextSource.CustomText(
                textStyle = 0,
                texts = buildTextList(
                    shortenAddress(wallet.displayAddress),
                    "222"
                )
            ),
            leadingImage = if (showChainIcon) {
                // The registry maps the wallet's chain to a drawable resource used as the leading
                // image.
                Logo.DrawableResLogo(chainIconProvider.getChainId(wallet.chain))
            } else {
                Logo.DefaultLogo(
                    ItemLogoConfig()
                )
            },
            subImage = if (walletType is WalletType.Connected) {
                Logo.DrawableResLogo(wallet.importType.importedWalletIcon())
            } else {
                null
            },
            selected = wallet.isSelected,
            selectable = true
        )
    }

    private fun createWalletGroupItem(
        wallets: List<SimpleWallet>,
        type: WalletType,
        showChainIcon: Boolean
    ): GenericImageListItem {
        // The selected wallet represents the group; otherwise the last one does
        val primaryWallet = wallets.find { it.isSelected } ?: wallets.last()
        // Both the row tap and the trailing icon toggle the representative wallet, not the whole
        // group.
        return GenericImageListItem(
            genericListItemModel = createWalletItemModel(
                name = primaryWallet.walletName,
                walletType = type,
                wallet = primaryWallet,
                showChainIcon = showChainIcon
            ),
            onItemClick = { toggleWallet(primaryWallet, showChainIcon) },
            secondaryItemLogo = Logo.DrawableResLogo(R.drawable.ic_vertical_dots),
            secondaryItemLogoClick = { toggleWallet(primaryWallet, showChainIcon) },
            secondaryItemWord = R.string.wallet_options,
        )
    }

    private fun createHeaderSection(
        type: WalletType,
        count: Int
    ): GenericListItem {
        // The header's count is the number of entries in the section: groups for created and
        // tracked, single wallets for connected.
        val header = buildCountHeader(type, count)
        return GenericListItem(
            model = header
        )
    }

    private fun getWalletTypeTitle(type: WalletType): String {
        // The when covers all three types. Only the tracked title is uppercased.
        return when (type) {
            WalletType.Connected -> getString(R.string.connected)
            WalletType.Created -> getString(R.string.wallet_type_created)
            WalletType.Tracked -> getString(R.string.track).uppercase()
        }
    }

    /**
     * Wraps a single coloured span so that callers can pass one plain string where a span list is
     * expected.
     */
    private fun buildTextList(text: String, color: String): List<SpannableText> {
        return listOf(
            SpannableText(text = text, textColor = color),
        )
    }
}
