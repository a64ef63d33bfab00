/*
 * Loads one page of a wallet's history and publishes the outcome through LiveData for the UI to
 * observe. getWalletTransactions converts the wallet and then picks a fetch by the chain's coin
 * type id: one long list of ids goes to fetchTransactions, 714 to fetchRewards, 459, 483 and 494
 * to fetchStakingInfo, and every other id to fetchHistory. Each branch marks its own result field
 * as loading. On success it fills the shared hasTransactions, isFirstPage and endReached fields,
 * and usually pagination, which the caller passes back in to request the next page.
 */
package history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.ChainDataSource
import app.chain2.HistoryPaginationInfo
import app.chain2.TokenTransaction
import app.common.listitem.Result
import app.network.OperationResult
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.util.intOrZero
import app.wallet.util.resolveError
import binance3.BinanceTransactions
import binance3.CosmosTxResponse
import kotlinx.coroutines.launch
import validator.TransactionsData

class ChainHistoryViewModel(private val useCase: ChainDataSource) : ViewModel() {

    /**
     * Filled only by the fallback branch, with transactions sorted newest first.
     */
    val transactions =
        MutableLiveData<OperationResult<List<TokenTransaction>>>()
    val hasTransactions = MutableLiveData<Boolean>()
    val isFirstPage = MutableLiveData<Boolean>()
    /**
     * The next request holds the current page plus one and a key taken from this page; it stays
     * unchanged when a page has no data.
     */
    val pagination = MutableLiveData<HistoryPaginationInfo>()
    /**
     * True when the first page reports nothing at all, or when the staking response has no
     * transactions.
     */
    val endReached = MutableLiveData<Boolean>()
    /**
     * Filled only by the branch for coin types 459, 483 and 494.
     */
    val collectibles = MutableLiveData<OperationResult<CosmosTxResponse>>()
    /**
     * Filled only by the branch for coin type 714.
     */
    val erc20Transfers = MutableLiveData<OperationResult<BinanceTransactions>>()
    /**
     * Filled only by the branch for the long list of coin type ids.
     */
    val nftTransfers =
        MutableLiveData<OperationResult<TransactionsData>>()

    /**
     * 283 is the only id whose next page is keyed by the source's nextPageIndex instead of by a
     * transaction hash.
     */
    private fun isCustomChain(chainIdentifier: Int): Boolean = chainIdentifier == 283

    fun getWalletTransactions(wallet: SimpleWallet, paginationInfo: HistoryPaginationInfo) {
        viewModelScope.launch {
            // Reset to false before each request.
            hasTransactions.postValue(false)
            // Page 0 is the first page; every branch copies this into isFirstPage on success.
            val isFirst = paginationInfo.page == 0
            val userAddress = SimpleWalletMapper.toChainWallet(wallet)
            val chainId = wallet.chain.coinTypeId
            when (chainId) {
                60, 304, 889, 966, 1023, 52752, 1001088, 10000050, 10000070, 10000100,
                10000122, 10000199, 10000250, 10000288, 10000553, 10001284, 10001285,
                10008217, 10009000, 10009001, 10042221, 20000714, 1323161554 -> {
                    nftTransfers.value = OperationResult.loading()
                    when (val result = useCase.fetchTransactions(userAddress, paginationInfo)) {
                        is Result.Success -> {
                            val data = result.data
                            val txsCount = data.items?.size.intOrZero()
                            // The page must have items and must not be the last one, e.g. 20 items
                            // on page 3 of 3 gives false, so no further page is offered.
                            val hasData =
                                txsCount > 0 && data.page != data.totalPages
                            // Only an empty result on page 0 ends the list; an empty later page
                            // leaves endReached false.
                            val isEndReached =
                                data.totalTxs == 0 && paginationInfo.page == 0
                            val lastTxHash = data.items?.firstOrNull()?.txHash
                            hasTransactions.value = hasData
                            isFirstPage.value = isFirst
                            // The key for the next page is the hash of the first item on this
                            // page.
                            if (hasData) pagination.value =
                                HistoryPaginationInfo(
                                    paginationInfo.page + 1,
                                    lastTxHash
                                )
                            nftTransfers.value = OperationResult.success(data)
                            endReached.value = isEndReached
                        }

                        is Result.Error ->
                            nftTransfers.value =
                                resolveError(OperationResult.error(result.errorCode))
                    }
                }

                714 -> {
                    erc20Transfers.value = OperationResult.loading()
                    when (val result = useCase.fetchRewards(userAddress, paginationInfo)) {
                        is Result.Success -> {
                            val data = result.data
                            val hasData = data.transactions.isNotEmpty()
                            val isEndReached =
                                data.txNums == 0 && paginationInfo.page == 0
                            // The hash of the first transaction becomes the next page key, as in
                            // the branch above.
                            val lastTxHash = data.transactions.firstOrNull()?.txHash
                            hasTransactions.value = hasData
                            isFirstPage.value = isFirst
                            if (hasData) pagination.value =
                                HistoryPaginationInfo(
                                    paginationInfo.page + 1,
                                    lastTxHash
                                )
                            erc20Transfers.value = OperationResult.success(data)
                            endReached.value = isEndReached
                        }

                        is Result.Error -> erc20Transfers.value =
                            resolveError(OperationResult.error(result.errorCode))
                    }
                }

                459, 483, 494 -> {
                    collectibles.value = OperationResult.loading()
                    // This call takes neither the address nor the pagination, so every page yields
                    // the same request.
                    when (val result = useCase.fetchStakingInfo()) {
                        is Result.Success -> {
                            val data = result.data
                            // Always false here, so this branch never offers a next page and never
                            // updates pagination.
                            hasTransactions.value = false
                            isFirstPage.value = isFirst
                            collectibles.value = OperationResult.success(data)
                            endReached.postValue(data.transactions.isNullOrEmpty())
                        }

                        is Result.Error -> collectibles.value =
                            resolveError(OperationResult.error(result.errorCode))
                    }
                }

                else -> {
                    transactions.value = OperationResult.loading()
                    when (val result = useCase.fetchHistory(userAddress, paginationInfo)) {
                        is Result.Success -> {
                            val data = result.data
                            // Sorting newest first makes firstOrNull below return the newest
                            // transaction's hash.
                            val sortedTxs = data.transactions.sortedByDescending { it.timestamp }
                            val isEndReached = sortedTxs.size == 0 && paginationInfo.page == 0
                            val hasData = sortedTxs.isNotEmpty()
                            // Coin type 283 pages by the source's index; all others page by the
                            // newest hash, which is null when the page is empty.
                            val nextKey = if (isCustomChain(chainId)) data.nextPageIndex
                            else sortedTxs.firstOrNull()?.txHash
                            hasTransactions.value = hasData
                            isFirstPage.value = isFirst
                            transactions.value = OperationResult.success(sortedTxs)
                            // This is posted rather than set, so observers receive it later, after
                            // the values set directly in this branch.
                            if (hasData) pagination.postValue(
                                HistoryPaginationInfo(
                                    paginationInfo.page + 1,
                                    nextKey
                                )
                            )
                            endReached.value = isEndReached
                        }

                        is Result.Error ->
                            transactions.value =
                                resolveError(OperationResult.error(result.errorCode))
                    }
                }
            }

        }
    }
}
