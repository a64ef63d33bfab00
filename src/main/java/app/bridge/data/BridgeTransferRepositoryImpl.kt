/*
 * Fetches bridge data from a remote data store and turns the raw responses into the token,
 * estimate and transaction types that BridgeService exposes. Each method passes its arguments by
 * name to the matching remoteDataStore call. Tokens go through exchangeTokensDataMapper, estimates
 * go through bridgeDataMapper, and transaction data is returned as the store gave it. No state is
 * kept between calls.
 */
package app.bridge.data

import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.exchange.TransactionParams
import app.wallet.util.map
import exchange.data.ExchangeTokensDataMapper
import wallet2.BridgeService

class BridgeTransferRepositoryImpl(
    private val remoteDataStore: BridgeTransferRemoteDataStore,
    private val bridgeDataMapper: BridgeDataMapper,
    private val exchangeTokensDataMapper: ExchangeTokensDataMapper,
) : BridgeService {

    override suspend fun getBridgeTokens(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        bridgeProvider: String
    ): List<ExchangeToken>? {
        val response = remoteDataStore.getBridgeTokens(
            fromChainId = fromChainId,
            fromTokenAddress = fromTokenAddress,
            toChainId = toChainId,
            bridgeProvider = bridgeProvider
        )
        // A null response stays null, so callers can tell a missing answer from an empty token
        // list; otherwise mapTokens converts the whole response at once.
        return response?.let(exchangeTokensDataMapper::mapTokens)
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
    ): Result<BridgeEstimateData> {
        val estimateResponse = remoteDataStore.getBridgeQuote(
            fromChainId = fromChainId,
            fromTokenAddress = fromTokenAddress,
            toChainId = toChainId,
            toTokenAddress = toTokenAddress,
            fromAmountWithDecimals = fromAmountWithDecimals,
            fromWalletAddress = fromWalletAddress,
            toWalletAddress = toWalletAddress,
            bridgeProvider = bridgeProvider
        )
        // The store's Result is converted with mapEstimate through the map helper from
        // app.wallet.util, so callers receive BridgeEstimateData rather than the raw estimate
        // response.
        return estimateResponse.map(bridgeDataMapper::mapEstimate)
    }

    override suspend fun getBridgeTransaction(
        fromChainId: String,
        fromTokenAddress: String,
        toChainId: String,
        toTokenAddress: String,
        fromAmountWithDecimals: String,
        fromWalletAddress: String,
        toWalletAddress: String,
        bridgeProvider: String
    ): Result<TransactionParams> {
        // No mapper is applied here because the store already yields a Result of
        // TransactionParams, which is returned directly.
        return remoteDataStore.getBridgeTransactionData(
            fromChainId = fromChainId,
            fromTokenAddress = fromTokenAddress,
            toChainId = toChainId,
            toTokenAddress = toTokenAddress,
            fromAmountWithDecimals = fromAmountWithDecimals,
            fromWalletAddress = fromWalletAddress,
            toWalletAddress = toWalletAddress,
            bridgeProvider = bridgeProvider
        )
    }

}
