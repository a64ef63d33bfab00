/*
 * Retrofit endpoint that posts a signed transaction body to "transactions" and parses an
 * AlgoTransactionSource reply.
 */
package app.api

import algo.AlgoTransactionSource
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface TransactionApi {
    @POST(value = "transactions")
    suspend fun postTransaction(@Body signedTx: RequestBody): AlgoTransactionSource
}
