/*
 * Request for getConfirmedTransaction that passes one transaction hash as its only parameter.
 */
package com.rentenix.chain.solana.data

class SolanaConfirmedTxRequest(
    txHash: String
) : SolanaRequest<String>(listOf(txHash), "getConfirmedTransaction")
