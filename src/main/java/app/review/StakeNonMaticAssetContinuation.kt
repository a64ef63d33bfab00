/*
 * Delegates a Cosmos coin amount from a delegator to a validator and reports the result. Only the
 * delegator and the amount can stop the call, and a null validator goes to delegateCosmos as an
 * empty string. The flow matches the other direct Cosmos actions: TransactionLoading(5), the use
 * case call, then either showError or TransactionSuccess(6) with explorer details and the
 * transaction hash.
 */
package app.review

import app.cosmos.CosmosCoin
import app.signing.TransactionState

class StakeNonMaticAssetContinuation(
    private val delegator: String?,
    private val amount: CosmosCoin?,
    private val viewModel: ReviewTransactionViewModel,
    private val validator: String?,
) {
    suspend fun execute() {
        // The PIN (validator) is not checked.
        if (delegator.isNullOrEmpty() || amount == null) {
            changeStateOf(
                viewModel,
                TransactionState.TransactionValidationError(2403)
            )
            return
        }
        changeStateOf(
            viewModel,
            TransactionState.TransactionLoading(5)
        )
        when (val result =
            viewModel.useCase.delegateCosmos(delegator, amount, validator.orEmpty())) {
            is app.common.listitem.Result.Error -> showError(
                viewModel,
                result.errorCode
            )

            is app.common.listitem.Result.Success -> {
                changeStateOf(
                    viewModel,
                    TransactionState.TransactionSuccess(
                        6,
                        getSelectedChainWalletOf(viewModel).explorerUrl,
                        getSelectedChainWalletOf(viewModel).explorerName,
                        result.data.txHash
                    )
                )
            }
        }
    }
}
