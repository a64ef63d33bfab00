/*
 * Byte sizes of a Solana message header, recent blockhash and public key.
 */
package com.rentenix.chain.solana.lib.utils

object SolanaConstants {

    const val HEADER_LENGTH = 3

    const val RECENT_BLOCK_HASH_LENGTH = 32

    const val PUBKEY_LENGTH = 32
}
