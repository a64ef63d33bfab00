/*
 * Drives the token details screen: each load call starts a coroutine in viewModelScope that asks
 * ChainDataRepository for chart, market or transaction data and publishes the result into LiveData
 * or the uiState event. Full loads and range changes both fetch chart data but report through
 * separate TokenDetailsState variants, so the screen can tell a whole-page result from a
 * chart-only one. Transaction fetches go through one private helper that also updates
 * hasMoreTransactions and paginationInfo, and the screen passes the published paginationInfo back
 * into loadTransactions to get the next page. The alias properties and load overloads forward to
 * the members below, and the Address overloads first pick an address string.
 */
package app.tokendetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Address
import app.chain2.Chain
import app.chain2.HistoryPaginationInfo
import app.chain2.PaginationDefaults
import app.common.listitem.Result
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TokenMarketChartUpdatedEvent
import app.ui.state.RangeSelection
import app.wallet.SimpleWallet
import app.wallet.util.isNoInternetError
import app.wallet.util.MutableEvent
import app.wallet.util.getOrNull
import app.wallet.util.intOrZero
import kotlinx.coroutines.launch
import priceui.ChainDataRepository
import java.util.Locale
import validator.Transaction2

class EVMTokenDetailsViewModel(
    private val repository: ChainDataRepository,
    private val analytics: EventTracker
) : ViewModel() {

    val uiState = MutableEvent<TokenDetailsState>()
    val paginationInfo = MutableLiveData<HistoryPaginationInfo>()
    val hasMoreTransactions = MutableLiveData<Boolean>()
    val userAndTransactions = MutableLiveData<TokenUserAndTransactionsData>()
    /**
     * Each successful page fetch replaces this list rather than appending to it, and a failed
     * fetch leaves the previous list in place.
     */
    val transactions = MutableLiveData<List<Transaction2>?>()
    /**
     * Holds the uppercased symbol from the last successful full load, and sendTokenInfoEvent reads
     * it, so it stays empty until getTokenDetails succeeds.
     */
    private var tokenSymbol = ""

    // The names the token details screen reads and calls.
    val transactionLiveData get() = transactions
    val refreshingData get() = hasMoreTransactions
    val paginationData get() = paginationInfo
    fun getTokenDetailsState() = uiState
    fun getUserAndTransactionLiveData() = userAndTransactions
    fun getWalletAddress() = getCurrencySymbol()

    fun loadTokenDetails(token: String, selectedWallet: SimpleWallet?) = getTokenDetails(token, wallet = selectedWallet)

    fun loadUserData(address: String?, contractAddress: String?, chain: Chain?) =
        getTokenUserAndTransactionsData(address, contractAddress, chain)

    /**
     * Uses primaryAddress unless it is empty, and then secondaryAddress: primary "" with secondary
     * "0xab" gives "0xab", while a null primaryAddress passes null on.
     */
    fun loadUserData(address: Address?, contractAddress: String?, chain: Chain?) =
        loadUserData(address?.primaryAddress?.ifEmpty { address.secondaryAddress }, contractAddress, chain)

    fun loadTransactions(address: Address?, contractAddress: String?, chain: Chain?, paginationInfo: HistoryPaginationInfo) =
        loadTransactions(address?.primaryAddress?.ifEmpty { address.secondaryAddress }, contractAddress, chain, paginationInfo)

    fun loadTransactions(address: String?, contractAddress: String?, chain: Chain?, paginationInfo: HistoryPaginationInfo) =
        getTokenTransactionsUpdate(address, contractAddress, chain, paginationInfo)

    fun loadGraphData(tokenAddress: String, backPeriod: Int, selection: RangeSelection, selectedWallet: SimpleWallet?) =
        refreshGraphData(tokenAddress, backPeriod, selection, selectedWallet)

    /** The chart shown so far gives way to the loading row until the new range arrives. */
    fun clearData(wallet: SimpleWallet?) {
        uiState.value = TokenDetailsState.GraphLoading
    }

    fun getTokenDetails(
        token: String,
        days: Int = CHART_1D,
        wallet: SimpleWallet?
    ) {
        viewModelScope.launch {
            // Loading is set before the chart request and is then replaced by exactly one of
            // Success, Error or NoConnection.
            uiState.value = TokenDetailsState.Loading
            val chainToken = repository.getChainNativeToken(wallet?.chain)
            when (val chartData = repository.getChartData(token, days, chainToken)) {
                is Result.Success -> {
                    val graphData = chartData.data
                    // A successful response without data is reported as Error with its default
                    // code.
                    if (graphData == null) {
                        uiState.value = TokenDetailsState.Error()
                        return@launch
                    } else {
                        // The symbol must be stored before sendTokenInfoEvent runs, because that
                        // method reads it into the analytics event.
                        tokenSymbol = graphData.token.symbol.uppercase(Locale.getDefault())
                        sendTokenInfoEvent(wallet)
                        uiState.value = (TokenDetailsState.Success(graphData))
                    }
                }
                is Result.Error -> {
                    // Network failures map to NoConnection, and any other code is carried inside
                    // Error.
                    uiState.value =
                        if (chartData.errorCode.isNoInternetError()) TokenDetailsState.NoConnection
                        else TokenDetailsState.Error(chartData.errorCode)
                }
            }
        }
    }

    fun getTokenTransactionsUpdate(
        address: String?,
        contractAddress: String?,
        chain: Chain?,
        paginationInfo: HistoryPaginationInfo
    ) {
        viewModelScope.launch {
            val transactionsData =
                getTokenTransactions(
                    address,
                    contractAddress,
                    chain,
                    paginationInfo
                )
            // A failed fetch returns null and is skipped, which keeps the list already shown,
            // while an empty page still replaces it.
            if (transactionsData != null) {
                transactions.value = transactionsData
            }
        }
    }

    fun getTokenUserAndTransactionsData(address: String?, contractAddress: String?, chain: Chain?) {
        viewModelScope.launch {
            // Market data is requested only for chains the repository supports; otherwise
            // tokenUserData is null. Transactions are still fetched with the default pagination
            // either way.
            val userData = if (repository.isChainSupported(chain)) {
                val chainToken = repository.getChainNativeToken(chain)
                val tokenMarketData =
                    repository.getTokenMarketData(address.orEmpty(), contractAddress.orEmpty(), chainToken)
                tokenMarketData.getOrNull()
            } else {
                null
            }
            val txnData =
                getTokenTransactions(
                    address,
                    contractAddress,
                    chain,
                    PaginationDefaults.defaultInfo
                )
            // Both results go out in one emission, and each one is null on its own failure.
            userAndTransactions.value = TokenUserAndTransactionsData(
                tokenUserData = userData,
                tokenTransactionsData = txnData
            )
        }
    }

    fun refreshGraphData(
        token: String,
        days: Int,
        newSelectedRange: RangeSelection,
        wallet: SimpleWallet?
    ) {
        viewModelScope.launch {
            // On this chart-only path any failure, including a lost connection, becomes
            // GraphError, and the chosen range travels with the new data.
            uiState.value = TokenDetailsState.GraphLoading
            val chainToken = repository.getChainNativeToken(wallet?.chain)
            when (val chartData = repository.getChartData(token, days, chainToken)) {
                is Result.Success -> {
                    val graphData = chartData.data
                    uiState.value = if (graphData == null) {
                        TokenDetailsState.GraphError
                    } else {
                        TokenDetailsState.NewGraphDataSuccess(
                            graphData,
                            newSelectedRange
                        )
                    }
                }
                is Result.Error -> {
                    uiState.value = TokenDetailsState.GraphError
                }
            }
        }
    }

    fun sendTokenInfoEvent(wallet: SimpleWallet?) {
        // A null wallet gives an empty address, chain label and mode, and the event is still sent.
        val address = wallet?.displayAddress.orEmpty()
        val chain = wallet?.chain?.let {
            repository.getChainLabel(it)
        }.orEmpty()
        val mode = wallet?.importType?.getStatusLabel().orEmpty()
        val event = TokenMarketChartUpdatedEvent(
            address,
            chain,
            tokenSymbol,
            mode,
            TOKEN_INFO_KEY
        )

        analytics.trackWithProperties(event)
    }

    private suspend fun getTokenTransactions(
        address: String?,
        contractAddress: String?,
        chain: Chain?,
        paginationInfo: HistoryPaginationInfo
    ): List<Transaction2>? {
        val chainToken = repository.getChainNativeToken(chain)
        val perPageTxnData = (
            repository.getPaginatedTransactions(
                address.orEmpty(),
                contractAddress.orEmpty(),
                chainToken,
                paginationInfo
            )
            ).getOrNull()
        if (perPageTxnData != null) {
            val txns = perPageTxnData.items

            // Any non-empty page counts as having more, and only an empty or missing list makes
            // this false: 20 items gives true, 0 gives false.
            val hasMoreTxns = (txns?.size).intOrZero() > 0
            var cursor: String? = null
            // The cursor is the hash of the page's first item, or null when the page is empty.
            txns?.firstOrNull()?.let {
                cursor = it.txHash
            }
            hasMoreTransactions.value = hasMoreTxns

            if (hasMoreTxns) {
                // "this." is needed because the parameter shadows the LiveData. For example,
                // pageIndex 2 with items publishes pageIndex 3, and an empty page leaves the
                // published info unchanged.
                this.paginationInfo.value = HistoryPaginationInfo(paginationInfo.pageIndex + 1, cursor)
            }
            // Null items become an empty list, so a null return means only that the request itself
            // failed.
            return txns.orEmpty()
        } else {
            return null
        }
    }

    fun getCurrencySymbol(): String {
        return repository.getCurrencySymbol()
    }

    companion object {
        /**
         * This is the day count for the first chart when the caller gives none.
         */
        private const val CHART_1D = 1
        private const val TOKEN_INFO_KEY = "tokeninfo"
    }
}
