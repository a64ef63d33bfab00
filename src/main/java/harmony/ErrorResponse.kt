/*
 * Gson-mapped error body holding a numeric code and a message.
 */
package harmony

import com.google.gson.annotations.SerializedName

class ErrorResponse(
    @SerializedName("code")
    private val code: Int,
    @SerializedName("message")
    private val message: String
)
