/*
 * Holds an error's numeric code and message, which Gson reads from the JSON keys "code" and
 * "message".
 */
package app.wallet.util

import com.google.gson.annotations.SerializedName

data class BadRequestErrorData(
    @SerializedName("code") val errorCode: Int,
    @SerializedName("message") val errorMessage: String
)
