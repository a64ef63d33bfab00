/*
 * Holds a JSON-RPC reply as either a result or an error; setError builds an error with code 0.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

open class SolanaResponse<T>(
    @SerializedName("result")
    val result: T? = null,
    @SerializedName("error")
    var error: SolanaError? = null
) {

    fun setError(message: String) {
        error = SolanaError(message = message, code = 0)
    }
}
