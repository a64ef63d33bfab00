/*
 * Claims Cosmos staking rewards for an address directly, without a parameter review step. After
 * validation it shows TransactionLoading(5) and calls claimCosmosRewards. It then either hands the
 * error code to showError or publishes TransactionSuccess(6) with the selected chain wallet's
 * explorer URL and name plus the returned transaction hash.
 */
package app.review

import app.signing.TransactionState

class ClaimRewardsNonMaticContinuation(
    private val address: String?,
    private val viewModel: ReviewTransactionViewModel,
    private val validatorAddress: String?,
    ) {
    suspend fun execute() {
        // Only the address is checked. validatorAddress is passed on as given, a null as empty.
        if (address.isNullOrEmpty()) {
            changeStateOf(
                viewModel,
                TransactionState.TransactionValidationError(2403)
            )
            return
        }
        // Set only after the address check passes, so a validation error never shows the loading
        // state.
        changeStateOf(
            viewModel,
            TransactionState.TransactionLoading(5)
        )
        when (val result = viewModel.useCase.claimCosmosRewards(address, validatorAddress.orEmpty())) {
            is app.common.listitem.Result.Error -> showError(viewModel, result.errorCode)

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
