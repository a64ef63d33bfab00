/*
 * Repository that forwards history requests to the remote data store and hands back its Result
 * rebuilt case by case.
 */
package transaction

import app.chain2.HistoryPaginationInfo
import app.chain2.UserAddress
import app.common.listitem.Result
import binance3.TransactionRepository
import validator.TransactionsData

class TransactionsRepositoryImpl(
    private val transactionRemoteDataStore: TransactionRemoteDataStore,
) : TransactionRepository {
    override suspend fun fetchTransactions(
        userAddress: UserAddress,
        paginationInfo: HistoryPaginationInfo,
    ): Result<TransactionsData> {
        // The page index is shifted by one, so pagination pageIndex 0 requests remote page 1.
        val result = transactionRemoteDataStore.getEVMTransactions(
            userAddress = userAddress,
            pageIndex = paginationInfo.pageIndex + 1,
        )
        // This when is an expression with no else, so Success and Error cover every Result; each
        // keeps its payload or error.
        return when (result) {
            is Result.Success -> Result.Success(result.data)
            is Result.Error -> Result.Error(result.error)
        }
    }
}
