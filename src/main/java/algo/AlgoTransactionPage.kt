/*
 * Gson-mapped page of indexer transactions plus the next-token cursor, converted into the app's
 * TransactionPage, with value equality over both fields.
 */
package algo

import app.chain2.TokenTransaction
import com.google.gson.annotations.SerializedName

class AlgoTransactionPage(
    @SerializedName("transactions")
    private var transactions: List<AlgoTransaction>,

    @SerializedName("next-token")
    private var nextPageIndex: String
) {

    /**
     * Each transaction resolves its own asset metadata from the shared assetMap. The cursor passes
     * through unchanged and order is kept.
     */
    fun toTransactionPage(assetMap: Map<String, AlgoAssetMeta>): TokenTransaction.TransactionPage {
        val transactionList = transactions.map { it.toTransaction(assetMap) }
        return TokenTransaction.TransactionPage(nextPageIndex, transactionList)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlgoTransactionPage) return false

        if (transactions != other.transactions) return false
        if (nextPageIndex != other.nextPageIndex) return false

        return true
    }

    /**
     * Combines the list and cursor hashes so the result matches equals.
     */
    override fun hashCode(): Int {
        var result = transactions.hashCode()
        result = 31 * result + nextPageIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlgoTransactionPage(transactions=$transactions, nextPageIndex=$nextPageIndex)"
    }
}
