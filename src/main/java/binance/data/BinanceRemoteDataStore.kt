/*
 * Declares the remote calls for Binance data: paged transactions for an address and account assets
 * for an optional user address, each returned as a Result.
 */
package binance.data

import app.chain2.UserAddress
import app.common.listitem.Result
import binance2.BinanceAccountResponse
import binance3.BinanceTransactions

interface BinanceRemoteDataStore {

    suspend fun getBinanceTransactions(
        address: String,
        isTestNet: Boolean,
        page: Int,
        size: Int
    ): Result<BinanceTransactions>

    suspend fun getBinanceAssets(userAddress: UserAddress?): Result<BinanceAccountResponse>

}
