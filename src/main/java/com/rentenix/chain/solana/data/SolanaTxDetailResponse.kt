/*
 * Specializes SolanaResponse with SolanaTxDetail, giving transaction-detail replies their own
 * concrete class.
 */
package com.rentenix.chain.solana.data

class SolanaTxDetailResponse : SolanaResponse<SolanaTxDetail>()
