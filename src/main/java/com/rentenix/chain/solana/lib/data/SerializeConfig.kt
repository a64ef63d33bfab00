/*
 * Carries two serialization flags, both true unless a caller passes false.
 */
package com.rentenix.chain.solana.lib.data

class SerializeConfig(
    val requireAllSignatures: Boolean = true,
    val verifySignatures: Boolean = true,
)
