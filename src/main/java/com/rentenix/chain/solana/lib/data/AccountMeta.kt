package com.rentenix.chain.solana.lib.data

import im.BridgeChainData

/**
 * Data class: equality and hashCode cover the key and both flags, all reassignable.
 */
data class AccountMeta(
    var publicKey: BridgeChainData,
    var isSigner: Boolean,
    var isWritable: Boolean
)
