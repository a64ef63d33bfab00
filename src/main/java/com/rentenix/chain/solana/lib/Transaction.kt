package com.rentenix.chain.solana.lib

import com.rentenix.chain.solana.lib.data.MessageHeader
import com.rentenix.chain.solana.lib.data.SignaturePubKeyPair
import com.rentenix.chain.solana.lib.utils.SolanaConstants
import com.rentenix.chain.solana.lib.utils.SolanaShortVec
import org.bitcoinj.core.Base58

/**
 * A serialized Solana transaction: its signature slots, one for each required signer in the order
 * of the message's account keys, and the message they sign (legacy or versioned).
 */
class Transaction private constructor(
    private val signatures: List<SignaturePubKeyPair>,
    private val message: ByteArray,
) {

    /**
     * Signs the message with the key pair and fills that signer's slot; the other slots stay as
     * they are. A key that is not a required signer of the message is refused.
     */
    fun partialSign(keyPair: KeyPair) {
        val slot = signatures.firstOrNull { it.publicKey == keyPair.publicKey }
            ?: throw IllegalArgumentException("Unknown signer: ${keyPair.publicKey}")
        slot.signature = keyPair.sign(message)
    }

    /**
     * The wire form: the signature count, each signature (64 zero bytes for a slot not yet
     * signed), then the message.
     */
    fun serialize(): ByteArray =
        signatures.fold(SolanaShortVec.encodeLength(signatures.size)) { bytes, pair ->
            bytes + (pair.signature ?: ByteArray(SIGNATURE_LENGTH))
        } + message

    companion object {
        private const val SIGNATURE_LENGTH = 64
        private const val VERSION_PREFIX_MASK = 0x80

        /**
         * Reads a serialized transaction and puts recentBlockHash (Base58) in its message.
         */
        fun parseTransaction(bytes: ByteArray, recentBlockHash: String): Transaction {
            val (signatureCount, afterCount) = SolanaShortVec.decodeLength(bytes)
            val message = afterCount.copyOfRange(signatureCount * SIGNATURE_LENGTH, afterCount.size)

            // A versioned message starts with one prefix byte before the header.
            var offset = if (message[0].toInt() and VERSION_PREFIX_MASK != 0) 1 else 0
            val header = MessageHeader(message[offset], message[offset + 1], message[offset + 2])
            offset += SolanaConstants.HEADER_LENGTH
            val (keyCount, afterKeyCount) = SolanaShortVec.decodeLength(message.copyOfRange(offset, message.size))
            val keysStart = message.size - afterKeyCount.size
            val keys = List(keyCount) {
                val start = keysStart + it * SolanaConstants.PUBKEY_LENGTH
                PublicKey(message.copyOfRange(start, start + SolanaConstants.PUBKEY_LENGTH))
            }
            val blockHash = Base58.decode(recentBlockHash)
            require(blockHash.size == SolanaConstants.RECENT_BLOCK_HASH_LENGTH) { "Bad block hash: $recentBlockHash" }
            blockHash.copyInto(message, keysStart + keyCount * SolanaConstants.PUBKEY_LENGTH)

            val signers = header.numRequiredSignatures.toInt() and 0xff
            val slots = keys.take(signers).mapIndexed { index, key ->
                val start = index * SIGNATURE_LENGTH
                val signature = if (index < signatureCount) afterCount.copyOfRange(start, start + SIGNATURE_LENGTH) else null
                SignaturePubKeyPair(signature?.takeUnless { sig -> sig.all { it == 0.toByte() } }, key)
            }
            return Transaction(slots, message)
        }
    }
}
