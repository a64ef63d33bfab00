package app.review

import app.vault.LiquidityPool
import app.wallet.util.getOrNull
import app.wallet.util.parseOrZero
import app.wallet.util.toDecimal as toBigDecimalSafe
import app.signing.TransactionState
import java.math.BigDecimal

/**
 * Checks allowance for both tokens to the [pool] contract address. Transitions to
 * [TransactionState.TwoTokenAllowanceStatus] and triggers [liquiditySupplyParamsOf]
 * when both allowances are sufficient.
 */
@Suppress("LongParameterList")
internal suspend fun ReviewTransactionViewModel.liquidityAllowanceLoader(
    pool: LiquidityPool?, fromToken: String?, toToken: String?, fromTokenQuantity: String,
    toTokenQuantity: String, isInitialLoading: Boolean
) {

    // A missing pool and a missing token both fail with code 2403 before any allowance lookup.
    pool ?: run {
        transactionState.value = TransactionState.TransactionValidationError(2403)
        return
    }
    if (fromToken.isNullOrEmpty() || toToken.isNullOrEmpty()) {
        transactionState.value = TransactionState.TransactionValidationError(2403)
        return
    }

    val fromChain = getSelectedChainWalletOf(this)
    // The pool contract address is the spender checked here, not the wallet address.
    val fromTokenAllowanceResult = getUseCaseOf(this).getAllowance(fromToken, pool.contractAddress, fromChain)
    // A failed lookup becomes zero, so that token needs allowance for any positive quantity.
    val fromTokenAllowance: BigDecimal = fromTokenAllowanceResult.getOrNull().parseOrZero()

    val toChain = getSelectedChainWalletOf(this)
    val toTokenAllowanceResult = getUseCaseOf(this).getAllowance(toToken, pool.contractAddress, toChain)
    val toTokenAllowance: BigDecimal = toTokenAllowanceResult.getOrNull().parseOrZero()

    // A token counts as available when its allowance is at least the quantity. For a
    // quantity of 5, an allowance of 5 is enough.
    val fromTokenAllowanceAvailable = fromTokenQuantity.toBigDecimalSafe() <= fromTokenAllowance
    val toTokenAllowanceAvailable = toTokenQuantity.toBigDecimalSafe() <= toTokenAllowance

    val currentTokenUnderAllowance = when {
        fromTokenAllowanceAvailable && toTokenAllowanceAvailable -> {
            // Supply parameters are requested only when both tokens pass.
            liquiditySupplyParamsOf(pool, fromToken, toToken, fromTokenQuantity, toTokenQuantity)
            TransactionReviewState.Idle
        }
        fromTokenAllowanceAvailable -> {
            loadTransactionData(toToken, pool.contractAddress)
            TransactionReviewState.Confirmed
        }
        toTokenAllowanceAvailable -> {
            loadTransactionData(fromToken, pool.contractAddress)
            TransactionReviewState.Failed
        }
        else -> {
            loadTransactionData(toToken, pool.contractAddress)
            TransactionReviewState.Loading
        }
    }

    transactionState.value = TransactionState.TwoTokenAllowanceStatus(
        status = currentTokenUnderAllowance, isInitialLoading = isInitialLoading
    )
}
