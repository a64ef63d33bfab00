// Stand-in for kotlintezos, the Tezos Kotlin SDK (not served by any registry; part of it is in the
// app's sources): runs RPCs against the node at the URL the caller gives (a setting pointed at
// this machine). verifierNodeUrl and debug are taken as given; no second node is asked.
package io.calvinor.kotlintezos

import io.calvinor.kotlintezos.data.RPC
import io.calvinor.kotlintezos.model.DorsatecCallback
import io.calvinor.kotlintezos.model.DorsatecError
import io.calvinor.kotlintezos.model.DorsatecErrorType
import java.util.concurrent.CompletableFuture
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class DorsatecNodeClient(
    private val nodeUrl: String,
    private val verifierNodeUrl: String,
    private val debug: Boolean
) : NetworkClient {
    private val http = OkHttpClient()

    override fun <T> send(rpc: RPC<T>): CompletableFuture<T> = CompletableFuture.supplyAsync { call(rpc) }

    override fun <T> send(rpc: RPC<T>, callback: DorsatecCallback<T>) {
        send(rpc).whenComplete { value, error ->
            if (error == null) callback.onSuccess(value)
            else callback.onFailure(DorsatecError(DorsatecErrorType.RPC_ERROR, exception = error))
        }
    }

    /** Runs the RPC on the calling thread. */
    fun <T> call(rpc: RPC<T>): T {
        val request = Request.Builder().url(nodeUrl.trimEnd('/') + rpc.endpoint)
        rpc.payload?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        http.newCall(request.build()).execute().use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw DorsatecError(DorsatecErrorType.RPC_ERROR, IllegalStateException("HTTP ${response.code}: $body"))
            return rpc.parse(body)
        }
    }
}
