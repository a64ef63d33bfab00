/*
 * Serves market data by sending each call to the matching ChainApiService endpoint with its
 * arguments unchanged, and lets getResponse turn that call's outcome into a Result.
 */
package oddz.data

import app.common.listitem.Result
import app.network.ChainApiService
import app.wallet.util.getResponse

class OddzMarketDetailsRemoteDataStoreImpl(private val unifrontApi: ChainApiService) : MarketRepository {

    override suspend fun getMarketDetails(chain: String): Result<MarketDetailsData> {
      return getResponse { unifrontApi.getOddzMarket(chain) }
    }

    override suspend fun getPriceDetails(
        duration: Int,
        contractAddress: String,
        chain: String
    ): Result<MarketAsset> {
        return getResponse { unifrontApi.getOddzPrices(duration, contractAddress, chain) }
    }


}
