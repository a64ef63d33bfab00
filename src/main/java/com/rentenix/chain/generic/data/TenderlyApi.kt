/*
 * Declares a suspending Retrofit POST to simulate, sending a TenderlyRequest body with a fixed
 * access-key header and parsing a TenderlyResponse.
 */
package com.rentenix.chain.generic.data

import com.rentenix.chain.generic.data.balances.TenderlyResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

private const val TENDERLY_API_KEY = "YOUR_TENDERLY_ACCESS_KEY"

interface TenderlyApi {
    @Headers("X-Access-Key: $TENDERLY_API_KEY")
    @POST("simulate")
    suspend fun simulateTransaction(@Body tenderlyRequest: TenderlyRequest): TenderlyResponse
}
