/*
 * Wraps an AlgoTransactionSource's transactionList() as txHash, with the chain's explorer URL,
 * into a TransactionResponse.
 */
package algo

import app.chain2.Chain
import com.rentenix.chain.generic.data.TransactionResponse

fun AlgoTransactionSource.toTransactionResponse(chain: Chain): TransactionResponse {
    return TransactionResponse(
        txHash = transactionList(),
        explorerUrl = chain.explorerUrl
    )
}
