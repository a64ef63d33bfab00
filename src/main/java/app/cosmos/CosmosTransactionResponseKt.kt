/*
 * Turns Cosmos transaction responses into generic TransactionResponse values. A non-null response
 * with code 0 or 19 counts as accepted.
 */
package app.cosmos

import app.chain2.Chain
import app.common.listitem.Result
import app.wallet.util.filter
import app.wallet.util.map
import com.rentenix.chain.generic.data.TransactionResponse

// Response codes 0 and 19 both count as accepted.
fun CosmosTxnResponse?.isAcceptedResponse(): Boolean {
    return this != null && (code == 0 || code == 19)
}

fun CosmosTxnResponse.toTransactionResponse(chain: Chain): TransactionResponse {
    val id = txhash
    // The URL is the chain's explorer URL as is; the hash is not added to it.
    val url = chain.explorerUrl
    return TransactionResponse(id, url)
}

/**
 * NotKavaFilter is the negation of isAcceptedResponse; it runs before each response is mapped.
 */
fun Result<CosmosTxnResponse>.toTransactionResponses(chain: Chain): Result<TransactionResponse> =
    filter(NotKavaFilter).map { response -> response.toTransactionResponse(chain) }
