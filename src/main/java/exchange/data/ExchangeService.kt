/*
 * Declares the suspending remote calls of a token exchange: a quote, swap transaction parameters,
 * approval parameters for a spender, and the exchange config for an exchange type and chain. Every
 * call except getExchangeConfig returns Result; that one returns a nullable config instead.
 */
package exchange.data

import app.common.listitem.Result
import app.exchange.TransactionParams

interface ExchangeService {

    suspend fun requestQuote(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        fromAddress: String,
        exchangeType: String,
        slippage: String,
        chain: String,
    ): Result<ExchangeQuoteDataModel>

    /**
     * Parameter order differs from requestQuote, since slippage comes before exchangeType here.
     * Positional arguments copied from one call to the other would swap those two values.
     */
    suspend fun requestSwap(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        fromAddress: String,
        slippage: String,
        exchangeType: String,
        chain: String
    ): Result<TransactionParams>

    suspend fun requestApproval(
        contractAddress: String,
        spenderAddress: String,
        chain: String
    ): Result<TransactionParams>

    suspend fun getExchangeConfig(
        exchangeType: String,
        chain: String
    ): ExchangeConfig?
}
