/*
 * Turns a token contract and spender into an allowance transaction that is ready for review.
 * execute checks both inputs, marks the view model as needing an allowance, and asks the use case
 * for approval parameters. It stores those parameters, then rebuilds them with AllowanceData
 * attached before publishing a TransactionParamsData state.
 */
package app.review

import app.signing.TransactionState
import app.signing.UiState
import wallet.vault.AllowanceData

class ApproveTokenContinuation(
    private val contract: String?,
    private val spender: String?,
    private val viewModel: ReviewTransactionViewModel,
) {
    suspend fun execute() {
        if (contract.isNullOrEmpty() || spender.isNullOrEmpty()) {
            changeStateOf(
                viewModel,
                TransactionState.TransactionValidationError(2403)
            )
            return
        }
        // The flag is set before the use case call, so it stays set even when the call returns an
        // error.
        setAllowanceNeeded(viewModel, true)
        when (val result = viewModel.useCase.getApprovalParams(contract, spender)) {
            is app.common.listitem.Result.Error -> {
                changeStateOf(viewModel, TransactionState.Error(result.errorCode))
            }

            is app.common.listitem.Result.Success -> {
                setTransactionParams(viewModel, result.data)
                // Each parameter field is read back through getTransactionParamsOf after the store
                // above, so if that returns null every one of these fields is null too. spender
                // fills both the second and the third positions.
                val allowanceData = AllowanceData(
                    contract,
                    spender,
                    spender,
                    getTransactionParamsOf(viewModel)?.value,
                    getTransactionParamsOf(viewModel)?.data,
                    getTransactionParamsOf(viewModel)?.gasLimit,
                    getTransactionParamsOf(viewModel)?.gasPrice,
                    getTransactionParamsOf(viewModel)?.nonce,
                )

                val data = getTransactionParamsOf(viewModel)?.copy(
                    isOnlyAllowanceTx = true,
                    allowanceData = allowanceData
                )
                changeStateOf(
                    viewModel,
                    TransactionState.TransactionParamsData(data, UiState.Idle)
                )
            }
        }
    }
}
