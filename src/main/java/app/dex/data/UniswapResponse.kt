/*
 * Gson-mapped response holding UniswapData plus an error flag and optional error code and message.
 */
package app.dex.data

import com.google.gson.annotations.SerializedName

data class UniswapResponse(
  @SerializedName("data") var data: UniswapData,
  @SerializedName("error") var error: Boolean,
  @SerializedName("error_code") var errorCode: String?,
  @SerializedName("error_message") var errorMessage: String?
)
