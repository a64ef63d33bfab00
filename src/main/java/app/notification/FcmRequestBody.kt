/*
 * Holds a push token, wallet addresses, platform and device id, sent as JSON, addresses under
 * wallet_ids.
 */
package app.notification

import com.google.gson.annotations.SerializedName

data class FcmRequestBody(

    @SerializedName("fcm_token")
    private val fcmToken: String,

    @SerializedName("wallet_ids")
    private val addresses: List<String>,

    @SerializedName("platform")
    private val platform: String,

    @SerializedName("device_id")
    private val deviceId: String,
)
