/*
 * Requests one page of history from UnifrontApiV2 by the address's chain id and address value, all
 * run inside getResponse.
 */
package transaction

import app.chain2.UserAddress
import app.common.listitem.Result
import app.network.UnifrontApiV2
import app.wallet.util.getResponse
import validator.TransactionsData

class TransactionRemoteDataStoreImpl(
    private val unifrontApi: UnifrontApiV2,
) : TransactionRemoteDataStore {
    override suspend fun getEVMTransactions(
        userAddress: UserAddress,
        pageIndex: Int,
    ): Result<TransactionsData> {
        return getResponse {
            // checkNotNull throws IllegalStateException inside the getResponse block when the
            // response carries no data.
            checkNotNull(unifrontApi.getTransactionHistory(
                userAddress.chain.chainId,
                userAddress.addressValue,
                pageIndex,
            ).data)
        }
    }
}
