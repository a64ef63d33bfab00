/*
 * Gson maps the notification's body, icon and title keys onto these fields.
 */
package app.notification2

import com.google.gson.annotations.SerializedName

data class FcmNotification(
    @SerializedName("body") val body: String,
    @SerializedName("icon") val icon: Int,
    @SerializedName("title") val title: String
)
