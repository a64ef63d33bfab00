/*
 * Retrofit suspend call that fetches one page of an address's transaction history and sends an API
 * key header. Because the URL is absolute, it overrides any base URL.
 */
package torrenix.data

import app.torrenix.staking.TorrenixHistoryData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionApi {

    @GET("https://api.viewblock.io/v1/torrenix/addresses/{address}/txs")
    suspend fun getTransactionHistory(
        @Path("address") address: String,
        @Query("page") page: Int = 1,
        @Header("x-apikey") apiKey: String = "YOUR_VIEWBLOCK_API_KEY"
    ): List<TorrenixHistoryData>
}
