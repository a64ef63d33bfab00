/*
 * Wraps the parsed JSON reply: the data payload plus an error flag, code and message.
 */
package app.dravinor

import com.google.gson.annotations.SerializedName

data class DravinorResponse(
    @SerializedName("data")
    val data: DravinorData,
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("error_code")
    val errorCode: String,
    @SerializedName("error_message")
    val errorMessage: String
)
