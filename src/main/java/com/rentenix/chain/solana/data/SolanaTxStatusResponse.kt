/*
 * Concrete SolanaResponse carrying a SolanaTransactionStatus result for status queries.
 */
package com.rentenix.chain.solana.data

class SolanaTxStatusResponse : SolanaResponse<SolanaTransactionStatus>()
