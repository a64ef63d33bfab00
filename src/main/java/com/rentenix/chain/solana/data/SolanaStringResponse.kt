/*
 * Gives the generic reply a concrete String result type for parsing.
 */
package com.rentenix.chain.solana.data

class SolanaStringResponse : SolanaResponse<String>()
