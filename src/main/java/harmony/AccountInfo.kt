package harmony

import com.google.gson.annotations.SerializedName

/**
 * Gas price and gas limit the backend gives for a non-EVM chain's transactions.
 */
data class AccountInfo(
    @SerializedName("gasPrice")
    val gasPrice: String?,
    @SerializedName("gasLimit")
    val gasLimit: String?
)
