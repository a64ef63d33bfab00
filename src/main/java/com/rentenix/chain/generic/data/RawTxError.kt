package com.rentenix.chain.generic.data

import com.google.gson.annotations.SerializedName

/**
 * The error a node's JSON-RPC answer carries instead of a result.
 */
data class RawTxError(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String?
)
