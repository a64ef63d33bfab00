/*
 * One page of transaction results from JSON; the transactions list is nullable, so callers must
 * handle its absence.
 */
package validator

import com.google.gson.annotations.SerializedName

data class TransactionsData(
    @SerializedName("page") val page: Int,
    @SerializedName("total_txs") val totalTxs: Int,
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("transactions") val items: List<Transaction2>?
)
