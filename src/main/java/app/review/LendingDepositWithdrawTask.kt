/*
 * Checks the inputs, then uses the isDepositFlow code to choose between two use case calls. Codes
 * 1002 and 1032 go to lendingDepositWithdrawParams, and any other value, null included, goes to
 * lendingTransactionParams. On success the params are stored and then read back for
 * TransactionParamsData, whose txType comes from the same code. On failure the error code is
 * published.
 */
package app.review

import analytics.ProtocolType
import app.signing.TransactionState
import app.signing.UiState
import app.common.listitem.Result

/**
 * Fetches lending deposit or withdraw transaction parameters and transitions state.
 */
internal suspend fun ReviewTransactionViewModel.lendingDepositWithdrawTask(
    walletAddress: String?, 
    protocolType: ProtocolType?, 
    tokenAddress: String?,
    amount: String?, 
    isDepositFlow: Int?
) {
    // isDepositFlow is not checked, and empty tokenAddress or amount strings pass; only null is
    // rejected.
    if (walletAddress.isNullOrEmpty() || protocolType == null || tokenAddress == null || amount == null) {
        transactionState.value = TransactionState.TransactionValidationError(2403)
        return
    }

    val transactionParams = when (isDepositFlow) {
        1002, 1032 -> getUseCaseOf(this).lendingDepositWithdrawParams(
            walletAddress, protocolType, tokenAddress, amount
        )
        else -> getUseCaseOf(this).lendingTransactionParams(walletAddress, protocolType, tokenAddress, amount)
    }
    when (transactionParams) {
        is Result.Error -> transactionState.value = TransactionState.Error(transactionParams.errorCode)
        is Result.Success -> {
            // The params must be stored before getTransactionParamsOf reads them back on the next
            // line.
            setTransactionParams(transactionParams.data)
            transactionState.value = TransactionState.TransactionParamsData(
                txParams = getTransactionParamsOf(this),
                txType = when (isDepositFlow) {
                    // For example, 1002 gives Failure, 1032 gives Cancelled, and 7 or null gives
                    // Empty.
                    1002 -> UiState.Failure
                    1032 -> UiState.Cancelled
                    else -> UiState.Empty
                }
            )
        }
    }
}
