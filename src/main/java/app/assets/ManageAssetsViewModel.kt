/*
 * Loads the balances of the selected wallet and publishes them through balancesLiveData, sorted by
 * ticker symbol and filtered by a search query. Each call to filterBalances cancels the previous
 * load, so only the latest query can publish.
 */
package app.assets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.portfolio2.BalanceSource
import app.wallet.SimpleWallet
import com.rentenix.chain.ethereum.data.Balance
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class ManageAssetsViewModel(private val useCase: BalanceSource) : ViewModel() {

    val balancesLiveData = MutableLiveData<List<Balance>?>()

    private var filterJob: Job? = null

    private suspend fun loadSelectedWallet(): SimpleWallet? = useCase.getSelectedWallet()

    fun fetchSelectedWallet() = filterBalances()

    /**
     * An empty query matches every balance, because contains with an empty string is always true.
     * A balance without a ticker symbol sorts as an empty string, so it comes first, and it
     * matches only the empty query.
     */
    fun filterBalances(query: String = "") {
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            val result = useCase.getBalanceData(loadSelectedWallet(), false)
            // The job stops here if a newer call cancelled it while the data was loading.
            ensureActive()
            when (result) {
                is Result.Success -> {
                    val filteredBalance = result.data.filteredBalance
                    balancesLiveData.value = if (filteredBalance.isNotEmpty()) {
                        filteredBalance
                            .sortedWith(
                                compareBy {
                                    (it.contractTickerSymbol ?: "").lowercase()
                                }
                            )
                            .filter { balance -> (balance.contractTickerSymbol ?: "").contains(query, ignoreCase = true) }
                    } else {
                        emptyList()
                    }
                }

                is Result.Error -> balancesLiveData.value = emptyList()
            }
        }
    }
}
