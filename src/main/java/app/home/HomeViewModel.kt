/*
 * Holds the home screen's shared state in LiveData and MutableEvent holders, which fragments and
 * the activity write through the setter methods. The coroutine methods read the selected
 * multi-wallet from the repository: initVisibleChains rebuilds four private chain lists, and
 * getChainsForMenuItem hands one of them to the chain sheet and to the multiple-chains flag, so
 * those readers see whatever the last rebuild stored. loadSelectedWallet rebuilds the lists before
 * it publishes the wallet and the loading flags. refreshWalletSession and checkCanMigrate derive
 * the swap, explore, activity and migration flags from one wallet's chain synchronously.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.chain2.CdpAndPelreNixData
import app.chain2.Chain
import app.selection.ChainTab
import app.common.listitem.isSelfCustody
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.model.MultiWallet
import app.wallet.util.MutableEvent
import app.wallet.util.isGreaterThanOne
import app.wallet.util.orFalse
import app.wallet.util.toParcelableArrayList
import assets.WalletRepository
import kotlinx.coroutines.launch

/**
 * Shared home-screen state. Each method forwards its argument, or a fixed true, into exactly one
 * holder. The selected wallet's state (its chains, the chain menus and the tab flags) is loaded
 * from the home repository.
 */
class HomeViewModel(
    private val homeRepository: WalletRepository,
    private val frontierChainConfiguration: ChainRegistry,
) : ViewModel() {
    /**
     * The same instance backs loadPositionsEvent, so showLoading, setLoading and hideLoading,
     * false values included, all reach the positions tab's observers too.
     */
    val loading = MutableLiveData<Boolean>()
    val tokenListVisible = MutableLiveData<Boolean>()
    val dismissed = MutableLiveData<Boolean>()
    val expanded = MutableLiveData<Boolean>()
    val errorVisible = MutableLiveData<Boolean>()
    val ready = MutableLiveData<Boolean>()
    val swapEnabled = MutableEvent<Boolean>()
    /** The wallet picked in a wallet list; the activity then stores it and reloads. */
    val pickedWallet = MutableLiveData<SimpleWallet>()
    /**
     * Written only by setBannerVisible.
     */
    val resetEvent = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    /**
     * Written only by changeWallet.
     */
    val walletChange = MutableLiveData<SimpleWallet>()
    val simpleWalletEvent = MutableLiveData<SimpleWallet>()
    val walletDetailEvent = MutableEvent<SimpleWallet>()
    val exploreEvent = MutableEvent<Boolean>()
    val refreshEvent = MutableEvent<Boolean>()
    val cdpAndPelreNixData = MutableEvent<CdpAndPelreNixData>()
    val walletIdSelection = MutableLiveData<String>()
    val searchQuery = MutableLiveData<String>()
    val walletToggle = MutableLiveData<Pair<SimpleWallet, Boolean>>()
    val chainTabs = MutableLiveData<ChainTab>()
    val simpleWalletToggle = MutableLiveData<Pair<SimpleWallet, Boolean>>()
    val walletSelectorEvent = MutableEvent<Boolean>()
    val networkError = MutableLiveData<Boolean>()
    val balanceVisible = MutableLiveData<Boolean>()
    val checkingStatus = MutableLiveData<Boolean>()
    /**
     * The positions tab loads its sections whenever the home screen (re)loads the wallet: past their
     * caches on true (home's start, its new intent after a transaction, the refresh action), else from them.
     */
    val loadPositionsEvent: MutableLiveData<Boolean> get() = loading
    /** A pull to refresh on the positions tab reloads its sections past their caches. */
    val refreshPositionsEvent = MutableEvent<Boolean>()

    /**
     * walletDetailEvent and simpleWalletEvent take the same type through separate holders, so
     * observers of one never see values sent to the other.
     */
    fun emitWallet(wallet: SimpleWallet) {
        walletDetailEvent.setValue(wallet)
    }

    fun emitSimpleWallet(wallet: SimpleWallet) {
        simpleWalletEvent.setValue(wallet)
    }

    fun showBuyFlow() {
        // walletSelectorEvent is only ever sent true, so observers act on the emission, not the
        // value.
        walletSelectorEvent.setValue(true)
    }

    fun toggleWallet(
        wallet: SimpleWallet,
        visible: Boolean
    ) {
        walletToggle.setValue(Pair(wallet, visible))
    }

    fun selectWalletId(
        walletId: String,
    ) {
        walletIdSelection.setValue(walletId)
    }

    fun toggleSimpleWallet(simpleWallet: SimpleWallet, visible: Boolean) {
        simpleWalletToggle.setValue(Pair(simpleWallet, visible))
    }

    fun setSearchQuery(value: String) {
        searchQuery.setValue(value)
    }

    fun changeWallet(wallet: SimpleWallet) {
        walletChange.setValue(wallet)
    }

    fun enableSwap() {
        swapEnabled.setValue(true)
    }

    fun openExplore() {
        exploreEvent.setValue(true)
    }

    /**
     * Sends on two holders, so the home refresh and the positions tab's cache-skipping reload both
     * fire from one call.
     */
    fun refresh() {
        refreshEvent.setValue(true)
        refreshPositionsEvent.setValue(true)
    }

    fun markReady() {
        ready.setValue(true)
    }

    fun showNetworkError() {
        networkError.setValue(true)
    }

    fun showError() {
        errorVisible.setValue(true)
    }

    fun showTokenList() {
        tokenListVisible.setValue(true)
    }

    fun setCheckingStatus(value: Boolean) {
        checkingStatus.setValue(value)
    }

    fun setBalanceVisible(value: Boolean) {
        balanceVisible.setValue(value)
    }

    /**
     * Only publishes pickedWallet; the overload that takes a chain id also stores the wallet in
     * the repository.
     */
    fun selectWallet(simpleWallet: SimpleWallet) {
        pickedWallet.setValue(simpleWallet)
    }

    /**
     * postValue may be called from any thread; the value reaches observers on a later main-thread
     * turn, so a setValue on the same holder before then is overwritten.
     */
    fun setRefreshing(value: Boolean) {
        // This posts, where every other setter here sets the value directly.
        refreshing.postValue(value)
    }

    fun setCdpAndPelreNixData(cdpAndPelreNixData: CdpAndPelreNixData) {
        this.cdpAndPelreNixData.setValue(cdpAndPelreNixData)
    }

    /**
     * Writes resetEvent.
     */
    fun setBannerVisible(value: Boolean) {
        resetEvent.setValue(value)
    }

    fun dismiss() {
        dismissed.setValue(true)
    }

    fun expand() {
        expanded.setValue(true)
    }

    fun showLoading() {
        loading.setValue(true)
    }

    fun setLoading(value: Boolean) {
        loading.setValue(value)
    }

    fun hideLoading() {
        loading.setValue(false)
    }

    val selectedWalletLoading = MutableLiveData<Boolean>()
    val secondaryWalletLoading = MutableLiveData<Boolean>()
    val selectedWallet = MutableLiveData<SimpleWallet?>()
    val walletSelected = MutableLiveData<SimpleWallet>()
    /**
     * Set from homeRepository.isLoaded() after the refresh steps in refreshChainBannerState.
     */
    val bannerShownState = MutableEvent<Boolean>()
    /** A chain with a banner on the activity tab shows the balances there, the others the timeline. */
    val balancesEvent = MutableLiveData<Boolean>()
    val timelineEvent = MutableLiveData<Boolean>()
    /**
     * Holds the result of checkCanMigrate.
     */
    val hasWalletConnectSupport = MutableLiveData<Boolean>()
    val shouldShowExplore = MutableLiveData<Boolean>()
    val shouldShowSwap = MutableLiveData<Boolean>()
    val shouldShowActivity = MutableLiveData<Boolean>()
    val chainBannerToggled = MutableLiveData<Boolean>()
    /**
     * The list is one of the four private lists itself, not a copy, and the Int is the caller's id
     * passed through. A later initVisibleChains clears and refills that same list under any
     * observer still holding it.
     */
    val walletSheetData = MutableEvent<Pair<ArrayList<ChainSwitchData>, Int>>()
    val refreshedWallets = MutableEvent<ArrayList<SimpleWallet>?>()
    /**
     * These four lists are filled only by initVisibleChains and are replaced in place, so each
     * ArrayList keeps its identity.
     */
    private val mainChains = ArrayList<ChainSwitchData>()
    private val chainsWithAssets = ArrayList<ChainSwitchData>()
    private val chainsNotRemoved = ArrayList<ChainSwitchData>()
    private val accountChains = ArrayList<ChainSwitchData>()
    val containsMultipleChains = MutableLiveData<Boolean>()
    /**
     * Reads the staking chain list and the selected multi-wallet, turns the multi-wallet's
     * addresses into wallets, and keeps those that pass SimpleWalletMapper's chain filter and
     * visibility filter. With no selected multi-wallet the address list is empty, so all four
     * lists end up empty.
     */
    private suspend fun initVisibleChains() {
        val stakingSupportedChains = frontierChainConfiguration.getStakingChains()
        val selectedMultiWallet = homeRepository.getSelectedMultiWallet()
        val addressWallets = selectedMultiWallet?.let { SimpleWalletMapper.toWalletItemsFromAddresses(it) }
        val visibleWallets =
            SimpleWalletMapper.filterVisibleWallets(SimpleWalletMapper.filterByChains(addressWallets ?: emptyList(), stakingSupportedChains))
        val visibleChains = visibleWallets.map { it.chain }
        // All four lists come from the same visible chains. Example: chain A has assets, is not
        // removed and is an account chain; chain B has no assets, is removed and is not an account
        // chain. This gives mainChains A and B, and each other list A alone.
        replaceList(
            mainChains,
            buildChainItems(visibleChains, selectedMultiWallet)
        )
        replaceList(
            chainsWithAssets,
            buildChainItems(visibleChains.filter { it.assets.isNotEmpty() }, selectedMultiWallet)
        )
        replaceList(
            chainsNotRemoved,
            buildChainItems(visibleChains.filter { !it.isRemoved }, selectedMultiWallet)
        )
        replaceList(
            accountChains,
            buildChainItems(visibleChains.filter { it.isAccountChain }, selectedMultiWallet)
        )
    }

    /**
     * Rebuilds the chain lists first, then reads the selected wallet. Each call sets only one
     * loading flag, and only to true. A null wallet leaves selectedWallet at its previous value.
     * chainBannerToggled is set only when isBannerShown is true, which is the default.
     */
    fun loadSelectedWallet(isSecondary: Boolean = false, isBannerShown: Boolean = true) {
        viewModelScope.launch {
            initVisibleChains()
            val wallet = (homeRepository.getSelectedWallet())
            if (isSecondary) secondaryWalletLoading.value = true else selectedWalletLoading.value =
                true
            if (wallet != null) selectedWallet.value =
                wallet
            if (isBannerShown) {
                chainBannerToggled.value = true
            }
        }
    }

    private fun checkChainNotRemoved(chain: Chain) {
        shouldShowActivity.value = !chain.isRemoved
    }

    /**
     * Explore shows for an account chain, or when either isCdpEnabled or isPelreNixTransferEnabled
     * is on in the given data.
     */
    private fun validateAccountChain(chain: Chain, chainData: CdpAndPelreNixData?) {
        val isAccountChain = chain.isAccountChain
        val canStake = chainData?.isCdpEnabled.orFalse() || chainData?.isPelreNixTransferEnabled.orFalse()
        shouldShowExplore.value = isAccountChain || canStake
    }

    private fun validateChainAssets(chain: Chain) {
        shouldShowSwap.value = chain.assets.isNotEmpty()
    }

    /**
     * Clears and refills instead of reassigning, because the private lists are vals whose
     * instances may already sit in walletSheetData.
     */
    private fun replaceList(target: ArrayList<ChainSwitchData>, updatedItems: List<ChainSwitchData>) {
        target.clear()
        target.addAll(updatedItems)
    }

    /**
     * Every item shares the multi-wallet's name and id; with no multi-wallet, the name, address
     * and id all become empty strings.
     */
    private fun buildChainItems(
        visibleChains: List<Chain>,
        selectedMultiWallet: MultiWallet?
    ): List<ChainSwitchData> {
        return visibleChains.map { chain ->
            ChainSwitchData(
                coinId = chain.coinId,
                chainName = chain.displayName,
                chainDrawableResId = frontierChainConfiguration.getChainId(chain),
                walletName = (selectedMultiWallet?.name ?: ""),
                walletChainAddress = (selectedMultiWallet?.getNameOnChain(chain) ?: ""),
                walletId = (selectedMultiWallet?.id ?: ""),
            )
        }
    }

    // Items 2-4 pick a filtered chain list; any other value uses all visible chains.
    private fun getChainsForMenuItem(menuItemId: Int): ArrayList<ChainSwitchData> =
        when (menuItemId) {
            2 -> chainsWithAssets
            3 -> chainsNotRemoved
            4 -> accountChains
            else -> mainChains
        }

    /**
     * Sets only one of the two holders to true and never resets the other, so after chains of both
     * kinds each has held true.
     */
    fun showChainBanner(chain: Chain) {
        if (chain.isBannerEligible) {
            balancesEvent.value = true
        } else {
            timelineEvent.value = true
        }
    }

    fun refreshChainBannerState() {
        // refresh, then updateRefreshedChains, then isLoaded, in that order, so the state reflects both
        // steps.
        viewModelScope.launch {
            homeRepository.refresh()
            homeRepository.updateRefreshedChains()
            bannerShownState.value = homeRepository.isLoaded()
        }
    }

    /**
     * Rebuilds the lists without emitting anything; the change shows only at the next
     * getChainsForMenuItem read.
     */
    fun refreshVisibleChains() {
        viewModelScope.launch {
            initVisibleChains()
        }
    }

    /**
     * postValue is called from the main-dispatcher coroutine, so the list reaches observers on a
     * later main-thread turn.
     */
    fun reloadWallets() {
        viewModelScope.launch {
            refreshedWallets.postValue(
                homeRepository.getWallets().toParcelableArrayList()
            )
        }
    }

    fun registerFcmOnMigration() {
        viewModelScope.launch {
            homeRepository.registerFCMOnMigration()
        }
    }

    /**
     * Stores the first of the multi-wallet's address wallets whose chain coinId equals
     * selectedChainId with addWallet, then publishes it. If there is no selected multi-wallet or
     * no match, nothing happens.
     */
    fun selectWallet(selectedChainId: Int) {
        viewModelScope.launch {
            val selectedMultiWallet = homeRepository.getSelectedMultiWallet()
            val selectedWallet =
                selectedMultiWallet?.let { SimpleWalletMapper.toWalletItemsFromAddresses(it) }
                    ?.find { it.chain.coinId == selectedChainId }
            selectedWallet?.let {
                homeRepository.addWallet(it)
                walletSelected.value = it
            }
        }
    }

    /**
     * addWallet completes before loadSelectedWallet starts its own coroutine, so the reload runs
     * only after the repository has stored the wallet.
     */
    fun selectSimpleWallet(simpleWallet: SimpleWallet) {
        viewModelScope.launch {
            homeRepository.addWallet(simpleWallet)
            loadSelectedWallet()
        }
    }

    /**
     * Nothing happens when selected is false; otherwise the list chosen by menuItemId is sent with
     * id unchanged.
     */
    fun showChainSelectionBottomSheet(selected: Boolean, menuItemId: Int, id: Int) {
        if (selected) {
            viewModelScope.launch {
                val itemsForSheet = getChainsForMenuItem(menuItemId)
                walletSheetData.setValue(Pair(itemsForSheet, id))
            }
        }
    }

    /**
     * Sets the swap, explore and activity flags from the wallet's chain synchronously. Each step
     * writes its own holder, so their order does not matter.
     */
    fun refreshWalletSession(wallet: SimpleWallet, chainData: CdpAndPelreNixData?){
        val chain = wallet.chain
        validateChainAssets(chain)
        validateAccountChain(chain, chainData)
        checkChainNotRemoved(chain)
    }

    // Check if a wallet can be migrated to self-custody
    fun checkCanMigrate(wallet: SimpleWallet) {
        // Both conditions must hold, and the result goes to hasWalletConnectSupport.
        val canMigrate = wallet.chain.isMigratable && wallet.importType.isSelfCustody()
        hasWalletConnectSupport.value = canMigrate
    }

    /**
     * Reads the list that initVisibleChains last stored, so a call before any load sees an empty
     * list.
     */
    fun updateSelectedTab(menuItemId: Int) {
        val chains = getChainsForMenuItem(menuItemId)
        containsMultipleChains.value = chains.size.isGreaterThanOne()
    }
}
