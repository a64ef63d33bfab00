/*
 * Declares suspending market lookups: info per chain, and a price chart per contract, chain and
 * duration.
 */
package app.jalnelin

import app.common.listitem.Result
import oddz.data.MarketAsset
import oddz.data.MarketDetailsData

interface OddzMarketRepository {

    suspend fun getMarketInfo(chain: String): Result<MarketDetailsData>

    suspend fun getMarketChart(
        duration: Int,
        contractAddress: String,
        chain: String
    ): Result<MarketAsset>
}
