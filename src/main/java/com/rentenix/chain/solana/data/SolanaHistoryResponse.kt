/*
 * Response wrapper that fixes the result type to a list of SolanaTxHash.
 */
package com.rentenix.chain.solana.data

class SolanaHistoryResponse : SolanaResponse<List<SolanaTxHash>>()
