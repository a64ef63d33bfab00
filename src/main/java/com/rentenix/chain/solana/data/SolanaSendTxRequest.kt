/*
 * Builds a sendTransaction call whose params are the raw transaction, then the nullable config.
 */
package com.rentenix.chain.solana.data

class SolanaSendTxRequest(
    rawTx: String,
    config: SolanaTransactionConfig?
) : SolanaRequest<String>(
    params = listOf(
        rawTx,
        config
    ),
    method = "sendTransaction"
)
