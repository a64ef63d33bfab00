package com.rentenix.chain.solana.data

/**
 * Fixed address used to mean native SOL where a token contract address goes.
 */
internal const val CONTRACT_ADDRESS_NATIVE_SOL = "So11111111111111111111111111111111111111112"
