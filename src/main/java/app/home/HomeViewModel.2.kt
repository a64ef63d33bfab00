package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.chain2.CdpAndPelreNixData
import app.chain2.Chain
import app.common.listitem.isSelfCustody
import app.wallet.SimpleWallet
import app.wallet.WalletMapper2
import app.wallet.model.MultiWallet
import app.wallet.util.MutableEvent
import app.wallet.util.isGreaterThanOne
import app.wallet.util.orFalse
import app.wallet.util.toParcelableArrayList
import assets.WalletRepository
import kotlinx.coroutines.launch

class HomeViewModel(
    private val homeRepository: WalletRepository,
    private val frontierChainConfiguration: ChainRegistry,
) : ViewModel() {
    val selectedWalletLoading = MutableLiveData<Boolean>()
    val secondaryWalletLoading = MutableLiveData<Boolean>()
    val selectedWallet = MutableLiveData<SimpleWallet?>()
    val walletSelected = MutableLiveData<SimpleWallet>()
    val bannerShownState = MutableLiveData<Boolean>()
    val chainBannerActive = MutableLiveData<Boolean>()
    val chainBannerInactive = MutableLiveData<Boolean>()
    val migrationAllowed = MutableLiveData<Boolean>()
    val chainVerified = MutableLiveData<Boolean>()
    val chainHasAssets = MutableLiveData<Boolean>()
    val bannerShown = MutableLiveData<Boolean>()
    val chainBannerToggled = MutableLiveData<Boolean>()
    val bottomSheetState = MutableEvent<Pair<ArrayList<ChainSwitchData>, Int>>()
    val walletList = MutableEvent<ArrayList<SimpleWallet>?>()
    private val mainChains = ArrayList<ChainSwitchData>()
    private val tab2Chains = ArrayList<ChainSwitchData>()
    private val tab3Chains = ArrayList<ChainSwitchData>()
    private val tab4Chains = ArrayList<ChainSwitchData>()
    val hasChains = MutableLiveData<Boolean>()
    /**
     * Rebuilds all four menu lists from the same staking-filtered visible wallets. With no
     * selected multi-wallet every list ends up empty.
     */
    private suspend fun initVisibleChains() {
        val stakingSupportedChains = frontierChainConfiguration.getStakingChains()
        val selectedMultiWallet = homeRepository.getSelectedMultiWallet()
        val addressWallets = selectedMultiWallet?.let { WalletMapper2.toWalletItemsFromAddresses(it) }
        val visibleWallets =
            WalletMapper2.filterVisibleWallets(WalletMapper2.filterByChains(addressWallets ?: emptyList(), stakingSupportedChains))
        val visibleChains = visibleWallets.map { it.chain }
        replaceList(
            mainChains,
            buildChainItems(visibleChains, selectedMultiWallet)
        )
        replaceList(
            tab2Chains,
            buildChainItems(visibleChains.filter { it.assets.isNotEmpty() }, selectedMultiWallet)
        )
        replaceList(
            tab3Chains,
            buildChainItems(visibleChains.filter { !it.isRemoved }, selectedMultiWallet)
        )
        replaceList(
            tab4Chains,
            buildChainItems(visibleChains.filter { it.isAccountChain }, selectedMultiWallet)
        )
    }

    fun loadSelectedWallet(isSecondary: Boolean = false, isBannerShown: Boolean = true) {
        viewModelScope.launch {
            // Chain lists are rebuilt before the selected wallet is read, so menus match the
            // current wallet data.
            initVisibleChains()
            val wallet = (homeRepository.getSelectedWallet())
            if (isSecondary) secondaryWalletLoading.value = true else selectedWalletLoading.value =
                true
            // A null result leaves the previous selection in place instead of clearing it.
            if (wallet != null) selectedWallet.value =
                wallet
            if (isBannerShown) {
                chainBannerToggled.value = true
            }
        }
    }

    private fun checkChainNotRemoved(chain: Chain) {
        bannerShown.value = !chain.isRemoved
    }

    private fun validateAccountChain(chain: Chain, chainData: CdpAndPelreNixData?) {
        val isAccountChain = chain.isAccountChain
        val canStake = orFalse(chainData?.cdpEnabled) || orFalse(chainData?.pelreNixTransferEnabled)
        // Verified when the chain is an account chain, or when either the cdp or the cross-chain
        // transfer flag holds.
        chainVerified.value = isAccountChain || canStake
    }

    private fun validateChainAssets(chain: Chain) {
        chainHasAssets.value = chain.assets.isNotEmpty()
    }

    /**
     * Refills the existing list in place rather than swapping in a new one. getChainsForMenuItem
     * returns these same instances, so an emitted list reflects later refreshes.
     */
    private fun replaceList(target: ArrayList<ChainSwitchData>, updatedItems: List<ChainSwitchData>) {
        target.clear()
        target.addAll(updatedItems)
    }

    private fun buildChainItems(
        visibleChains: List<Chain>,
        selectedMultiWallet: MultiWallet?
    ): List<ChainSwitchData> {
        return visibleChains.map { chain ->
            ChainSwitchData(
                coinId = chain.coinId,
                isTestnet = chain.isTestNet,
                chainId = frontierChainConfiguration.getChainId(chain),
                walletName = (selectedMultiWallet?.walletName ?: ""),
                walletAddress = (selectedMultiWallet?.getNameOnChain(chain) ?: ""),
                walletId = (selectedMultiWallet?.walletId ?: ""),
            )
        }
    }

    // Items 2-4 pick a filtered chain list; any other value uses all visible chains.
    private fun getChainsForMenuItem(menuItemId: Int): ArrayList<ChainSwitchData> =
        when (menuItemId) {
            2 -> tab2Chains
            3 -> tab3Chains
            4 -> tab4Chains
            else -> mainChains
        }

    fun showChainBanner(chain: Chain) {
        if (chain.isBannerEligible) {
            chainBannerActive.value = true
        } else {
            chainBannerInactive.value = true
        }
    }

    fun refreshChainBannerState() {
        // refresh, then clearWallets, then isLoaded, in that order, so the state reflects both
        // steps.
        viewModelScope.launch {
            homeRepository.refresh()
            homeRepository.clearWallets()
            bannerShownState.value = homeRepository.isLoaded()
        }
    }

    fun refreshVisibleChains() {
        viewModelScope.launch {
            initVisibleChains()
        }
    }

    fun refreshWallets() {
        viewModelScope.launch {
            walletList.postValue(
                homeRepository.getWallets().toParcelableArrayList()
            )
        }
    }

    fun registerFCMOnMigration() {
        viewModelScope.launch {
            homeRepository.removeWallet()
        }
    }

    fun selectWallet(selectedChainId: Int) {
        viewModelScope.launch {
            val selectedMultiWallet = homeRepository.getSelectedMultiWallet()
            // Matches on coinId, not the registry chain id. If nothing matches, nothing is stored
            // and walletSelected does not fire.
            val selectedWallet =
                selectedMultiWallet?.let { WalletMapper2.toWalletItemsFromAddresses(it) }
                    ?.find { it.chain.coinId == selectedChainId }
            selectedWallet?.let {
                homeRepository.addWallet(it)
                walletSelected.value = it
            }
        }
    }

    fun selectWallet(simpleWallet: SimpleWallet) {
        viewModelScope.launch {
            homeRepository.addWallet(simpleWallet)
            // Runs only after addWallet returns, so the reload reads the wallet just stored.
            loadSelectedWallet()
        }
    }

    fun showChainSelectionBottomSheet(selected: Boolean, menuItemId: Int, id: Int) {
        // Deselection events are ignored; id is passed through unchanged with the list.
        if (selected) {
            viewModelScope.launch {
                // The Pair carries the live backing list, not a copy, so a later initVisibleChains
                // changes what it holds.
                val itemsForSheet = getChainsForMenuItem(menuItemId)
                bottomSheetState.setValue(Pair(itemsForSheet, id))
            }
        }
    }

    /**
     * Each check writes its own LiveData, so observers get three separate updates.
     */
    fun validateWalletChain(wallet: SimpleWallet, chainData: CdpAndPelreNixData?){
        val chain = wallet.chain
        validateChainAssets(chain)
        validateAccountChain(chain, chainData)
        checkChainNotRemoved(chain)
    }

    // Check if a wallet can be migrated to self-custody
    fun checkCanMigrate(wallet: SimpleWallet) {
        // Both must hold: the chain allows migration and the wallet's import type is self-custody.
        val canMigrate = wallet.chain.isMigratable && wallet.importType.isSelfCustody
        migrationAllowed.value = canMigrate
    }

    fun updateWalletCount(menuItemId: Int) {
        val chains = getChainsForMenuItem(menuItemId)
        hasChains.value = chains.size.isGreaterThanOne()
    }
}
