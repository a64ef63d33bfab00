/*
 * Gson target for a fee's amount list and gas string. toStandardFee copies both into a
 * StandardFee, which TxParser then uses.
 */
package app.cosmos2

import app.cosmos.CosmosCoin
import com.google.gson.annotations.SerializedName

class TransactionFeeParser {
    @SerializedName("amount")
    private lateinit var amount: List<CosmosCoin>

    @SerializedName("gas")
    private lateinit var gas: String

    /**
     * Passes the list Gson filled straight into the constructor; if either field was never set,
     * this throws UninitializedPropertyAccessException.
     */
    fun toStandardFee() = StandardFee(amount, gas)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionFeeParser) return false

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
        return "TransactionFeeParser(amount=$amount, gas=$gas)"
    }

}
