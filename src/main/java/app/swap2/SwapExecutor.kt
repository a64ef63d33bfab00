/*
 * Declares the swap steps as suspend calls wrapped in Result. An approval request and a quote each
 * yield TransactionParams, while executeSwap also takes a pin code and yields a
 * TransactionResponse.
 */
package app.swap2

import app.common.listitem.Result
import app.exchange.TransactionParams
import com.rentenix.chain.generic.data.TransactionResponse

/**
 * Executes swap operations including requesting approvals,
 * fetching quotes, and submitting transactions.
 */
interface SwapExecutor {
    suspend fun requestApproval(contractAddress: String, spenderAddress: String): Result<TransactionParams>
    /**
     * Takes slippage before exchangeType, in the same order as executeSwap.
     */
    suspend fun fetchSwapQuote(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        slippage: String,
        exchangeType: String
    ): Result<TransactionParams>

    suspend fun executeSwap(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        slippage: String,
        exchangeType: String,
        pinCode: String
    ): Result<TransactionResponse>
}
