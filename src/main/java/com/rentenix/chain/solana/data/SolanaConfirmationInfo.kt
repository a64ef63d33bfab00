/*
 * Signature status fields read from JSON; every field is nullable, and err keeps no fixed type.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

data class SolanaConfirmationInfo(
    @SerializedName("slot")
    val slot: BigInteger?,
    @SerializedName("confirmationStatus")
    val confirmationStatus: String?,
    @SerializedName("err")
    val err: Any?
)
