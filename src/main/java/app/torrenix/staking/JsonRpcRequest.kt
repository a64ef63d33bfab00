/*
 * Base JSON-RPC request body for Gson, where subclasses supply method and params and jsonrpc and
 * id default to "2.0" and 1.
 */
package app.torrenix.staking

import com.google.gson.annotations.SerializedName

open class JsonRpcRequest<out T>(
  @SerializedName("params") private val params: List<T>,
  @SerializedName("method") private val method: String,
  @SerializedName("jsonrpc") private val rpc: String = "2.0",
  @SerializedName("id") private val id: Int = 1,
)
