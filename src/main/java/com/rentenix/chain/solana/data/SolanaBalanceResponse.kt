/*
 * Binds the generic Solana response wrapper to the SolanaBalance payload type, adding no members.
 */
package com.rentenix.chain.solana.data

import r6.SolanaBalance

class SolanaBalanceResponse : SolanaResponse<SolanaBalance>()
