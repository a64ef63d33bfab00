/*
 * Exposes the default address and a Lending with its Compound account actions to observers through
 * LiveData. fetchProtocolDetails sets protocolDetails to idle, then to the computed result, then
 * to empty. Only the Compound type triggers a repository call, and other types come back
 * unchanged.
 */
package lending.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Lending
import analytics.ProtocolType
import analytics.filterActionsBySymbol
import app.compound.CompoundBreakdownAct
import app.network.OperationResult
import app.portfolio2.PortfolioDataSource
import com.rentenix.chain.ethereum.data.CompoundAccountDetails
import kotlinx.coroutines.launch

class LendingViewModel(private val assetRepository: PortfolioDataSource) : ViewModel() {

    val defaultAddress = MutableLiveData<String>()
    val protocolDetails = MutableLiveData<OperationResult<Lending?>>()

    fun fetchDefaultAddress() {
        viewModelScope.launch {
            defaultAddress.value = assetRepository.getDefaultAddress()
        }
    }

    fun fetchProtocolDetails(lending: Lending?) {
        viewModelScope.launch {
            protocolDetails.value = OperationResult.idle()
            // Picks one case: a null lending yields success(null) with no fetch, a Compound
            // lending gets its actions replaced by the fetched ones that filterActionsBySymbol
            // matches for its ticker, and any other type is returned as is.
            val protocol: OperationResult<Lending?> = when {
                lending == null -> OperationResult.success(null)
                lending.lendingType == ProtocolType.COMPOUND -> {
                    try {
                        val response = assetRepository.getCompoundDetails()
                        val items = mapItems(response?.result)
                        OperationResult.success(lending.copy(actions = filterActionsBySymbol(items, lending.ticker)))
                    } catch (e: Exception) {
                        OperationResult.errorWithCode()
                    }
                }
                else -> OperationResult.success(lending)
            }
            protocolDetails.postValue(protocol)
            protocolDetails.value = OperationResult.empty()
        }
    }

    /**
     * Copies act, actAt, description and txHash from each item. A null response, result or item
     * list gives an empty list instead of null.
     */
    private fun mapItems(data: CompoundAccountDetails.Data?): List<CompoundBreakdownAct> {
        return data?.items?.map { item -> CompoundBreakdownAct(item.act, item.actAt, item.description, item.txHash) }.orEmpty()
    }
}
