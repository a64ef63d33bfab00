/*
 * Loads wallets from WalletRepository, sorts them into sections and publishes them as
 * UserWalletsData for a wallet-management screen. buildUserWalletsData splits the list three ways:
 * watch-style wallets and self-custody wallets, each grouped by walletId, and external wallets
 * kept as a flat list. Each group goes through buildWalletsData, which filters it by supported
 * chains and pairs it with a header row from buildWalletHeader. All loading runs in
 * viewModelScope, so results arrive through postValue on walletsLiveData. attachNewChainInfo is
 * separate: it fills in new-chain fields on a given object and posts it to otherWalletsLiveData.
 */
package app.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.chain2.ChainAssetTypes
import app.common.listitem.AccountSource
import app.common.listitem.ItemLogoConfig
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.common.listitem.isCreated
import app.common.listitem.isExternalWallet
import app.common.listitem.isSelfCustody
import app.genericlist.GenericListItemModel
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.model.WalletRepository
import app.wallet.util.listsEqualByElements
import app.wallet.util.toNextIndex
import kotlinx.coroutines.launch

class ManageWalletsViewModel(
    private val walletsRepository: WalletRepository,
    private val frontierChainConfiguration: ChainRegistry
) : ViewModel() {
    /**
     * Holds the most recent snapshot built by buildUserWalletsData; it is replaced on every
     * rebuild.
     */
    private var walletsData: UserWalletsData? = null

    val walletsLiveData: MutableLiveData<UserWalletsData> = MutableLiveData()
    val otherWalletsLiveData: MutableLiveData<UserWalletsData> = MutableLiveData()

    /**
     * When useProvidedList is false, wallets is only a reference list to compare against. When it
     * is true, wallets is shown directly. For example, loadAllWallets(current) after an edit
     * rebuilds only if the repository now differs from current.
     */
    fun loadAllWallets(
        wallets: List<SimpleWallet>? = null,
        useProvidedList: Boolean = false
    ) {
        viewModelScope.launch {
            if (!useProvidedList) {
                // Rebuild only when the stored wallets differ from the given list
                val loadedWallets = loadWallets()
                if (!loadedWallets.listsEqualByElements(wallets)) {
                    buildUserWalletsData(loadedWallets)
                }
            } else {
                // A null list falls back to a repository read, so the screen still gets data.
                val loadedWallets = wallets ?: loadWallets()
                buildUserWalletsData(loadedWallets)
            }
        }
    }

    /**
     * Mutates the caller's instance. If basicAssetTypes is empty, newChainName and
     * newChainDrawable keep their previous values, but the object is still posted.
     */
    fun attachNewChainInfo(userWalletsData: UserWalletsData) {
        val firstSupportedChain = ChainAssetTypes.basicAssetTypes.firstOrNull()
        firstSupportedChain?.let {
            userWalletsData.newChainName = it.displayName
            userWalletsData.newChainDrawable =
                frontierChainConfiguration.getChainId(it)
        }
        otherWalletsLiveData.postValue(userWalletsData)
    }

    private suspend fun loadWallets(): List<SimpleWallet> {
        return walletsRepository.getAllWallets()
    }

    private suspend fun buildUserWalletsData(wallets: List<SimpleWallet>) {
        // If no wallet is flagged, this is null and no group header is marked as selected or
        // expanded.
        val selectedWallet = wallets.firstOrNull { it.isSelected }
        // Wallets whose source is NA count as watch wallets here.
        val watchWallets = wallets.filter { it.importType == AccountSource.IMPORTED_WATCH || it.importType == AccountSource.NA }
            .groupBy { it.walletId }

        // External wallets get no grouping and no header rows, so they are passed through as they
        // are.
        val connectedWallets = wallets.filter { it.importType.isExternalWallet() }
        val createdWallets = wallets.filter { it.importType.isSelfCustody() }.groupBy { it.walletId }

        val watchWalletDataList = buildWalletsData(
            walletMap = watchWallets,
            walletType = OddzOptionsRemoteDataStore.Grouped,
            selectedWallet = selectedWallet
        )
        val createdWalletDataList = buildWalletsData(
            walletMap = createdWallets,
            walletType = OddzOptionsRemoteDataStore.Standard,
            selectedWallet = selectedWallet
        )

        walletsData =
            UserWalletsData(watchWalletDataList, connectedWallets, createdWalletDataList)

        walletsLiveData.postValue(walletsData)
    }

    private suspend fun buildWalletsData(
        walletMap: Map<String, List<SimpleWallet>>,
        walletType: OddzOptionsRemoteDataStore,
        selectedWallet: SimpleWallet?
    ): ArrayList<MultiWalletItem> {
        val multiWalletList = arrayListOf<MultiWalletItem>()
        walletMap.forEach {
            // The supported chains are fetched inside the loop, so the repository is queried once
            // per group.
            val chains = walletsRepository.getSupportedChains()
            val wallets = SimpleWalletMapper.filterByChains(it.value, chains)
            // This is checked after chain filtering, so a selected wallet on an unsupported chain
            // leaves its group unselected.
            val isSelected = wallets.contains(selectedWallet)
            // The header count includes only visible wallets, while the item keeps the full
            // chain-filtered list. For example, five wallets with two hidden show "3 wallets" but
            // carry five.
            val walletCount = SimpleWalletMapper.filterVisibleWallets(wallets).size
            val walletHeaderItem = when (walletType) {
                OddzOptionsRemoteDataStore.Grouped,
                OddzOptionsRemoteDataStore.Standard -> {
                    val walletTitle = walletGroupTitle(it.key, wallets)
                    val walletTypeText = walletTypeLabel(wallets.firstOrNull())
                    buildWalletHeader(walletTitle, walletTypeText, walletCount, isSelected)
                }
                // A null header drops the whole group from the result.
                OddzOptionsRemoteDataStore.Hidden -> null
            }
            if (walletHeaderItem != null)
                multiWalletList.add(MultiWalletItem(walletHeaderItem, wallets))
        }
        return multiWalletList
    }

    private fun buildWalletHeader(
        headerText: String,
        subHeaderText: String,
        count: Int,
        isExpanded: Boolean
    ): WalletHeaderItem {
        val genericListItemModel = GenericListItemModel(
            rowOneTextTitle = TextSource.CustomText(textFont = 1, spannableTexts = createSectionItems(text = headerText, color = "111")),
            rowTwoTextTitle = TextSource.CustomText(
                textFont = 0,
                spannableTexts = createSectionItems(
                    textString = subHeaderText, color = "222"
                )
            ),
            rowOneTextSubTitle = TextSource.ConfigContent(
                itemTextConfig = ItemTextConfig(
                    textFont = 0,
                    spannableTexts = listOf(
                        SpannableText(text = count.toString(), color = "111"),
                        SpannableText(textString = "wallets", color = "111")
                    )
                )
            ),
            firstImage = Logo.DefaultLogo(ItemLogoConfig()),
            isViewSelected = isExpanded
        )
        // isSelected and isExpanded both take the same flag, so the group that holds the selected
        // wallet starts expanded.
        return WalletHeaderItem(
            genericListItemModel = genericListItemModel,
            isExpanded = isExpanded,
            isSelected = isExpanded,
            title = headerText,
            messageString = subHeaderText
        )
    }


    /**
     * An empty group or an empty first name gives "Multi-coin Wallet" followed by
     * id.toNextIndex(). Otherwise the first wallet's name becomes the title.
     */
    private fun walletGroupTitle(id: String, wallets: List<SimpleWallet>): String {
        val walletName = wallets.firstOrNull()?.walletName ?: ""
        return if (walletName.isEmpty()) "Multi-coin Wallet ${id.toNextIndex()}" else walletName
    }

    /**
     * Only the first wallet in the group decides the label. Whenever isCreated() is false,
     * including for an empty group, the label is "Imported".
     */
    private fun walletTypeLabel(wallet: SimpleWallet?) = if (wallet?.importType.isCreated()) {
        "Brightline"
    } else {
        "Imported"
    }

    /**
     * Returns a single span. Callers set either text or textString and leave the other at its
     * empty default.
     */
    private fun createSectionItems(text: String = "", color: String, textString: String = "") = listOf(
        SpannableText(text = text, textString = textString, color = color)
    )
}
