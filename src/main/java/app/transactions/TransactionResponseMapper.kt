/*
 * Builds a TransactionResponse from the address and the chain's explorer URL; a null response or
 * address gives null.
 */
package app.transactions

import app.chain2.Chain
import com.rentenix.chain.generic.data.TransactionResponse

fun CalrilioAccountResponse?.toTransactionResponse(chain: Chain): TransactionResponse? {
    return this?.address?.let { address ->
        TransactionResponse(address, chain.getExplorerUrl())
    }
}
