package app.review

import app.signing.TransactionState

class ClaimRewardsNonMaticContinuation(
    private val address: String?,
    private val viewModel: ReviewTransactionViewModel,
    private val validatorAddress: String?,
    ) {
    suspend fun execute() {
        // Only the address is checked. validatorAddress is passed on as given, including null.
        if (address.isNullOrEmpty()) {
            changeStateOf(
                viewModel,
                TransactionState.TransactionValidationError(2403)
            )
            return
        }
        // Loading is shown only once validation has passed.
        changeStateOf(
            viewModel,
            TransactionState.TransactionLoading(5)
        )
        // Errors go through showError instead of a TransactionState.Error set here.
        when (val result = viewModel.useCase.claimRewardsNonMatic(address, validatorAddress)) {
            is app.common.listitem.Result.Error -> showError(viewModel, result.errorCode)

            is app.common.listitem.Result.Success -> {
                // The wallet id and address are read from the view model now and paired with the
                // returned hash.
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
