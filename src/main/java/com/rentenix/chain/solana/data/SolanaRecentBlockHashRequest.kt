/*
 * Request for getRecentBlockhash, built with an empty parameter list.
 */
package com.rentenix.chain.solana.data

class SolanaRecentBlockHashRequest : SolanaRequest<String>(listOf(), "getRecentBlockhash")
