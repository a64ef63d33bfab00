/*
 * Backs a liquidity pool list screen. loadPools asks the repository for one page of pools,
 * filtered by token and sorted by the given keys, and publishes the outcome through pools and a
 * boolean through loading. recordPairChosen reports a chosen pair to the event tracker. Both run
 * in viewModelScope and use the selected wallet's display address for analytics.
 */
package ethereum.lending

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.account.SendToken
import app.common.listitem.Result
import app.events.EventTracker
import app.events.PoolListFailedEvent
import app.events.PoolPairChosenEvent
import app.liquidity.LiquidityInfo
import app.liquidity.LiquidityList
import app.liquidity.SortOption
import app.liquidity2.LiquidityPoolRepository
import app.network.OperationResult
import app.vault.LiquidityPool
import app.wallet.util.resolveError
import app.wallet.util.setResponse
import kotlinx.coroutines.launch

class LiquidityPoolListViewModel(
    private val repository: LiquidityPoolRepository,
    private val segmentAnalytics: EventTracker,
) : ViewModel() {

    /**
     * Holds the outcome of the latest page request. It is set to loading only for page 0, so later
     * pages leave the shown list in place until their result arrives.
     */
    val pools = MutableLiveData<OperationResult<LiquidityList>>()
    val loading = MutableLiveData<Boolean>()

    private fun sendPoolViewEvent(
        accountId: String?,
        liquidityPool: LiquidityPool,
        token: SendToken?,
        sort: SortOption
    ) {
        // Called only from the error branch of loadPools; a null account or token becomes an empty
        // string in the event.
        segmentAnalytics.trackWithProperties(
                PoolListFailedEvent(
                        accountId.orEmpty(),
                        liquidityPool.title,
                        token?.tickerSymbol.orEmpty(),
                        sort.type,
                        sort.sortOrderKey
                )
        )
    }

    fun loadPools(poolType: LiquidityPool, page: Int, token: SendToken?, sort: SortOption) {
        viewModelScope.launch {
            // Reset to false at the start of every request. On success it becomes whether
            // frontPairs and allPairs share an element; on error it stays false.
            loading.value = false
            if (page == 0) pools.value = OperationResult.loading()
            val account = repository.getSelectedWallet()?.displayAddress
            // A null token yields an empty address, which is passed to the repository unchanged.
            val tokenAddress = token?.contractAddress.orEmpty()
            val sortKey = sort.sortByKey
            val sortOrder = sort.sortOrderKey

            val result = repository.getPoolList(poolType, page, tokenAddress, sortKey, sortOrder)
            if (result is Result.Success) {
                // True when at least one front pair also appears in all pairs.
                val hasPools =
                    result.data.frontPairs.intersect(result.data.allPairs).isNotEmpty()
                pools.setResponse(result)
                loading.value = hasPools
            } else if (result is Result.Error) {
                sendPoolViewEvent(account, poolType, token, sort)
                // postValue queues the update for the main thread, while the success branch sets
                // pools through setResponse.
                pools.postValue(OperationResult.error<LiquidityList>(result.errorCode).resolveError())
            }
        }
    }

    /**
     * The wallet lookup suspends inside viewModelScope, so nothing is tracked if the view model is
     * cleared before it returns.
     */
    fun recordPairChosen(poolType: LiquidityPool, pair: LiquidityInfo) {
        viewModelScope.launch {
            val account = repository.getSelectedWallet()?.displayAddress
            segmentAnalytics.trackWithProperties(
                PoolPairChosenEvent(
                    account.orEmpty(),
                    poolType.title,
                    pair.pairName
                )
            )
        }
    }
}
