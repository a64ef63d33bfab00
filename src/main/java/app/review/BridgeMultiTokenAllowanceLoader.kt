/*
 * Looks up the allowance that walletAddress holds for each bridge token on the selected chain
 * wallet and treats any non-zero value as available. It chooses one of four outcomes. When both
 * allowances are non-zero it calls approveToken with bridge and token fields read from the
 * transaction data. Otherwise it calls loadTransactionData for the token that lacks allowance.
 * Each of these paths publishes the chosen TransactionReviewState as TwoTokenAllowanceStatus.
 */
package app.review

import app.signing.TransactionState
import app.wallet.util.getOrNull
import app.wallet.util.parseOrZero
import app.wallet.util.isNonZero
import java.math.BigDecimal

/**
 * Checks allowance for both tokens of a bridge swap. Reports which token still needs
 * allowance through [TransactionState.TwoTokenAllowanceStatus], or approves the bridge
 * token when both allowances are non-zero.
 */
@Suppress("LongParameterList")
internal suspend fun ReviewTransactionViewModel.bridgeMultiTokenAllowanceLoader(
    fromToken: String?, 
    toToken: String?, 
    walletAddress: String, 
    isInitialLoading: Boolean
) {
    // A missing token ends the call before any allowance lookup, so no TwoTokenAllowanceStatus is
    // published.
    if (fromToken.isNullOrEmpty() || toToken.isNullOrEmpty()) {
        transactionState.value = TransactionState.TransactionValidationError(2403)
        return
    }
    val fromChain = getSelectedChainWalletOf(this)
    val fromTokenAllowanceResult = getUseCaseOf(this).getAllowance(fromToken, walletAddress, fromChain)
    val fromTokenAllowance: BigDecimal = fromTokenAllowanceResult.getOrNull().parseOrZero()
    val toChain = getSelectedChainWalletOf(this)
    val toTokenAllowanceResult = getUseCaseOf(this).getAllowance(toToken, walletAddress, toChain)
    val toTokenAllowance: BigDecimal = toTokenAllowanceResult.getOrNull().parseOrZero()

    // No quantity is compared here, so any non-zero allowance counts. For example, from = 5 and to
    // = 0 take the second branch, which loads data for toToken and yields Confirmed.
    val fromTokenAllowanceAvailable = fromTokenAllowance.isNonZero()
    val toTokenAllowanceAvailable = toTokenAllowance.isNonZero()

    // The both-available case must stay first, because each single check below would also match
    // it.
    val currentTokenUnderAllowance = when {
        fromTokenAllowanceAvailable && toTokenAllowanceAvailable -> {
            // If getTransactionDataOf returns null, every argument becomes null and is passed to
            // approveToken as is.
            val bridgeData = getTransactionDataOf(this)?.bridgeData
            val fromTokenData = getTransactionDataOf(this)?.fromTokenData
            approveToken(
                bridgeData?.fromChainId, 
                fromTokenData?.tokenAddress, 
                bridgeData?.toChainId,
                getTransactionDataOf(this)?.toTokenData?.tokenAddress, 
                fromTokenData?.tokenQuantity, 
                fromTokenData?.tokenDecimals,
                bridgeData?.bridgeName, 
                bridgeData?.routeId, 
                bridgeData?.bridgeId
            )
            TransactionReviewState.Idle
        }
        fromTokenAllowanceAvailable -> {
            // Data is loaded against walletAddress, not a contract address.
            loadTransactionData(toToken, walletAddress)
            TransactionReviewState.Confirmed
        }
        toTokenAllowanceAvailable -> {
            loadTransactionData(fromToken, walletAddress)
            TransactionReviewState.Failed
        }
        else -> {
            // When neither token has allowance, toToken is handled first, the same as in the
            // Confirmed branch.
            loadTransactionData(toToken, walletAddress)
            TransactionReviewState.Loading
        }
    }

    transactionState.value = TransactionState.TwoTokenAllowanceStatus(
        currentTokenAllowance = currentTokenUnderAllowance,
        isInitialLoading = isInitialLoading
    )
}
