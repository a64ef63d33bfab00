/*
 * Gson envelope around an API payload that turns into an ApiResult by way of isSuccess.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

import g7.ApiResult

data class SplResponse<T : Any>(
    @SerializedName("data") val data: T?,
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
) {

    /**
     * An explicit success flag wins; without it, code 0 means success, so a body with only code 5
     * yields Error(5).
     */
    val isSuccess
        get() = success ?: (code == 0)

    /**
     * A successful response must carry non-null data, since data is asserted before being wrapped.
     */
    fun toResponse(): ApiResult<T> {
        return if (isSuccess) ApiResult.Success(data!!) else ApiResult.Error(code)
    }
}
