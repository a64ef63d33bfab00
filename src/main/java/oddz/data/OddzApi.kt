/*
 * Declares suspend operations for an options service, split into reads (option list, one option's
 * detail, account summary) and trade builders (create, close, move, open), and each of them
 * returns a Result wrapping its own response type. Every method takes a chain string, so the
 * caller picks the network on each call. The trade methods take slippage as a BigDecimal, while
 * premiums, strike prices and quantities are passed as strings.
 */
package oddz.data

import app.common.listitem.Result
import app.exchange.TransactionParams
import java.math.BigDecimal

interface OddzApi {

    suspend fun getOptions(address: String, chain: String): Result<OddzOptions>

    suspend fun getOptionDetail(
        optionId: Int,
        address: String,
        chain: String,
    ): Result<OddzOptionDetail>

    suspend fun getOptionDetailFor(
        optionId: Int,
        address: String,
        chain: String
    ): Result<OddzOptionDetail>

    suspend fun getSummary(address: String, chain: String): Result<OddzHistory>

    suspend fun createOrder(
        walletAddress: String,
        contractAddress: String,
        slippage: BigDecimal,
        expiration: String,
        optionType: String,
        chain: String,
    ): Result<OptionMovesResponse>

    /**
     * closeOption and openOption both return TransactionParams, whereas createOrder and moveOption
     * return their own response types.
     */
    suspend fun closeOption(
        fromWalletAddress: String,
        slippage: BigDecimal,
        deadLine: Int,
        optionId: Int,
        tradeQuantity: String,
        chain: String,
        assetTokenContractAddress: String
    ): Result<TransactionParams>

    suspend fun moveOption(
        contractAddress: String,
        slippage: BigDecimal,
        expiration: Int,
        optionType: String, chain: String,
        moveType: String,
        quantity: String,
        walletAddress: String,
    ): Result<OptionTradeResponse>

    suspend fun openOption(
        walletAddress: String,
        assetTokenContractAddress: String,
        optionPremium: String,
        optionType: String,
        slippage: BigDecimal,
        expiration: Int,
        strikePrice: String,
        tradeQuantity: String,
        chain: String
    ): Result<TransactionParams>
}
