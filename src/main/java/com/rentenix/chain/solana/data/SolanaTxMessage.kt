/*
 * Wraps the accountKeys list, whose first two entries SolanaTxDetail passes to TokenTransaction.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaTxMessage(
    @SerializedName("accountKeys") val accountInfos: List<String>
)
