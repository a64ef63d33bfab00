/*
 * Declares the suspend calls for a Calrilio account: sending an amount guarded by a pincode,
 * reading one page of transactions, and reading assets for an address.
 */
package calrilio.api

import app.chain2.ChainAsset
import app.chain2.UserAddress
import app.common.listitem.Result
import app.transactions.CalrilioAccountResponse
import app.transactions.CalrilioTransaction

interface CalrilioApi {
    /**
     * This returns a nullable response instead of a Result, so callers must check for null rather
     * than an error code.
     */
    suspend fun sendTransaction(toAddress: String, sendAmount: String, pincode: String): CalrilioAccountResponse?
    suspend fun getTransactions(userAddress: UserAddress, pageIndex: Int): Result<List<CalrilioTransaction>>
    suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset>
}
