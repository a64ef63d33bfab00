/*
 * Backs the bridge transfer contract with three calls to the unifront API, each forwarding its
 * arguments by name and passing bridgeProvider as the protocol parameter. The transaction and
 * quote calls go through getResponse and unwrap the response data with !!. The token call goes
 * through getDataOrNull and reads the tokens with safe calls, so a missing body there gives null
 * instead of a throw. The transaction result is rewritten so that its sender is the requesting
 * wallet.
 */
package app.bridge.data

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.network.UnifrontApiV2
import app.wallet.util.getDataOrNull
import app.wallet.util.getResponse
import exchange.data.ExchangeTokenDataModel

class BridgeTransferRemoteDataStoreImpl(
    private val unifrontApiV2: UnifrontApiV2
) : BridgeTransferRemoteDataStore {

    override suspend fun getBridgeTransactionData(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        toTokenAddress: String,
        fromAmountWithDecimals: String,
        fromWalletAddress: String,
        toWalletAddress: String,
        bridgeProvider: String
    ): Result<TransactionParams> {
        return getResponse {
            // The returned transaction is copied with from set to fromWalletAddress, so whatever
            // sender the server sent is replaced by the caller's wallet.
            unifrontApiV2.getBridgeTransaction(
                fromChainId = fromChainId,
                fromTokenAddress = fromTokenAddress,
                toChainId = toChainId,
                toTokenAddress = toTokenAddress,
                fromAmountWithDecimals = fromAmountWithDecimals,
                fromWalletAddress = fromWalletAddress,
                toWalletAddress = toWalletAddress,
                protocol = bridgeProvider
            ).data!!.transaction.copy(from = fromWalletAddress)
        }
    }

    override suspend fun getBridgeTokens(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        bridgeProvider: String
    ): List<ExchangeTokenDataModel>? {
        // If either data or tokens is missing, the safe calls make this block produce null.
        return getDataOrNull {
            unifrontApiV2.getBridgeTokens(
                fromChainId = fromChainId,
                fromTokenAddress = fromTokenAddress,
                toChainId = toChainId,
                protocol = bridgeProvider
            ).data?.tokens
        }
    }

    override suspend fun getBridgeQuote(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        toTokenAddress: String,
        fromAmountWithDecimals: String,
        fromWalletAddress: String,
        toWalletAddress: String,
        bridgeProvider: String
    ): Result<BridgeQuoteResponse> {
        // Returns the response data unchanged; the !! throws inside getResponse when data is null.
        return getResponse {
            unifrontApiV2.getBridgeQuote(
                fromChainId = fromChainId,
                fromTokenAddress = fromTokenAddress,
                toChainId = toChainId,
                toTokenAddress = toTokenAddress,
                fromAmountWithDecimals = fromAmountWithDecimals,
                fromWalletAddress = fromWalletAddress,
                toWalletAddress = toWalletAddress,
                protocol = bridgeProvider
            ).data!!
        }
    }
}
