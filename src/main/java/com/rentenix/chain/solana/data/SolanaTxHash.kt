/*
 * Holds one transaction signature, read from the JSON field signature into hash.
 */
package com.rentenix.chain.solana.data

import com.google.gson.annotations.SerializedName

data class SolanaTxHash(@SerializedName("signature") val hash: String)
