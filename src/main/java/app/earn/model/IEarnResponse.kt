/*
 * Gson model for an API response: the payload under "data", plus private error flag, code and
 * message.
 */
package app.earn.model

import com.google.gson.annotations.SerializedName

data class IEarnResponse(
    @SerializedName("data")
    val `data`: IEarnData,
    @SerializedName("error")
    private val error: Boolean,
    @SerializedName("error_code")
    private val errorCode: String,
    @SerializedName("error_message")
    private val errorMessage: String
)
