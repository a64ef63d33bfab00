/*
 * Bundles a program key, its account metas and instruction bytes, which are empty by default.
 */
package com.rentenix.chain.solana.lib.data

import com.rentenix.chain.solana.lib.PublicKey

data class TransactionInstruction(
    val programId: PublicKey,
    val keys: List<AccountMeta>,
    val data: ByteArray = ByteArray(0),
)
