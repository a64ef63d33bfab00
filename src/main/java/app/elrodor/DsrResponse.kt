package app.elrodor

import com.google.gson.annotations.SerializedName

/**
 * Unlike ElrodorResponse, errorCode and errorMessage are typed non-null here.
 */
data class DsrResponse(
    @SerializedName("data")
    var data: DsrData,
    @SerializedName("error")
    var error: Boolean,
    @SerializedName("error_code")
    var errorCode: String,
    @SerializedName("error_message")
    var errorMessage: String
)
