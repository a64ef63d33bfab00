/*
 * Holds the Gson-mapped response envelope: the data payload, an error flag, and an optional error
 * code and message.
 */
package tokenset

import com.google.gson.annotations.SerializedName

data class TokenSetResponse(
        @SerializedName("data") val data: TokenSetData,
        @SerializedName("error") val error: Boolean,
        @SerializedName("error_code") val errorCode: String?,
        @SerializedName("error_message") val errorMessage: String?
)
