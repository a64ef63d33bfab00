/*
 * Response wrapper typed to SolanaRecentBlockHash, whose value holds the block hash.
 */
package com.rentenix.chain.solana.data

class SolanaRecentBlockHashResponse : SolanaResponse<SolanaRecentBlockHash>()
