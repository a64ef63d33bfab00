/*
 * Converts string replies into Result values, then wraps a success with the chain's explorer URL.
 */
package com.rentenix.chain.solana.data

import app.chain2.Chain
import app.common.listitem.Result
import app.wallet.util.map
import com.rentenix.chain.generic.data.TransactionResponse

fun SolanaStringResponse.toStringResponse(): Result<String> {
    return if (error != null) {
        // An error wins even if a result is also set.
        Result.Error(error!!.code, error!!.message)
    } else {
        Result.Success(result!!)
    }
}

fun Result<String>.toTransactionResponse(chain: Chain) =
    map { TransactionResponse(it, chain.explorerUrl) }
