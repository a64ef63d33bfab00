/*
 * Carries a single status string that Gson reads from the JSON status key.
 */
package transaction.model

import com.google.gson.annotations.SerializedName

class StatusResponse(
    @SerializedName("status")
    val status: String
)
