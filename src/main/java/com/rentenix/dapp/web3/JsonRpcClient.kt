/*
 * Sends eth_call JSON-RPC requests to rpcUrl without blocking the caller and reports each outcome
 * to the callback with a request id. ethCall reads fromAddress and rpcUrl when it builds the
 * request, so both must be set before it is called.
 */
package com.rentenix.dapp.web3

import app.json.toJsonObjectOrNull
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

class JsonRpcClient(val callback: Callback?) {

    /**
     * A connect or read timeout reaches onFailure and is reported with the id that was sent.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    var fromAddress: String = ""

    var rpcUrl: String = ""

    fun ethCall(id: Long, toAddress: String, payload: String) {
        // JSONObject.quote escapes each string into a JSON literal; the id goes in as a bare
        // number, and the call runs against the latest block.
        val jsonContent = """
                {"jsonrpc":"2.0","method":"eth_call","params":[{"from": ${JSONObject.quote(this@JsonRpcClient.fromAddress)}, "to": ${JSONObject.quote(toAddress)}, "data": ${JSONObject.quote(payload)}}, "latest"], "id":$id}
            """.trimIndent()
        val mediaType = "application/json".toMediaType()
        val body = jsonContent.toRequestBody(mediaType)

        val request = Request.Builder().url(this@JsonRpcClient.rpcUrl).post(body).build()
        // OkHttp calls these callbacks on its own worker thread, not on the caller's thread.
        httpClient.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onError(id, e)
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body?.string()?.toJsonObjectOrNull()
                // optString with a null fallback gives null for an absent result, so the error branch
                // runs for a non-JSON body, a missing result or an HTTP failure.
                val result = responseBody?.optString("result", null)
                // The id comes from the response, not the request: optLong gives 0 when the key is
                // absent, and 1 is used only when the body is not JSON, so a body {"result":"0x1"}
                // is reported under id 0.
                val requestId = responseBody?.optLong("id") ?: 1
                if (response.isSuccessful && result != null) {
                    callback?.onResult(requestId, result)
                } else {
                    callback?.onError(
                        requestId,
                        RuntimeException("Http Response Not Successful or result is null ")
                    )
                }
            }
        })
    }

    interface Callback {
        fun onResult(id: Long, result: String)
        fun onError(id: Long, error: Throwable)
    }

}
