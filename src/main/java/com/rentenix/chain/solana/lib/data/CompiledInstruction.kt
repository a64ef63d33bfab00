/*
 * Stores an index byte, zero by default, plus raw byte arrays for key indices, data and their
 * lengths.
 */
package com.rentenix.chain.solana.lib.data

data class CompiledInstruction(
    val programIdIndex: Byte = 0,
    val keyIndicesCount: ByteArray,
    val keyIndices: ByteArray,
    val dataLength: ByteArray,
    val data: ByteArray,
)
