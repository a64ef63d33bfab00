/*
 * Requests the parameters for an Alpaca reward claim for one address. An empty or null address
 * yields validation error 2403 with no use case call. Otherwise the use case result is either
 * published as an error state, or stored on the view model and shown as TransactionParamsData with
 * UiState.Idle. No loading state is set on either path.
 */
package app.review

import app.signing.TransactionState
import app.signing.UiState

class ClaimRewardsAlpacaContinuation(
    private val address: String?,
    private val viewModel: ReviewTransactionViewModel,
) {
    suspend fun execute() {
        if (address.isNullOrEmpty()) {
            changeStateOf(
                viewModel,
                TransactionState.TransactionValidationError(2403)
            )
            return
        }
        when (val result = viewModel.useCase.claimRewardsAlpaca(address)) {
            is app.common.listitem.Result.Error -> {
                changeStateOf(viewModel, TransactionState.Error(result.errorCode))
            }

            is app.common.listitem.Result.Success -> {
                setTransactionParams(viewModel, result.data)
                changeStateOf(
                    viewModel,
                    TransactionState.TransactionParamsData(
                        getTransactionParamsOf(viewModel),
                        UiState.Idle
                    )
                )
            }
        }
    }
}
