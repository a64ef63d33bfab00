/*
 * Moves a Cosmos delegation from one validator to another and reports the outcome. execute
 * validates its inputs, shows TransactionLoading(5), and calls redelegateCosmos with the
 * delegator, source validator, coin amount and destination. On success it publishes
 * TransactionSuccess(6), linking the returned hash to the selected chain wallet's explorer.
 */
package app.review

import app.cosmos.CosmosCoin
import app.signing.TransactionState

class RedelegateNonMaticContinuation(
    private val delegator: String?,
    private val validatorSource: String?,
    private val amount: CosmosCoin?,
    private val viewModel: ReviewTransactionViewModel,
    private val validatorDestination: String?,
) {
    suspend fun execute() {
        // Only the delegator, source validator and amount are checked. validatorDestination is
        // passed on as given, a null as empty.
        if (delegator.isNullOrEmpty() || validatorSource.isNullOrEmpty() || amount == null) {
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
        // An error here does not become a TransactionState. It goes to showError instead, unlike
        // the review-step continuations, which publish TransactionState.Error.
        when (val result = viewModel.useCase.redelegateCosmos(
            delegator,
            validatorSource,
            amount,
            validatorDestination.orEmpty()
        )) {
            is app.common.listitem.Result.Error -> showError(viewModel, result.errorCode)

            is app.common.listitem.Result.Success -> {
                // getSelectedChainWalletOf is called once for each explorer field, and both reads
                // happen after the use case returns.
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
