/*
 * Contract for bridge lookups between chains through a named provider. It lists the tokens
 * reachable from a source token, then gives a quote, then gives transaction params for a transfer.
 * Quote and transaction take identical arguments, with the amount passed as a string already
 * scaled by decimals.
 */
package wallet2

import app.bridge.data.BridgeEstimateData
import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.exchange.TransactionParams

interface BridgeService {
    suspend fun getBridgeTokens(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        bridgeProvider: String
    ): List<ExchangeToken>?

    suspend fun getBridgeQuote(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        toTokenAddress: String,
        fromAmountWithDecimals: String,
        fromWalletAddress: String,
        toWalletAddress: String,
        bridgeProvider: String
    ): Result<BridgeEstimateData?>

    /**
     * Same inputs as getBridgeQuote, but it returns the params needed to submit the transfer and
     * not an estimate.
     */
    suspend fun getBridgeTransaction(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        toTokenAddress: String,
        fromAmountWithDecimals: String,
        fromWalletAddress: String,
        toWalletAddress: String,
        bridgeProvider: String
    ): Result<TransactionParams?>
}
