/*
 * Contract for fetching one page of a user address's EVM transaction history as a Result.
 */
package transaction

import app.chain2.UserAddress
import app.common.listitem.Result
import validator.TransactionsData

interface TransactionRemoteDataStore {
    suspend fun getEVMTransactions(
        userAddress: UserAddress,
        pageIndex: Int,
    ): Result<TransactionsData>
}
