/*
 * Maps a reply's string result to a TransactionResponse; a missing reply or result yields null.
 */
package com.rentenix.chain.generic.data

import app.chain2.Chain

fun RawTxStringResponse?.toTransactionResponse(chain: Chain): TransactionResponse? {
    return this?.result?.let { result ->
        TransactionResponse(txHash = result, chain.explorerUrl)
    }
}
