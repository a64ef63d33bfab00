/*
 * Suspending Retrofit calls that POST a request body to the root path.
 */
package com.rentenix.chain.solana.data

import retrofit2.http.Body
import retrofit2.http.POST

interface SolanaApi {

    /**
     * Both calls share one path, so only the body tells them apart.
     */
    @POST("/")
    suspend fun getSolanaSignatureStatuses(
        @Body body: SolanaTxStatusRequest
    ): SolanaTxStatusResponse

    @POST("/")
    suspend fun sendSolanaTransaction(
        @Body body: SolanaSendTxRequest
    ): SolanaStringResponse

}
