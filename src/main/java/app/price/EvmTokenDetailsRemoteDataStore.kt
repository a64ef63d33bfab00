/*
 * Declares the remote calls for token details over a range, a user's data for a token, and paged
 * token transactions on a given chain. Each call is wrapped in a Result.
 */
package app.price

import app.chain2.HistoryPaginationInfo
import app.common.listitem.Result
import validator.TransactionsData

interface EvmTokenDetailsRemoteDataStore {
    suspend fun getTokenDetails(token: String, range: Int, chain: String): Result<EvmTokenDetailsDataModel>
    suspend fun getUserData(address: String, contractAddress: String, chain: String): Result<UserTokenDataModel>
    suspend fun getTokenTransactions(
        address: String,
        contractAddress: String,
        chain: String,
        paginationInfo: HistoryPaginationInfo,
    ): Result<TransactionsData>
}
