/*
 * Gson-mapped reward entry that pairs a BigDecimal amount with an optional coin name and compares
 * and hashes by both.
 */
package app.cosmos2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class Rewards {
    @SerializedName("amount") private lateinit var amount: BigDecimal
    @SerializedName("coin") private var coin: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rewards) return false

        // BigDecimal equality counts scale, so amounts 1.0 and 1.00 make unequal Rewards.
        if (amount != other.amount) return false
        if (coin != other.coin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        // A missing coin hashes as 0.
        result = 31 * result + (coin?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Rewards(amount=$amount, coin=$coin)"
    }
}
