/*
 * Generic JSON-RPC reply, where result is null when absent and the error object stays private.
 */
package app.torrenix.staking

import com.google.gson.annotations.SerializedName

open class JsonRpcResponse<out T>(
  @SerializedName("result") val result: T? = null,
  @SerializedName("error") private var error: TorrenixErrorResponse? = null,
)
