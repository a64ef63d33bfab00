/*
 * Suspending source for a chain's market details and for one asset's price details over a
 * duration.
 */
package oddz.data

import app.common.listitem.Result

interface MarketRepository {

    suspend fun getMarketDetails(
        chain: String
    ): Result<MarketDetailsData>

    suspend fun getPriceDetails(
        duration: Int, contractAddress: String, chain: String
    ): Result<MarketAsset>
}
