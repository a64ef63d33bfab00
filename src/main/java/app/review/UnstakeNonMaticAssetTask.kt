/*
 * Checks the unbonding address and the asset, each with the same validation code. It then sets
 * Idle before calling undelegateCosmos. A failure goes to showError, and a success publishes
 * TransactionTransferSuccess with explorer details from the selected chain wallet.
 */
package app.review

import app.common.listitem.Result
import app.cosmos.CosmosCoin
import app.signing.TransactionState
import com.rentenix.chain.generic.data.TransactionResponse

/**
 * Submits an unstake transaction for a non-Matic asset.
 */
internal suspend fun ReviewTransactionViewModel.unstakeNonMaticAssetTask(
    unBondingAddress: String?, selectedAsset: CosmosCoin?, walletAddress: String
) {
    if (unBondingAddress.isNullOrEmpty()) {
        transactionState.value = TransactionState.TransactionValidationError(2403)
        return
    }

    if (selectedAsset == null) {
        transactionState.value = TransactionState.TransactionValidationError(2403)
        return
    }

    // Idle is set before the suspending call, so observers see it while the request runs.
    transactionState.value = TransactionState.Idle
    // walletAddress is passed as the pinCode argument.
    when (val response = getUseCaseOf(this).undelegateCosmos(
        validatorAddress = unBondingAddress, amount = selectedAsset, pinCode = walletAddress
    )) {
        is Result.Error -> showError(this, response.errorCode, true)
        is Result.Success -> {
            // The cast to TransactionResponse to read txHash throws ClassCastException if data has
            // another type.
            transactionState.value = TransactionState.TransactionTransferSuccess(
                messageId = 6,
                explorerUrl = getSelectedChainWalletOf(this).explorerUrl,
                explorerChain = getSelectedChainWalletOf(this).explorerName,
                txHash = (response.data as TransactionResponse).txHash
            )
        }
    }
}
