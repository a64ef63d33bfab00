package algo

import com.google.gson.annotations.SerializedName

/**
 * The node's answer to a posted signed transaction: the id it gave the transaction.
 */
class AlgoTransactionSource(
    @SerializedName("txId") private val txId: String?,
) {
    fun transactionList(): String? = txId
}
