/*
 * Withdraws collateral from a Kava CDP from the review screen. If the amount, denom, owner or
 * wallet id is empty, it sets a validation error and stops. Otherwise it shows loading, converts
 * the decimal amount to an integer count of base units and calls the use case's withdrawKavaCdp.
 * The Result then selects either a posted error code or a success state with the transaction hash.
 */
package app.review

import app.common.listitem.Result
import app.cosmos.CosmosCoin
import app.signing.TransactionState
import app.wallet.util.TEN
import app.wallet.util.toBigDecimalValue

suspend fun withdrawKavaCdpCoroutine(
    amount: String,
    denom: String,
    owner: String,
    walletId: String,
    viewModel: ReviewTransactionViewModel,
    pinCode: String
) {
    if (amount.isNullOrEmpty() || denom.isNullOrEmpty() || owner.isNullOrEmpty() || walletId.isNullOrEmpty()) {
        viewModel.changeStateOf(TransactionState.TransactionValidationError(errorTitle = 2403))
        return
    }

    viewModel.changeStateOf(TransactionState.TransactionLoading(loadingId = 5))
    // Scale the amount to base units (8 decimals)
    val bigDecimal = amount.toBigDecimalValue().multiply(TEN.pow(8))
    // toLong drops any digits past the eighth decimal, so "1.5" becomes 150000000 and
    // "0.000000019" becomes 1.
    val longValue = bigDecimal.toLong().toString()
    val cosmosToken = CosmosCoin(
        amount = longValue,
        denomination = denom
    )
    val result = viewModel.getUseCaseOf().withdrawKavaCdp(
        collateral = cosmosToken,
        pinCode = pinCode,
        walletId = walletId,
        depositor = "BNB",
        owner = owner
    )
    when (result) {
        is Result.Error -> {
            viewModel.postResultState(
                errorCode = result.errorCode
            )
        }

        is Result.Success -> {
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
