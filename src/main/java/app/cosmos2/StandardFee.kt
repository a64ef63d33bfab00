/*
 * Immutable fee value made of coin amounts and a gas figure held as a String. It is built by
 * TransactionFeeParser.toStandardFee and compared by both fields.
 */
package app.cosmos2

import app.cosmos.CosmosCoin
import com.google.gson.annotations.SerializedName

class StandardFee(
    @SerializedName("amount") private val amount: List<CosmosCoin>,
    @SerializedName("gas") private val gas: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandardFee) return false

        // List equality is ordered, so the same coins in a different order make the fees unequal.
        if (amount != other.amount) return false
        if (gas != other.gas) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + gas.hashCode()
        return result
    }

    override fun toString(): String {
        return "StandardFee(amount=$amount, gas=$gas)"
    }

}
