/*
 * Wraps the Gson-parsed response envelope; it is not Parcelable, and only data is publicly
 * readable.
 */
package dydx.model

import com.google.gson.annotations.SerializedName

data class DyDxResponse(
    @SerializedName("data") val data: DyDxData,
    @SerializedName("error") private val error: Boolean,
    @SerializedName("error_code") private val errorCode: Any?,
    @SerializedName("error_message") private val errorMessage: Any?
)
