/*
 * Contract for bridge transfer calls to a remote provider: building the transaction, listing
 * bridgeable tokens and quoting an amount.
 */
package app.bridge.data

import app.common.listitem.Result
import app.exchange.TransactionParams
import exchange.data.ExchangeTokenDataModel

interface BridgeTransferRemoteDataStore {

    /**
     * Returns the transaction parameters for moving the given amount from one chain and wallet to
     * another through bridgeProvider.
     */
    suspend fun getBridgeTransactionData(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        toTokenAddress: String,
        fromAmountWithDecimals: String,
        fromWalletAddress: String,
        toWalletAddress: String,
        bridgeProvider: String
    ): Result<TransactionParams>

    /**
     * Unlike the other two calls, this returns a nullable list instead of a Result.
     */
    suspend fun getBridgeTokens(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        bridgeProvider: String
    ): List<ExchangeTokenDataModel>?

    suspend fun getBridgeQuote(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        toTokenAddress: String,
        fromAmountWithDecimals: String,
        fromWalletAddress: String,
        toWalletAddress: String,
        bridgeProvider: String
    ): Result<BridgeQuoteResponse>
}
