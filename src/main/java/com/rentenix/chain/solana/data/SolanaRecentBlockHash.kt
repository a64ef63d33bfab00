/*
 * Outer JSON object whose "value" key holds the block hash entry.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaRecentBlockHash(
    @SerializedName("value")
    val value: SolanaBlockHashValue
)
