/*
 * Gson fills this from JSON with collapse_key, data, notification and to keys. Only data and
 * notification are readable outside.
 */
package app.notification2

import com.google.gson.annotations.SerializedName

data class FcmResponseData(
    @SerializedName("collapse_key") private val collapseKey: String,
    @SerializedName("data") val fcmData: FcmData,
    @SerializedName("notification") val fcmNotification: FcmNotification,
    @SerializedName("to") private val to: String
)
