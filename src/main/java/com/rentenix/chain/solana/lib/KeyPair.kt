package com.rentenix.chain.solana.lib

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer

/**
 * An ed25519 key pair made from a 32-byte seed (the first 32 bytes of a longer secret key).
 */
class KeyPair private constructor(private val privateKey: Ed25519PrivateKeyParameters) {

    val publicKey: PublicKey = PublicKey(privateKey.generatePublicKey().encoded)

    fun sign(message: ByteArray): ByteArray = Ed25519Signer().run {
        init(true, privateKey)
        update(message, 0, message.size)
        generateSignature()
    }

    companion object {
        fun fromSeed(seed: ByteArray): KeyPair = KeyPair(Ed25519PrivateKeyParameters(seed, 0))
    }
}
