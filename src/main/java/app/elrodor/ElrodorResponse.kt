/*
 * Gson-mapped response envelope: an error flag with optional code and message beside the
 * ElrodorData payload.
 */
package app.elrodor

import com.google.gson.annotations.SerializedName

data class ElrodorResponse(
    @SerializedName("data")
    var data: ElrodorData,
    @SerializedName("error")
    var error: Boolean,
    @SerializedName("error_code")
    var errorCode: String?,
    @SerializedName("error_message")
    var errorMessage: String?
)
