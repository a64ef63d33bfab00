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
        // The validator is not checked and may reach stakeNonMaticAsset as null.
        if (delegator.isNullOrEmpty() || amount == null) {
            changeStateOf(
                viewModel,
                TransactionState.TransactionValidationError(2403)
            )
            return
        }
        // This is set only after validation, so rejected input never shows loading.
        changeStateOf(
            viewModel,
            TransactionState.TransactionLoading(5)
        )
        // Errors go through showError. On success, the returned hash is reported with the selected
        // wallet's id and address.
        when (val result =
            viewModel.useCase.stakeNonMaticAsset(delegator, amount, validator)) {
            is app.common.listitem.Result.Error -> showError(
                viewModel,
                result.errorCode
            )

            is app.common.listitem.Result.Success -> {
                changeStateOf(
                    viewModel,
                    TransactionState.TransactionSuccess(
                        6,
                        getSelectedWalletIdOf(viewModel),
                        getSelectedWalletAddressOf(viewModel),
                        result.data.txHash
                    )
                )
            }
        }
    }
}
