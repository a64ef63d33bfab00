/*
 * Tests the Solana Transaction class on hand-built wire bytes. Each test parses an unsigned
 * transaction together with a replacement block hash, signs with one key and serializes. It then
 * checks that the message part now carries the new hash and that the first signature slot verifies
 * under Bouncy Castle's Ed25519. A key that is not a required signer is refused.
 */
package com.rentenix.chain.solana.lib

import org.bitcoinj.core.Base58
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TransactionTest {

    /**
     * A fixed seed of bytes 0 to 31, so the key pair is the same in every run.
     */
    private val keyPair = KeyPair.fromSeed(ByteArray(32) { it.toByte() })
    /**
     * A second account key, which the header marks as read-only and unsigned.
     */
    private val otherKey = ByteArray(32) { 7 }
    private val oldHash = ByteArray(32) { 1 }
    /**
     * Differs from oldHash, so a serialized message can only match message(newHash) if the hash
     * was replaced.
     */
    private val newHash = ByteArray(32) { 2 }

    // Header (1 signer, 0 read-only signed, 1 read-only unsigned), two keys, the block hash, no
    // instructions.
    private fun message(blockHash: ByteArray) =
        byteArrayOf(1, 0, 1, 2) + keyPair.publicKey.bytes + otherKey + blockHash + byteArrayOf(0)

    /**
     * A signature count of 1, then 64 zero bytes as the empty slot, then the message.
     */
    private fun unsigned(message: ByteArray) = byteArrayOf(1) + ByteArray(64) + message

    /**
     * Checks an Ed25519 signature over message with the fixed key pair's public key.
     */
    private fun verifies(signature: ByteArray, message: ByteArray) = Ed25519Signer().run {
        init(false, Ed25519PublicKeyParameters(keyPair.publicKey.bytes, 0))
        update(message, 0, message.size)
        verifySignature(signature)
    }

    @Test
    fun signsTheMessageCarryingTheNewBlockHash() {
        // The new hash is passed in Base58, the form parseTransaction takes.
        val tx = Transaction.parseTransaction(unsigned(message(oldHash)), Base58.encode(newHash))
        tx.partialSign(keyPair)
        val bytes = tx.serialize()

        // Byte 0 is the signature count, bytes 1 to 64 are the signature, and the message starts
        // at byte 65.
        val signed = bytes.copyOfRange(65, bytes.size)
        assertArrayEquals(byteArrayOf(1), bytes.copyOfRange(0, 1))
        assertArrayEquals(message(newHash), signed)
        // The signature covers the message as serialized, including the new hash.
        assertTrue(verifies(bytes.copyOfRange(1, 65), signed))
    }

    @Test
    fun aVersionedMessageKeepsItsPrefixAndGetsTheHashAfterTheKeys() {
        // The 0x80 prefix goes in front and an extra zero byte at the end. Both must come back
        // unchanged while the hash between them is replaced.
        val versioned = byteArrayOf(0x80.toByte()) + message(oldHash) + byteArrayOf(0)
        val tx = Transaction.parseTransaction(unsigned(versioned), Base58.encode(newHash))
        tx.partialSign(keyPair)
        val signed = tx.serialize().let { it.copyOfRange(65, it.size) }

        assertArrayEquals(byteArrayOf(0x80.toByte()) + message(newHash) + byteArrayOf(0), signed)
    }

    /**
     * A key from a seed of nines matches neither account key in the message, so partialSign throws
     * IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException::class)
    fun aKeyThatIsNotARequiredSignerIsRefused() {
        Transaction.parseTransaction(unsigned(message(oldHash)), Base58.encode(newHash))
            .partialSign(KeyPair.fromSeed(ByteArray(32) { 9 }))
    }
}
