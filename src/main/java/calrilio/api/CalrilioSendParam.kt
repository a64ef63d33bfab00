/*
 * Holds a send transaction as it is serialized by Gson, with each property mapped to the JSON key
 * given in its SerializedName. Because of that mapping, renaming a property does not change the
 * wire format.
 */
package calrilio.api

import com.google.gson.annotations.SerializedName

/**
 * The amount travels as a String, while nonce, gasPrice and gasLimit are Long and version is Int.
 */
data class CalrilioSendParam(
        @SerializedName("nonce")
        val nonce: Long,
        @SerializedName("value")
        val value: String,
        @SerializedName("receiver")
        val receiver: String,
        @SerializedName("sender")
        val sender: String,
        @SerializedName("gasPrice")
        val gasPrice: Long,
        @SerializedName("gasLimit")
        val gasLimit: Long,
        @SerializedName("data")
        val data: String,
        @SerializedName("chainId")
        val chainId: String,
        @SerializedName("version")
        val version: Int,
        @SerializedName("signature")
        val signature: String
)
