/*
 * Checks a BLZ transfer request and asks the view model's use case for its transaction parameters.
 * It emits them with UiState.Pending, or emits an Error state.
 */
package app.review

import app.chain2.Chain
import app.exchange.TransactionParams
import app.signing.TransactionState
import app.signing.UiState

suspend fun transferBlzToEvmedor(vm: ReviewTransactionViewModel, amount: String?,
                                  fromAsset: Chain?,
                                  fromAddress: String?) {
    if (amount.isNullOrEmpty() || fromAsset == null) {
        vm.changeStateOf( TransactionState.TransactionValidationError(2403))
        return
    }
    // An empty sender address fails with the same validation code as a missing amount or chain.
    if (fromAddress.isNullOrEmpty()) {
        vm.changeStateOf( TransactionState.TransactionValidationError(2403))
        return
    }
    // Unlike swapTransaction, the parameters are emitted directly instead of being stored on the
    // view model first.
    vm.getUseCaseOf().transferBlz(fromAsset, fromAddress, amount).also { result ->
        when (result) {
            is app.common.listitem.Result.Error -> vm.changeStateOf(TransactionState.Error(result.errorCode))
            is app.common.listitem.Result.Success -> vm.changeStateOf(
                TransactionState.TransactionParamsData(result.data as TransactionParams, UiState.Pending)
            )
        }
    }
}
