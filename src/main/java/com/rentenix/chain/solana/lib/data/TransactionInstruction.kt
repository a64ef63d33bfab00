package com.rentenix.chain.solana.lib.data

import im.BridgeChainData

/**
 * Omitting data gives a fresh empty array for each instance.
 */
data class TransactionInstruction(
    val programId: BridgeChainData,
    val keys: List<AccountMeta>,
    val data: ByteArray = ByteArray(0),
)
