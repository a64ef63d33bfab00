/*
 * Supplies a searchable token list for picking a pool token. While no tokens are cached,
 * filterTokens loads them from the repository's pool stats. Once they are cached, it filters them
 * in memory by name or ticker, ignoring case.
 */
package ethereum.lending

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.account.TokenBalance
import app.chain.account.sortByValue
import app.common.listitem.Result
import app.liquidity2.LiquidityPoolRepository
import app.network.OperationResult
import app.wallet.util.resolveError
import app.wallet.util.setData
import kotlinx.coroutines.launch

class PoolTokenPickerViewModel(
    private val repository: LiquidityPoolRepository,
) : ViewModel() {

    val tokens = MutableLiveData<OperationResult<List<TokenBalance>>>()

    /**
     * Filled only by a successful load. While it is empty, every filterTokens call starts a new
     * repository request.
     */
    private var allTokens: List<TokenBalance> = emptyList()

    fun filterTokens(searchKey: String) {
        if (allTokens.isEmpty()) {
            loadTokens(searchKey)
        } else {
            // A token with a null name can match only through its ticker.
            allTokens.filter { i -> i.token.name?.lowercase()?.contains(searchKey, true) ?: false || i.token.ticker.lowercase().contains(searchKey, true) }.also(tokens::setData)
        }
    }

    /**
     * The default empty key matches every token, because every string contains the empty string.
     */
    fun loadTokens(optionalSearchKey: String = "") {
        viewModelScope.launch {
            tokens.value = OperationResult.loading()

            val result = repository.getPoolsWithStats()

            when (result) {
                is Result.Success -> {
                    // Stored before filtering so later searches run over the full sorted list
                    // without reloading.
                    allTokens = result.data.sortByValue(4)
                    val filteredTokens = allTokens.filter { i -> i.token.name?.lowercase()?.contains(optionalSearchKey, true) ?: false || i.token.ticker.lowercase().contains(optionalSearchKey, true) }
                    tokens.postValue(OperationResult.success(filteredTokens))
                }

                is Result.Error -> {
                    tokens.postValue(OperationResult.error<List<TokenBalance>>(result.errorCode).resolveError())
                }
            }
        }
    }

}
/**
 * Exposes SendToken.tickerSymbol under the name ticker, visible only in this file.
 */
private val app.chain.account.SendToken.ticker get() = tickerSymbol
