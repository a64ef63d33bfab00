/*
 * Links a public key to a signature that may be null and can be set later.
 */
package com.rentenix.chain.solana.lib.data

import com.rentenix.chain.solana.lib.PublicKey

data class SignaturePubKeyPair(
    var signature: ByteArray?,
    val publicKey: PublicKey,
)
