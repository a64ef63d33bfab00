package app.transactions

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to a sent Calrilio transaction; address identifies the sent transaction.
 */
data class CalrilioAccountResponse(
    @SerializedName("address")
    val address: String?
)
