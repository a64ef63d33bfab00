/*
 * Loads the selected wallet's token balances from BalanceSource, keeps the visible ones, and
 * publishes them through LiveData in pages, sorted with starred tokens ahead of unstarred ones.
 * loadBalances fills allBalances and visibleBalances, then calls setSortOption, which reorders
 * visibleBalances and sends its first pageSize items. Paging re-runs the current sort with a
 * longer prefix instead of appending items. sortType is remembered, so reloads and paging keep the
 * chosen order. filterManageAssets reports shown and hidden tickers to analytics, saves the
 * choices and then reloads.
 */
package app.assets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.Result
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TokensManagedEvent
import app.events.TokensSortedEvent
import app.portfolio2.BalanceSource
import app.wallet.SimpleWallet
import app.wallet.util.orFalse
import com.rentenix.chain.ethereum.data.Balance
import com.rentenix.chain.ethereum.data.tickerNameOrUnknown
import kotlinx.coroutines.launch

class EVMTokensViewModel(
    private val useCase: BalanceSource,
    private val analytics: EventTracker
) : ViewModel() {
    /**
     * Only balances whose isVisible is true; each sort replaces it with the sorted order, and
     * every page sent is a prefix of it.
     */
    private var visibleBalances: List<Balance> = emptyList()
    /**
     * Every balance from the last successful load, hidden ones included; filterManageAssets maps
     * contract addresses to ticker symbols through it.
     */
    private var allBalances: List<Balance> = emptyList()
    val balancesLiveData = MutableLiveData<List<Balance>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Int>()
    val refreshCompleteLiveData = MutableLiveData<Boolean>()
    val hasMoreLiveData = MutableLiveData<Boolean>()
    val noBalancesLiveData = MutableLiveData<Boolean>()
    val walletFlagLiveData = MutableLiveData<Boolean>()
    /**
     * Starts as token value descending, using the codes listed above setSortOption.
     */
    private var sortType = "3"

    /**
     * The sorts rebuild visibleBalances from just these two lists, so only balances whose
     * isStarred is exactly true or false are kept.
     */
    private val starredBalances get() = visibleBalances.filter { it.isStarred == true }
    private val unstarredBalances get() = visibleBalances.filter { it.isStarred == false }

    /**
     * take clamps to the list size: a pageSize of 40 with 25 visible balances sends all 25.
     */
    private fun sendFirstPage(pageSize: Int) {
        val firstPage = visibleBalances.take(pageSize)
        balancesLiveData.value = firstPage
    }

    private suspend fun getSelectedWallet(): SimpleWallet? {
        return useCase.getSelectedWallet()
    }

    private suspend fun getBalanceData(forceRemoteLoad: Boolean) =
        useCase.getBalanceData(getSelectedWallet(), forceRemoteLoad)

    private fun loadBalances(forceRemoteLoad: Boolean, isRefresh: Boolean) {
        viewModelScope.launch {
            // Set, not posted: a load whose reads end before it suspends sets the balances at once,
            // and a loading state posted before them would land after them and hide the list.
            loadingLiveData.value = true
            when (val result = getBalanceData(forceRemoteLoad = forceRemoteLoad)) {
                is Result.Success -> {
                    allBalances = result.data.balances ?: emptyList()
                    visibleBalances = allBalances.filter { it.isVisible == true }
                    // Posts true only when the wallet has no balances at all. When every token is
                    // hidden it posts false. Either way it clears the shown list and returns
                    // before sorting.
                    if (allBalances.isEmpty() || visibleBalances.isEmpty()) {
                        noBalancesLiveData.postValue(allBalances.isEmpty())
                        balancesLiveData.value = visibleBalances
                        if (isRefresh) {
                            refreshCompleteLiveData.postValue(true)
                        }
                        return@launch
                    }

                    // Compares against 20, the default page size of setSortOption: 25 visible
                    // balances post true, and the first page holds 20.
                    hasMoreLiveData.postValue(visibleBalances.size > 20)
                    // Sorting with the default page size also publishes the first page, so no
                    // separate send is needed on this path.
                    setSortOption(sortType)
                    if (isRefresh) {
                        refreshCompleteLiveData.postValue(true)
                    }
                }
                is Result.Error -> errorLiveData.postValue(result.errorCode)
            }
        }
    }

    fun reloadBalances(isRefresh: Boolean) {
        loadBalances(false, isRefresh)
    }

    /**
     * With 45 visible and loadedItemCount 20, newSize is 40, hasMore is true and 40 items are
     * sent; at 40, newSize is 60, hasMore is false and all 45 are sent; at 45 or more, nothing
     * happens.
     */
    fun loadNextPage(loadedItemCount: Int) {
        if (loadedItemCount >= visibleBalances.size) {
            return
        }
        val newSize = loadedItemCount + 20
        val hasMorePages = newSize < visibleBalances.size
        hasMoreLiveData.postValue(hasMorePages)
        setSortOption(sortType, newSize)
    }

    fun updateWalletFlag(sourceWallet: Chain?) {
        // A null chain posts false through orFalse; otherwise the flag follows isEnabled, which is
        // isEvm.
        walletFlagLiveData.postValue(sourceWallet?.isEnabled().orFalse())
    }

    fun getCurrencySymbol() = useCase.getCurrencySymbol()

    /**
     * Each sort orders the starred and unstarred groups separately and joins them with starred
     * first, so a starred token always precedes an unstarred one whatever its key; compareValues
     * puts a null key before any non-null one.
     */
    private fun sortByTickerNameDesc(pageSize: Int) {
        // Passing o2 before o1 reverses compareValues, which gives the descending order.
        visibleBalances = starredBalances.sortedWith { o1, o2 ->
            compareValues(o2.tickerNameOrUnknown(), o1.tickerNameOrUnknown())
        } +

        unstarredBalances.sortedWith { o1, o2 ->
            compareValues(o2.tickerNameOrUnknown(), o1.tickerNameOrUnknown())
        }

        sendFirstPage(pageSize)
    }

    private fun sortByTicketNameAsc(pageSize: Int) {
        visibleBalances = starredBalances.sortedWith { o1, o2 ->
            compareValues(o1.tickerNameOrUnknown(), o2.tickerNameOrUnknown())
        } +

        unstarredBalances.sortedWith { o1, o2 ->
            compareValues(o1.tickerNameOrUnknown(), o2.tickerNameOrUnknown())
        }
        sendFirstPage(pageSize)
    }

    private fun sortByTokenValueAsc(pageSize: Int) {
        visibleBalances = starredBalances.sortedWith { o1, o2 ->
            compareValues(o1.tokenCurrencyValue(), o2.tokenCurrencyValue())
        } +

        unstarredBalances.sortedWith { o1, o2 ->
            compareValues(o1.tokenCurrencyValue(), o2.tokenCurrencyValue())
        }
        sendFirstPage(pageSize)
    }

    private fun sortByTokenValueDesc(pageSize: Int) {
        visibleBalances = starredBalances.sortedWith { o1, o2 ->
            compareValues(o2.tokenCurrencyValue(), o1.tokenCurrencyValue())
        } +

        unstarredBalances.sortedWith { o1, o2 ->
            compareValues(o2.tokenCurrencyValue(), o1.tokenCurrencyValue())
        }
        sendFirstPage(pageSize)
    }

    // "1" ticker name ascending, "2" ticker name descending,
    // "3" token value descending, "4" token value ascending
    fun setSortOption(sortType: String, pageSizeLoaded: Int = 20) {
        // Stored before the when, so later reloads and loadNextPage reuse it; a code other than
        // "1" to "4" is still stored, but no sort runs and no list is sent.
        this.sortType = sortType
        when (sortType) {
            "1" -> sortByTicketNameAsc(pageSizeLoaded)
            "2" -> sortByTickerNameDesc(pageSizeLoaded)
            "3" -> sortByTokenValueDesc(pageSizeLoaded)
            "4" -> sortByTokenValueAsc(pageSizeLoaded)
        }
    }

    /**
     * Unlike reloadBalances, which passes false, this asks the source for a remote load and always
     * counts as a refresh.
     */
    fun forceRefreshBalances() {
        loadBalances(forceRemoteLoad = true, isRefresh = true)
    }

    private fun emitTokensManagedEvent(
        shownAssets: List<String>,
        hiddenAssets: List<String>
    ) {
        viewModelScope.launch {
            // When no wallet is selected, no event is sent.
            useCase.getSelectedWallet()?.let { selectedWallet ->
                analytics.trackWithProperties(
                    TokensManagedEvent(
                        address = selectedWallet.displayAddress,
                        network = selectedWallet.chain.chainName,
                        walletType = selectedWallet.importType.getStatusLabel(),
                        shownAssets = shownAssets,
                        hiddenAssets = hiddenAssets,
                    )
                )
            }
        }
    }

    fun trackTokensSorted(sortType: String) {
        viewModelScope.launch {
            useCase.getSelectedWallet()?.let { selectedWallet ->
                analytics.trackWithProperties(
                    TokensSortedEvent(
                        address = selectedWallet.displayAddress,
                        network = selectedWallet.chain.chainName,
                        walletType = selectedWallet.importType.getStatusLabel(),
                        sortType = sortType
                    )
                )
            }
        }
    }

    fun filterManageAssets(
        selectedAssets: HashMap<String, Boolean>,
        starredAssets: HashMap<String, Boolean>
    ) {
        viewModelScope.launch {
            // run makes the selected addresses the receiver, so any tests each balance's
            // contractAddress against them; with {A: true, B: false}, only A's balance passes, and
            // its ticker symbol (or an empty string when null) is kept, in allBalances order.
            val shownAssets = selectedAssets.filter { it.value }.keys.toList().run {
                allBalances.filter { balance ->
                    any { address -> address == balance.contractAddress }
                }.map { it.contractTickerSymbol.orEmpty() }
            }

            val hiddenAssets = selectedAssets.filter { !it.value }.keys.toList().run {
                allBalances.filter { balance ->
                    any { address -> address == balance.contractAddress }
                }.map { it.contractTickerSymbol.orEmpty() }
            }

            // emitTokensManagedEvent starts its own coroutine, so tracking does not hold up
            // saving; the reload starts only after showHideBalances returns.
            emitTokensManagedEvent(shownAssets, hiddenAssets)
            useCase.showHideBalances(selectedAssets, starredAssets)
            reloadBalances(isRefresh = true)
        }
    }
}

/** Tokens can be managed (shown, hidden, starred) on EVM chains. */
private fun Chain.isEnabled() = isEvm()
