package transaction

import java.math.BigInteger

/** A page's eth_sendTransaction, [txId] its callback. Amounts are in wei; null ones the wallet fills in. */
class TransactionRequest(
    val to: Account,
    val from: Account,
    val value: BigInteger?,
    val gasPrice: BigInteger?,
    val gasLimit: BigInteger?,
    val nonce: Long,
    val data: String,
    val txId: Long,
)
