package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

/**
 * The error object of a JSON-RPC answer; setError makes one locally with code 0.
 */
data class SolanaError(
    @SerializedName("message") val message: String,
    @SerializedName("code") val code: Int,
)
