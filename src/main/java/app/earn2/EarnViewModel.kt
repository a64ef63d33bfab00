/*
 * Loads earn details for one chain and publishes each stage through detailState: loading first,
 * then idle for an empty result, success with the data, or an error.
 */
package app.earn2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.Result
import app.network.OperationResult
import app.wallet.util.resolveError
import earn.EarnUseCase
import kotlinx.coroutines.launch

class EarnViewModel(
    private val earnUseCase: EarnUseCase
) : ViewModel() {

    val detailState: MutableLiveData<OperationResult<IEarnDetail>> = MutableLiveData()

    fun loadIEarnData(chainId: Int) {
        viewModelScope.launch {
            detailState.value = OperationResult.loading()
            val detail = earnUseCase.getIEarnDetail(chainId)
            when (detail) {
                is Result.Success -> {
                    // Emptiness follows isEmpty2, so a detail that holds only iearnBalances is
                    // published as idle, not success.
                    if (detail.data.isEmpty2()) {
                        detailState.value = OperationResult.idle()
                    } else {
                        detailState.value = OperationResult.success(detail.data)
                    }
                }
                is Result.Error -> {
                    // The use case's error code is wrapped in an error result, and resolveError is
                    // applied to that result before it is published.
                    detailState.value = OperationResult.error<IEarnDetail>(detail.errorCode).resolveError()
                }
            }
        }
    }
}
