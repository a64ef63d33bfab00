/*
 * Wraps the value list of confirmation entries from a status reply.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaTransactionStatus(
    @SerializedName("value")
    val value: List<SolanaConfirmationInfo>
)
