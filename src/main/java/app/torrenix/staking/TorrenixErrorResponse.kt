/*
 * Gson target for an error object's numeric code and message.
 */
package app.torrenix.staking

import com.google.gson.annotations.SerializedName

class TorrenixErrorResponse {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("message")
    lateinit var message: String
}
