package transaction.model

import com.google.gson.annotations.SerializedName

/**
 * Hash of a submitted transaction; null when the chain took none.
 */
data class TxSubmitResponse(
    @SerializedName("hash")
    val hash: String?
)
