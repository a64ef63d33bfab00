/*
 * Holds the block hash string that Gson reads from the "blockhash" key.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaBlockHashValue(
    @SerializedName("blockhash")
    val recentBlockHash: String
)
