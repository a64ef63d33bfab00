/*
 * Declares a suspending source that returns one page of transaction data for a user address,
 * wrapped in Result.
 */
package binance3

import app.chain2.HistoryPaginationInfo
import app.chain2.UserAddress
import app.common.listitem.Result
import validator.TransactionsData

interface TransactionRepository {

    suspend fun fetchTransactions(
        userAddress: UserAddress,
        paginationInfo: HistoryPaginationInfo,
    ): Result<TransactionsData>
}
