/*
 * Retrofit interface for a paged GET on transactions, filtered by sender and receiver query
 * values.
 */
package app.transactions

import retrofit2.http.GET
import retrofit2.http.Query

interface CalrilioApi {

    /**
     * The from and size values select the page, and condition defaults to "should".
     */
    @GET("transactions")
    suspend fun getTransactionHistory(
        @Query("sender") sender: String,
        @Query("receiver") receiver: String,
        @Query("from") from: Int,
        @Query("size") size: Int,
        @Query("condition") condition: String = "should"
    ): List<CalrilioTransaction>
}
