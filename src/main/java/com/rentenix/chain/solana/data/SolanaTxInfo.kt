/*
 * Transaction section of a detail reply: its message plus the signatures list, stored as txHashes.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaTxInfo(
    @SerializedName("message") val message: SolanaTxMessage,
    @SerializedName("signatures") val txHashes: List<String>
)
