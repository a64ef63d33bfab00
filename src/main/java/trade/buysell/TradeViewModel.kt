/*
 * Loads swap tokens and exposes them through LiveData, keeping only items whose target matches the
 * address tied to a token type. syncTrades must run first because it fills allTrades, which
 * filterTrades and selectTradePair read. Both filtering paths work on a fresh copy so the cache
 * stays whole. An empty filter result posts error code 2027 instead of a list.
 */
package trade.buysell

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.OperationResult
import app.swap.TokenSwapApi
import app.trade.TradeListItem
import app.wallet.util.MutableEvent
import kotlinx.coroutines.launch
import java.util.Locale

class TradeViewModel(private val repository: TokenSwapApi) : ViewModel() {

    val tradesLiveData = MutableLiveData<List<TradeListItem>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorCodeLiveData = MutableLiveData<Int>()
    val hasResultsLiveData = MutableLiveData<Boolean>()
    val tradeStateLiveData = MutableEvent<OperationResult<TradeDetails>>()
    /**
     * Empty until syncTrades completes, so earlier filterTrades calls post 2027 and
     * selectTradePair posts 2107.
     */
    private var allTrades: List<TradeListItem> = emptyList()

    private fun filterByToken(tradeTokenType: Int, data: MutableList<TradeListItem>): MutableList<TradeListItem> {
        val contractAddress = when (tradeTokenType) {
            0 -> "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
            1 -> "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48"
            2 -> "0xdAC17F958D2ee523a2206206994597C13D831ec7"
            else -> ""
        }
        return filterByContract(contractAddress, data)
    }

    private fun filterByContract(contractAddress: String, data: MutableList<TradeListItem>): MutableList<TradeListItem> {
        // Removes items from the given list in place, which is why callers pass a toMutableList
        // copy. An unknown token type yields an empty address, so only items with an empty target
        // survive.
        data.retainAll { it.target.equals(contractAddress, ignoreCase = true) }
        return data
    }

    fun selectTradePair(tradeTokenType: Int, tradeListItem: TradeListItem) {
        val contractAddress = when (tradeTokenType) {
            0 -> "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee" // ETH contract address
            1 -> "0xa0b86991c6218b36c1d19d4a2e9eb0ce3606eb48" // USDC contract address
            2 -> "0xdAC17F958D2ee523a2206206994597C13D831ec7"
            else -> ""
        }

        // Matches on base, not target. The first item whose base equals the address becomes the
        // from side and the tapped item the to side; if nothing matches, error 2107 is posted.
        val result = allTrades.find { it.base.equals(contractAddress, ignoreCase = true) }
            ?.let { OperationResult.success(TradeDetails(tradeTokenType, it, tradeListItem)) } ?: kotlin.run {
            OperationResult.error(2107)
        }
        tradeStateLiveData.postValue(result)
    }


    fun filterTrades(tradeTokenType: Int, query: String) {
        val filteredList = filterByToken(tradeTokenType, allTrades.toMutableList())
        if (filteredList.isNotEmpty()) {
            // Case-insensitive substring match under Locale.ROOT. An empty query keeps every row,
            // and a null coinId matches only an empty query.
            val matchedCoins = filteredList.filter { data ->
                (data.coinId?.lowercase(Locale.ROOT) ?: "").contains(query.lowercase(Locale.ROOT))
            }
            tradesLiveData.postValue(matchedCoins)
        } else {
            // tradesLiveData is not updated in this branch, so observers keep the previous list.
            errorCodeLiveData.postValue(2027)
        }
    }


    fun syncTrades(tradeTokenType: Int) {
        viewModelScope.launch {
            loadingLiveData.value = true
            allTrades = repository.getTokens()
            val filteredList = filterByToken(tradeTokenType, allTrades.toMutableList())
            if (filteredList.isNotEmpty()) {
                tradesLiveData.value = filteredList
                hasResultsLiveData.postValue(true)
            } else {
                hasResultsLiveData.postValue(false)
                errorCodeLiveData.postValue(2027)
            }
            loadingLiveData.value = false
        }
    }
}
