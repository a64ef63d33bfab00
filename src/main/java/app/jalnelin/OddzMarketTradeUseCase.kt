/*
 * Declares trade quoting for an option and a lookup of how much of a token contract the selected
 * wallet holds.
 */
package app.jalnelin

import app.common.listitem.Result
import oddz.data.OptionTradeResponse
import java.math.BigDecimal

interface OddzMarketTradeUseCase {
    suspend fun quoteTrade(
        contractAddress: String,
        expiration: Int,
        optionType: String,
        chain: String,
        moveType: String,
        quantity: String,
        walletAddress: String
    ): Result<OptionTradeResponse>

    suspend fun getTokenQuantity(contractAddress: String): BigDecimal
}
