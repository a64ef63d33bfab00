/*
 * Implements OddzApi by passing each call straight to ChainApiService inside getResponse, so every
 * method returns a Result of the typed response. The read calls cover positions, history and
 * single-option detail. The trade calls (create, close, move, open) return either move data or
 * TransactionParams. No state is kept between calls, so the methods can be called in any order.
 */
package oddz.data

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.network.ChainApiService
import app.wallet.util.getResponse
import java.math.BigDecimal

class OddzOptionsRemoteDataStoreImpl(
    private val unifrontApi: ChainApiService
) : OddzApi {

    override suspend fun getOptions(address: String, chain: String) : Result<OddzOptions> {
        // The service takes chain before address, the reverse of this method's parameters. The
        // same swap applies in getSummary.
        return getResponse { unifrontApi.getOddzPositions(chain, address) }
    }

    /**
     * Looks the option up through the history-by-id endpoint. getOptionDetailFor uses the
     * position-by-id endpoint and returns the same OddzOptionDetail type.
     */
    override suspend fun getOptionDetail(optionId: Int, address: String, chain: String) : Result<OddzOptionDetail> {
        return getResponse { unifrontApi.getOddzHistoryById(optionId, chain, address) }
    }

    /**
     * Same argument order as getOptionDetail (optionId, chain, address); only the endpoint
     * differs.
     */
    override suspend fun getOptionDetailFor(optionId: Int, address: String, chain: String) : Result<OddzOptionDetail> {
        return getResponse { unifrontApi.getOddzPositionById(optionId, chain, address) }
    }

    override suspend fun getSummary(address: String, chain: String) : Result<OddzHistory> {
        return getResponse { unifrontApi.getOddzHistory(chain, address) }
    }

    /**
     * Arguments go to getOddzMoves in signature order. The OptionMovesResponse result carries the
     * price and the list of moves for the contract.
     */
    override suspend fun createOrder(
        walletAddress: String,
        contractAddress: String,
        slippage: BigDecimal,
        expiration: String,
        optionType: String,
        chain: String,
    ): Result<OptionMovesResponse> {
        return getResponse { unifrontApi.getOddzMoves(walletAddress, contractAddress, slippage, expiration, optionType, chain) }
    }

    /**
     * Closing maps to the exercise endpoint. All seven arguments are passed in signature order,
     * including the deadline as an Int.
     */
    override suspend fun closeOption(
        fromWalletAddress: String,
        slippage: BigDecimal,
        deadLine: Int,
        optionId: Int,
        tradeQuantity: String,
        chain: String,
        assetTokenContractAddress: String
    ): Result<TransactionParams> {
        return getResponse { unifrontApi.exerciseOddzOption(fromWalletAddress, slippage, deadLine, optionId, tradeQuantity, chain, assetTokenContractAddress) }
    }

    /**
     * Here expiration is an Int, while createOrder takes it as a String.
     */
    override suspend fun moveOption(
        contractAddress: String,
        slippage: BigDecimal,
        expiration: Int,
        optionType: String, chain: String,
        moveType: String,
        quantity: String,
        walletAddress: String,
    ): Result<OptionTradeResponse> {
        // moveType goes first and walletAddress second, unlike this method's parameter order.
        return getResponse { unifrontApi.getOddzMovesByType(moveType, walletAddress, contractAddress, slippage, expiration, optionType, chain, quantity) }
    }

    override suspend fun openOption(
        walletAddress: String,
        assetTokenContractAddress: String,
        optionPremium: String,
        optionType: String,
        slippage: BigDecimal,
        expiration: Int,
        strikePrice: String,
        tradeQuantity: String,
        chain: String
    ): Result<TransactionParams> {
        // The order differs from the signature: slippage moves up, before the contract address.
        return getResponse { unifrontApi.buyOddzEasyOption(walletAddress, slippage, assetTokenContractAddress, optionType, optionPremium, expiration, strikePrice, tradeQuantity, chain) }
    }
}
