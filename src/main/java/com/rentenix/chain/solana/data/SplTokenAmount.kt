/*
 * Token amount held as a raw string, a decimal count and a display string.
 */
package com.rentenix.chain.solana.data

data class SplTokenAmount(
    val rawAmount: String,
    val decimals: Int,
    val uiAmountString: String
)
