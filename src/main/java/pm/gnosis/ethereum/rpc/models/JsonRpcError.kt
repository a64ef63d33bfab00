/*
 * Holds the numeric code and message text of a JSON-RPC error.
 */
package pm.gnosis.ethereum.rpc.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonRpcError(
  @Json(name = "code")
  val code: Int,
  @Json(name = "message")
  val message: String
)
