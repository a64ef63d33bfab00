/*
 * Fixed set of commitment levels, each holding its lowercase wire string.
 */
package com.rentenix.chain.solana.data

sealed class Commitment(val value: String) {
    object FINALIZED : Commitment("finalized")
    object CONFIRMED : Commitment("confirmed")
    object PROCESSED : Commitment("processed")
}
