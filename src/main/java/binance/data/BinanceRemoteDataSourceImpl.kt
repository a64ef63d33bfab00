/*
 * Fetches Binance transactions and account assets from the chain API service, wrapping each call
 * with getResponse so callers receive a Result.
 */
package binance.data

import app.chain2.UserAddress
import app.common.listitem.Result
import app.network.ChainApiService
import app.wallet.util.getResponse
import binance2.BinanceAccountResponse
import binance3.BinanceTransactions

class BinanceRemoteDataSourceImpl(
    private val unifrontApi: ChainApiService,

    private val bepSwapApi: BepSwapApi
) :
    BinanceRemoteDataStore {

    override suspend fun getBinanceTransactions(
        address: String,
        isTestNet: Boolean,
        page: Int,
        size: Int
    ): Result<BinanceTransactions> =
        getResponse {
            // The copy writes the queried address into the returned transactions, overwriting
            // whatever the response carried in that field.
            unifrontApi.getBinanceTransactions(address, page, size).data.copy(
                userAddress = address

            )
        }

    override suspend fun getBinanceAssets(userAddress: UserAddress?): Result<BinanceAccountResponse> =
        getResponse {
            // With a null userAddress, both the address and the test-net flag reach the API as
            // null.
            unifrontApi.getBinanceAccount(
                userAddress?.addressValue,
               userAddress?.chain?.isTestNet
            )
        }
}
