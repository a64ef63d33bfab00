/*
 * Declares the Binance operations that the rest of the app uses: paged transaction history, a coin
 * transfer authorised by a pincode and carrying a memo, and an address's asset balances. Sending
 * yields a nullable TransactionResponse rather than a Result.
 */
package binance.data

import app.chain2.UserAddress
import app.common.listitem.Result
import app.cosmos.CosmosBalance
import app.cosmos.CosmosCoin
import binance3.BinanceTransactions
import com.rentenix.chain.generic.data.TransactionResponse

interface BinanceRepository {

    suspend fun getTransactions(
        address: String,
        isTestNet: Boolean,
        page: Int,
        size: Int
    ): Result<BinanceTransactions>

    suspend fun sendBinanceMessage(
        toAddress: String,
        token: CosmosCoin,
        pincode: String,
        memoId: String
    ): TransactionResponse?

    suspend fun getAssetBalances(
        address: UserAddress
    ): Result<List<CosmosBalance>>


}
