/*
 * Gson wrapper for the list read from the "iearn" key, possibly null.
 */
package app.earn

import com.google.gson.annotations.SerializedName

data class EarnResponse(
    @SerializedName("iearn")
    var iearnList: List<IEarn>?
)
