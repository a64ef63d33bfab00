/*
 * Gson-mapped reply holding a typed result or an error; setError records a local failure with code
 * 0.
 */
package com.rentenix.chain.generic.data

import com.google.gson.annotations.SerializedName

open class RawTxResponse<T>(
    @SerializedName("result")
    val result: T? = null,
    @SerializedName("error")
    var error: RawTxError? = null
) {
    fun setError(message: String) {
        error = RawTxError(0, message)
    }
}
