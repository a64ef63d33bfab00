/*
 * Gson target for a response envelope. It holds the data payload plus an error flag, code and
 * message, which are private to the class.
 */
package app.balance

import com.google.gson.annotations.SerializedName

data class BzxResponse(
    @SerializedName("data") val data: BzxData,
    @SerializedName(value = "error") private val error: Boolean,
    @SerializedName("error_code") private val errorCode: String?,
    @SerializedName("error_message") private val errorMessage: String?
)
