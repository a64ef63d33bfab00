/*
 * Base JSON-RPC 2.0 request body: Gson writes each field under its SerializedName key, and every
 * request sends id 1 unless a subclass overrides it.
 */
package app.staking.rpc

import com.google.gson.annotations.SerializedName

open class JsonRpcRequest<T>(
    @SerializedName("params")
    private val params: List<T>,
    @SerializedName("method") private val method: String,
    @SerializedName("jsonrpc") private val jsonrpc: String = "2.0",
    @SerializedName("id") private val id: Int = 1
)
