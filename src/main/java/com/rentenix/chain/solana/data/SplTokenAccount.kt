/*
 * Holds a token account address, its parent wallet's address and a registration flag.
 */
package com.rentenix.chain.solana.data

data class SplTokenAccount(
    val isRegistered: Boolean,
    val parentWalletAddress: String,
    val tokenAccountAddress: String,
)
