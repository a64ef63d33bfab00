package oddz.data

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.network.ChainApiService
import app.wallet.util.getResponse
import java.math.BigDecimal

/**
 * Each call hands its API request to getResponse, which builds the Result. Nothing here caches or
 * maps the data.
 */
class OddzOptionsRemoteDataStoreImpl(
    private val unifrontApi: ChainApiService
) : OddzOptionsRemoteDataStore {

    override suspend fun getPositions(walletAddress: String, network: String) : Result<ImageDataModel> {
        // The API takes network before walletAddress. Both are Strings, so swapping them would
        // still compile.
        return getResponse { unifrontApi.getOddzPositions(network, walletAddress) }
    }

    override suspend fun getHistoryDetail(id: Int, walletAddress: String, network: String) : Result<OddzOptionDetail> {
        // id goes first, then network and walletAddress, the reverse of this method's order.
        return getResponse { unifrontApi.getOddzHistoryById(id, network, walletAddress) }
    }

    override suspend fun getPositionDetail(id: Int, walletAddress: String, network: String) : Result<OddzOptionDetail> {
        return getResponse { unifrontApi.getOddzPositionById(id, network, walletAddress) }
    }

    override suspend fun getHistory(walletAddress: String, network: String) : Result<OddzHistory> {
        return getResponse { unifrontApi.getOddzHistory(network, walletAddress) }
    }

    override suspend fun getOptionMoves(
        walletAddress: String,
        network: String,
        amount: BigDecimal,
        tokenSymbol: String,
        feeTokenSymbol: String,
        currency: String,
    ): Result<OptionMovesResponse> {
        // Arguments are passed by position in the API's own order, so keep them aligned when
        // either signature changes.
        return getResponse { unifrontApi.getOddzMoves(walletAddress, network, amount, tokenSymbol, feeTokenSymbol, currency) }
    }

    override suspend fun exercisePosition(
        walletAddress: String,
        amount: BigDecimal,
        optionId: Int,
        side: Int,
        network: String,
        tokenSymbol: String,
        feeTokenSymbol: String,
    ): Result<TransactionParams> {
        // The values are forwarded in the same order as this method's parameters.
        return getResponse { unifrontApi.exerciseOddzOption(walletAddress, amount, optionId, side, network, tokenSymbol, feeTokenSymbol) }
    }

    override suspend fun getOptionMovePremiumDetails(
        walletAddress: String,
        amount: BigDecimal,
        quantity: Int,
        strikeToken: String,
        premiumToken: String,
        moveType: String,
        feeToken: String,
        network: String
    ): Result<OptionTradeResponse> {
        // moveType goes first and network comes before walletAddress, unlike this method's
        // parameter order.
        return getResponse { unifrontApi.getOddzMovesByType(moveType, network, walletAddress, amount, quantity, strikeToken, premiumToken, feeToken) }
    }

    override suspend fun oddzBuyOption(
        walletAddress: String,
        network: String,
        premiumToken: String,
        strikeToken: String,
        amount: BigDecimal,
        quantity: Int,
        optionType: String,
        feeToken: String,
        slippage: String
    ): Result<TransactionParams> {
        // The order differs from the signature: amount and network move up, and strikeToken comes
        // before premiumToken.
        return getResponse { unifrontApi.buyOddzEasyOption(walletAddress, amount, network, strikeToken, premiumToken, quantity, optionType, feeToken, slippage) }
    }
}
