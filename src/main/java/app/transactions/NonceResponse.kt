/*
 * Gson model that reads the "nonce" JSON field as a Long.
 */
package app.transactions

import com.google.gson.annotations.SerializedName

open class NonceResponse {
    @SerializedName("nonce")
    private val nonce: Long = 0

    fun getNonce(): Long {
        return nonce
    }
}
