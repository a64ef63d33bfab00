/*
 * Gson body carrying addresses and a device id under snake_case keys.
 */
package app.notification

import com.google.gson.annotations.SerializedName

data class FcmUnsubscribeBody(
    @SerializedName("addresses")
    private val addresses: List<String>,
    @SerializedName("device_id")
    private val deviceId: String
)
