/*
 * Declares the chain reads a token price screen needs: chart data for a token over a numeric
 * range, a token's market data for an address and contract, and paginated transaction history. It
 * also declares lookups for a chain label, its native token, whether it is supported, and the
 * currency symbol. The network calls suspend and return Result, take the chain as a String, and
 * the lookups are synchronous.
 */
package priceui

import app.chain2.Chain
import app.chain2.HistoryPaginationInfo
import app.common.listitem.Result
import app.price.EvmTokenDetailsData
import app.price.UserTokenData
import validator.TransactionsData

interface ChainDataRepository {
    fun getChainLabel(chain : Chain): String

    suspend fun getChartData(
        token: String,
        range: Int,
        chain: String
    ): Result<EvmTokenDetailsData>

    suspend fun getTokenMarketData(
        address: String,
        contractAddress: String,
        chain: String
    ): Result<UserTokenData>

    suspend fun getPaginatedTransactions(
        address: String,
        contractAddress: String,
        chain: String,
        paginationInfo: HistoryPaginationInfo
    ): Result<TransactionsData>

    fun getCurrencySymbol(): String

    fun isChainSupported(chain: Chain?): Boolean

    fun getChainNativeToken(chain : Chain?): String
}
