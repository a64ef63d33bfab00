/*
 * Rejects a null pool or any null or empty string with one validation error. It converts the
 * percentage with toBigDecimalSafe and sends it as poolAmountToRemove. The result then becomes
 * either an Error state or TransactionParamsData with txType Blocked.
 */
package app.review

import app.common.listitem.Result
import app.signing.TransactionState
import app.signing.UiState
import app.vault.LiquidityPool
import app.wallet.util.toDecimal as toBigDecimalSafe

/**
 * Fetches liquidity remove transaction parameters for a token pair and pool.
 */
internal suspend fun ReviewTransactionViewModel.liquidityRemoveParamsLoader(
    pool: LiquidityPool?, fromToken: String?, toToken: String?, percentage: String?
) {
    if (pool == null || fromToken.isNullOrEmpty() || toToken.isNullOrEmpty() || percentage.isNullOrEmpty()) {
        transactionState.value = TransactionState.TransactionValidationError(2403)
        return
    }
    // The pool itself, not its contract address, goes in as liquidityPoolType.
    val response = getUseCaseOf(this).getRemoveLiquidityParams(
        liquidityPoolType = pool,
        token0ContractAddress = fromToken,
        token1ContractAddress = toToken,
        poolAmountToRemove = percentage.toBigDecimalSafe(),
    )

    when (response) {
        is Result.Error -> transactionState.value = TransactionState.Error(response.errorCode)
        is Result.Success -> {
            // The params are stored first so that getTransactionParamsOf in the published state
            // returns this response.
            setTransactionParams(transactionParams = response.data)
            transactionState.value = TransactionState.TransactionParamsData(
                txParams = getTransactionParamsOf(this), txType = UiState.Blocked
            )
        }
    }
}
