/*
 * Pairs a public key and a secret key, both kept as raw byte arrays.
 */
package com.rentenix.chain.solana.lib.data

data class Ed25519Keypair(
    val publicKey: ByteArray,
    val secretKey: ByteArray,
)
