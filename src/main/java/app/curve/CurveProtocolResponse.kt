/*
 * Gson-mapped response envelope holding a Data payload alongside error flag, code and message, all
 * nullable.
 */
package app.curve

import com.google.gson.annotations.SerializedName

data class CurveProtocolResponse(
    @SerializedName("error_message") val errorMessage: String? = null,
    @SerializedName("data") val data: Data? = null,
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("error") val error: Boolean? = null
)
