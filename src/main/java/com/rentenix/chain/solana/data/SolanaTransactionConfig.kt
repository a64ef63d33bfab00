/*
 * Send options for sendTransaction: preflight commitment, whether to skip preflight, and the
 * transaction encoding.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

class SolanaTransactionConfig(
    @SerializedName("preflightCommitment")
    val commitment: String,
    @SerializedName("skipPreflight")
    val skipPreflight: Boolean,
    @SerializedName("encoding")
    val encoding: String
)
