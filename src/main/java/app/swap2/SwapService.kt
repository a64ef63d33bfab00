package app.swap2

import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.exchange.TransactionParams
import app.wallet.SimpleWallet
import exchange.data.ExchangeQuoteData

/**
 * Calls that can fail return Result. Calls for the wallet, the chain and the token list return
 * plain values.
 */
interface SwapService {

    suspend fun getSelectedWallet(): SimpleWallet?

    suspend fun getExchangeChainData(): String

    suspend fun getTokens(exchangeType: String, exchangeChainData: String): List<ExchangeToken>?

    suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>)

    suspend fun clearExchangeTokens()

    suspend fun approveTransaction(contractAddress: String, spenderAddress: String): Result<TransactionParams>

    /**
     * slippage comes before exchangeType here but after it in quote. Positional
     * callers must keep each order.
     */
    suspend fun swapNow(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        slippage: String,
        exchangeType: String
    ): Result<TransactionParams>

    suspend fun quote(
        fromTokenAddress: String,
        toTokenAddress: String,
        amount: String,
        exchangeType: String,
        slippage: String
    ): Result<ExchangeQuoteData>
}
