/*
 * Describes an instruction by integer program and account indices, with its data kept as a string.
 */
package com.rentenix.chain.solana.lib.data

data class TransferInstruction(
    val programIdIndex: Int,
    val accounts: List<Int>,
    val data: String
)
