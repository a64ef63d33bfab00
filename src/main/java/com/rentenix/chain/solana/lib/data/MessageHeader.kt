/*
 * Holds three signature and read-only account counts as single bytes, each zero by default.
 */
package com.rentenix.chain.solana.lib.data

data class MessageHeader(
    val numRequiredSignatures: Byte = 0,
    val numReadonlySignedAccounts: Byte = 0,
    val numReadonlyUnsignedAccounts: Byte = 0,
)
