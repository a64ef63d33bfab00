/*
 * Pays back a Kava CDP from the review screen. Empty input ends in a validation error. Otherwise
 * the view model shows loading while the use case's payBackKavaCdp runs with a principal of the
 * given amount in the usdx denom and a collateral in the bnb denom, and the returned Result picks
 * the final state.
 */
package app.review

import app.common.listitem.Result
import app.cosmos.CdpCalculator
import app.cosmos.CosmosCoin
import app.signing.TransactionState

suspend fun payBackKavaCdpCoroutine(
    amount: String,
    walletId: String,
    viewModel: ReviewTransactionViewModel,
    pinCode: String
) {
    // Returning here keeps bad input from ever reaching the loading state or the use-case call.
    if (amount.isNullOrEmpty() || walletId.isNullOrEmpty()) {
        viewModel.changeStateOf(TransactionState.TransactionValidationError(errorTitle = 2403))
        return
    }

    viewModel.changeStateOf(TransactionState.TransactionLoading(loadingId = 5))
    val cosmosToken = CosmosCoin(
        amount = amount,
        denomination = CdpCalculator.usdxToken.denom
    )
    val collateralToken = CosmosCoin(
        amount = "",
        denomination = CdpCalculator.bnbToken.denom
    )
    val result = viewModel.getUseCaseOf().payBackKavaCdp(
        principal = cosmosToken,
        collateral = collateralToken,
        pinCode = pinCode,
        walletId = walletId
    )

    when (result) {
        is Result.Error -> {
            viewModel.postResultState(
                errorCode = result.errorCode
            )
        }

        is Result.Success -> {
            // The wallet id and address come from the view model's current selection, not from the
            // walletId argument passed to the use case.
            viewModel.changeStateOf(
                TransactionState.TransactionSuccess(
                    infoId = 6,
                    walletId = viewModel.getSelectedWalletIdOf(),
                    walletAddress = viewModel.getSelectedWalletAddressOf(),
                    txHash = result.data.txHash
                )
            )
        }
    }
}
