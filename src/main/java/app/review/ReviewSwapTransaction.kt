/*
 * Asks for swap transaction parameters for a pair of assets and stores them on the view model. A
 * parameter-loading flag brackets the request, and the allowance-needed flag is cleared before it
 * is sent.
 */
package app.review

import app.exchange.TransactionParams
import app.signing.TransactionState
import app.signing.UiState

suspend fun swapTransaction(vm: ReviewTransactionViewModel, amount: String?,
                            chainId: String?,
                            fromAsset: String?,
                            toAsset: String?,
                            address: String?) {

    if (amount.isNullOrEmpty() || chainId.isNullOrEmpty() || fromAsset.isNullOrEmpty() || toAsset.isNullOrEmpty() || address.isNullOrEmpty()) {
        vm.changeStateOf(TransactionState.TransactionValidationError(2403))
        return
    }
    vm.changeStateOf(TransactionState.ParamsLoading(true))
    vm.setAllowanceNeeded(false)
    vm.getUseCaseOf().swap(fromAsset, toAsset, amount, chainId, address).also { result ->
        when (result) {
            is app.common.listitem.Result.Error -> vm.changeStateOf(TransactionState.Error(result.errorCode))
            is app.common.listitem.Result.Success -> {
                // The parameters are stored first, so getTransactionParamsOf below returns this
                // result in the emitted state, paired with UiState.Loading.
                vm.setTransactionParams(result.data as TransactionParams)
                vm.changeStateOf(
                    TransactionState.TransactionParamsData(
                        vm.getTransactionParamsOf(),
                        UiState.Loading
                    )
                )
            }
        }
        // This runs after either branch, so the loading flag is cleared last, after the data or
        // error state.
        vm.changeStateOf(TransactionState.ParamsLoading(false))
    }
}
