/*
 * Declares suspending operations to list trade items, request quotes between two contract
 * addresses for a value string, and read the wallet address, an approval flag and a nullable
 * balance for a contract address.
 */
package app.swap

import tradequote.TradeQuoteResponse
import app.trade.TradeListItem
import com.rentenix.chain.ethereum.data.Balance

interface TokenSwapApi {
    suspend fun getTokens(): List<TradeListItem>

    suspend fun quoteExactInput(
        value: String,
        fromTokenContractAddress: String,
        toTokenContractAddress: String
    ): TradeQuoteResponse

    suspend fun quoteExactOutput(
        value: String,
        fromTokenContractAddress: String,
        toTokenContractAddress: String
    ): TradeQuoteResponse

    suspend fun getWalletAddress(): String

    suspend fun hasApproval(): Boolean

    suspend fun getBalance(contractAddress: String): Balance?
}
