/*
 * Wraps the list of AaveBalance entries and derives per-symbol quantities and a total quote from
 * it. It parcels the list as a count followed by each entry, with every entry written by
 * AaveBalance itself.
 */
package aave

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.safeDivide
import app.wallet.util.formatCurrencyAmount
import app.wallet.util.isNotNull
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AaveBalances(
    @SerializedName("balances") val balances: List<AaveBalance>
) : Parcelable {

    /**
     * Keys the map by peg ticker symbol, so when two balances share a symbol the later one in the
     * list replaces the earlier. Each value is the quote divided by the quote rate.
     */
    fun mapBalancesBySymbol(): Map<String, BigDecimal> {
        val result = mutableMapOf<String, BigDecimal>()
        for (b in balances) {
            result[b.pegContractTickerSymbol] = b.tokenCurrencyValue.safeDivide(b.tokenCurrencyRate)
        }
        return result
    }

    fun getTotalQuote(): String {
        // Null quotes are filtered out before summing, so the !! never sees null. Quotes of 10.5,
        // null and 4.5 give a total of 15.0, and an empty list sums to zero.
        val quote = balances.filter { it.tokenCurrencyValue.isNotNull() }.sumOf { it.tokenCurrencyValue!! }
        return quote.formatCurrencyAmount()
    }

    override fun toString(): String {
        return "Aave(balances=$balances)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AaveBalances> = object : Parcelable.Creator<AaveBalances> {
            override fun createFromParcel(parcel: Parcel): AaveBalances {
                return AaveBalances(
                    mutableListOf<AaveBalance>().apply {
                        // The count written first by writeToParcel decides how many entries are
                        // read back, and AaveBalance's CREATOR reads each one.
                        repeat(parcel.readInt()) { this += AaveBalance.CREATOR.createFromParcel(parcel) }
                    }
                )
            }

            override fun newArray(size: Int): Array<AaveBalances?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(balances.size)
            balances.forEach { it.writeToParcel(out, flags) }
        }
    }
}
