/*
 * Gson maps a JSON response onto this class: the CyvariaData payload, an error flag, and a
 * nullable code and message.
 */
package app.cyvaria

import app.dex.data.CyvariaData
import com.google.gson.annotations.SerializedName

data class CyvariaResponse(
    @SerializedName("data")
    val data: CyvariaData,
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("error_code")
    val errorCode: String?,
    @SerializedName("error_message")
    val errorMessage: String?
)
