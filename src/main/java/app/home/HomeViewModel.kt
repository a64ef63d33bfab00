package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chain2.CdpAndPelreNixData
import app.selection.ChainTab
import app.wallet.SimpleWallet
import app.wallet.util.MutableEvent

/**
 * Shared home-screen state. Each method forwards its argument, or a fixed true, into exactly one
 * holder.
 */
class HomeViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val tokenListVisible = MutableLiveData<Boolean>()
    val dismissed = MutableLiveData<Boolean>()
    val expanded = MutableLiveData<Boolean>()
    val errorVisible = MutableLiveData<Boolean>()
    val ready = MutableLiveData<Boolean>()
    val swapEnabled = MutableLiveData<Boolean>()
    val selectedWallet = MutableLiveData<SimpleWallet>()
    val bannerVisible = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData<Boolean>()
    val walletChange = MutableLiveData<SimpleWallet>()
    val simpleWalletEvent = MutableLiveData<SimpleWallet>()
    val walletEvent = MutableEvent<SimpleWallet>()
    val navigationEvent = MutableEvent<Boolean>()
    val cdpAndPelreNixData = MutableEvent<CdpAndPelreNixData>()
    val walletIdSelection = MutableLiveData<String>()
    val searchQuery = MutableLiveData<String>()
    /**
     * The Boolean in each Pair is the visible flag passed to toggleWallet or toggleSimpleWallet.
     */
    val walletToggle = MutableLiveData<Pair<SimpleWallet, Boolean>>()
    val chainTabs = MutableLiveData<ChainTab>()
    val simpleWalletToggle = MutableLiveData<Pair<SimpleWallet, Boolean>>()
    val buyFlowVisible = MutableLiveData<Boolean>()
    val networkError = MutableLiveData<Boolean>()
    val balanceHidden = MutableLiveData<Boolean>()
    val checkingStatus = MutableLiveData<Boolean>()

    /**
     * walletEvent and simpleWalletEvent take the same type through separate holders, so observers
     * of one never see values sent to the other.
     */
    fun emitWallet(wallet: SimpleWallet) {
        walletEvent.m(wallet)
    }

    fun emitSimpleWallet(wallet: SimpleWallet) {
        simpleWalletEvent.m(wallet)
    }

    /**
     * Setters like this only ever pass true, and nothing in this class resets them to false.
     * Observers must cope with a repeated true.
     */
    fun showBuyFlow() {
        buyFlowVisible.m(true)
    }

    fun toggleWallet(
        wallet: SimpleWallet,
        visible: Boolean
    ) {
        walletToggle.m(Pair(wallet, visible))
    }

    fun selectWalletId(
        walletId: String,
    ) {
        walletIdSelection.m(walletId)
    }

    fun toggleSimpleWallet(simpleWallet: SimpleWallet, visible: Boolean) {
        simpleWalletToggle.m(Pair(simpleWallet, visible))
    }

    fun setSearchQuery(value: String) {
        searchQuery.m(value)
    }

    fun changeWallet(wallet: SimpleWallet) {
        walletChange.m(wallet)
    }

    fun enableSwap() {
        swapEnabled.m(true)
    }

    fun navigate() {
        navigationEvent.m(true)
    }

    fun markReady() {
        ready.m(true)
    }

    fun showNetworkError() {
        networkError.m(true)
    }

    fun showError() {
        errorVisible.m(true)
    }

    fun showTokenList() {
        tokenListVisible.m(true)
    }

    /**
     * Unlike the show and enable setters, this one forwards any Boolean, so false is a valid
     * value.
     */
    fun setCheckingStatus(value: Boolean) {
        checkingStatus.m(value)
    }

    fun setBalanceHidden(value: Boolean) {
        balanceHidden.m(value)
    }

    fun selectWallet(simpleWallet: SimpleWallet) {
        selectedWallet.m(simpleWallet)
    }

    fun setRefreshing(value: Boolean) {
        // This calls o, where every other setter here calls m.
        refreshing.o(value)
    }

    /**
     * this. is needed because the parameter shadows the property of the same name.
     */
    fun setCdpAndPelreNixData(cdpAndPelreNixData: CdpAndPelreNixData) {
        this.cdpAndPelreNixData.m(cdpAndPelreNixData)
    }

    fun setBannerVisible(value: Boolean) {
        bannerVisible.m(value)
    }

    fun dismiss() {
        dismissed.m(true)
    }

    fun expand() {
        expanded.m(true)
    }

    fun showLoading() {
        loading.m(true)
    }
}
