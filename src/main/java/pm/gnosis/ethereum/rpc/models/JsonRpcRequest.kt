/*
 * Holds one JSON-RPC call: method name, params and id, serialized under the shown keys, with
 * version, params and id defaulted.
 */
package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonRpcRequest(
        @Json(name = "jsonrpc")
        val jsonRpc: String = "2.0",
        @Json(name = "method")
        val method: String,
        @Json(name = "params")
        val params: List<Any> = emptyList(),
        @Json(name = "id")
        val id: Int = 1
)
