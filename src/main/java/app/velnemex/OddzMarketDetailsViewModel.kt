/*
 * Loads market details for a chain from the repository and exposes them as an observable operation
 * result. A success with no assets becomes an empty state, and a repository error is mapped
 * through resolveError.
 */
package app.velnemex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.network.OperationResult
import app.jalnelin.OddzMarketRepository
import app.wallet.util.resolveError
import kotlinx.coroutines.launch
import oddz.data.MarketDetailsData

class OddzMarketDetailsViewModel(private val repository: OddzMarketRepository) : ViewModel() {
    val marketDetailsState: MutableLiveData<OperationResult<MarketDetailsData>> = MutableLiveData()
    /**
     * Alias that returns the same LiveData instance as marketDetailsState.
     */
    val marketDetails get() = marketDetailsState
    fun fetchMarketDetails(chain: String) {
        viewModelScope.launch {
            when (val result = repository.getMarketInfo(chain)) {
                is Result.Success -> {
                    val details: MarketDetailsData = result.data
                    // A successful response whose asset list is empty is posted as empty, not as
                    // Success.
                    if (details.assets.isEmpty())
                        marketDetailsState.postValue(OperationResult.empty())
                    else
                        marketDetailsState.postValue(OperationResult.Success(details))
                }
                is Result.Error -> marketDetailsState.postValue(resolveError(OperationResult.error(result.errorCode)))
            }
        }
    }
}
