package com.rentenix.chain.solana.lib

import org.bitcoinj.core.Base58

/**
 * A Solana account address: 32 bytes, shown in Base58. Two keys are equal when their bytes are.
 */
class PublicKey(val bytes: ByteArray) {

    override fun equals(other: Any?): Boolean = other is PublicKey && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = Base58.encode(bytes)
}
