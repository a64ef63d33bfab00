/*
 * Gson-mapped transaction record whose private fields can be reached only through toTransaction,
 * which turns it into the app's TokenTransaction.
 */
package app.transactions

import app.chain2.TokenTransaction
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Data class representing a transaction returned by the Calrilio API.
 */
data class CalrilioTransaction(
    @SerializedName("sender") private var from: String,
    @SerializedName("timestamp") private var timestamp: Long,
    @SerializedName("gasPrice") private var gasPrice: Int,
    @SerializedName("gasUsed") private var gasUsed: Int,
    @SerializedName("txHash") private var txHash: String,
    @SerializedName("receiver") private var to: String,
    @SerializedName("value") private var value: BigDecimal
) {
    /**
     * Multiplies the timestamp by 1000, so 1700 becomes 1700000. Gas price and gas used are not
     * passed on.
     */
    fun toTransaction(): TokenTransaction {
        return TokenTransaction(from, to, timestamp.times(1000), txHash, value)
    }
}
