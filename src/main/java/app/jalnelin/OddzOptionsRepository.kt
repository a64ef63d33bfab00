/*
 * Declares the suspending data operations for options trading: reading option details, user
 * options and summaries, quoting trades, building buy and sell transaction parameters, and storing
 * slippage settings. Calls that take a wallet address and chain return a Result. The
 * selected-wallet and slippage calls do not return a Result.
 */
package app.jalnelin

import app.common.listitem.Result
import app.exchange.TransactionParams
import app.wallet.SimpleWallet
import oddz.data.OddzHistory
import oddz.data.OddzOptionDetail
import oddz.data.OddzOptions
import oddz.data.OptionMovesResponse
import oddz.data.OptionTradeResponse
import java.math.BigDecimal

interface OddzOptionsRepository {
    suspend fun getOptionStatus(
        optionId: Int,
        address: String,
        chain: String
    ): Result<OddzOptionDetail>

    suspend fun getUserOptions(
        address: String,
        chain: String
    ): Result<OddzOptions>

    suspend fun getOption(
        optionId: Int,
        address: String,
        chain: String
    ): Result<OddzOptionDetail>

    /**
     * OddzMarketTradeUseCaseImpl.quoteTrade forwards to this method unchanged.
     */
    suspend fun quoteTrade(
        contractAddress: String,
        expiration: Int,
        optionType: String,
        chain: String,
        moveType: String,
        quantity: String,
        walletAddress: String
    ): Result<OptionTradeResponse>

    suspend fun getOptionsSummary(
        address: String,
        chain: String
    ): Result<OddzHistory>

    suspend fun getSelectedWallet(): SimpleWallet?

    suspend fun createBuyOrder(
        walletAddress: String,
        assetTokenContractAddress: String,
        optionPremium: String,
        optionType: String,
        expiration: Int,
        strikePrice: String,
        tradeQuantity: String,
        chain: String
    ): Result<TransactionParams>

    suspend fun setSlippage(slippage: BigDecimal, deadline: Int)

    /**
     * Returns a Pair of BigDecimal and Int, the same types setSlippage takes as slippage and
     * deadline.
     */
    suspend fun getSlippageSettings(): Pair<BigDecimal, Int>

    /**
     * Identifies the option by optionId, whereas createBuyOrder describes it by premium, type,
     * expiration and strike price.
     */
    suspend fun createSellOrder(
        fromWalletAddress: String,
        optionId: Int,
        tradeQuantity: String,
        chain: String,
        assetTokenContractAddress: String
    ): Result<TransactionParams>

    /**
     * Takes expiration as a String, while quoteTrade takes it as an Int.
     */
    suspend fun getOptionPosition(
        walletAddress: String,
        contractAddress: String,
        expiration: String,
        optionType: String,
        chain: String
    ): Result<OptionMovesResponse>
}
