/*
 * Holds the lists of actions and balances from JSON and writes them into a Parcel as two
 * length-prefixed sequences: the action count and each action, then the balance count and each
 * balance. CREATOR reads the same layout back, handing each element to Action.CREATOR or
 * IEarnBalance.CREATOR. The counts and elements must stay in step between writing and reading.
 */
package app.earn.model

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.divideOrZero
import app.wallet.util.truncateToDigits
import app.wallet.util.truncateToScale
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class IEarnData(
    @SerializedName("actions") val actions: List<Action>,
    @SerializedName("balances") val balances: List<IEarnBalance>,
) : Parcelable {

    fun getPositiveBalances(): List<IEarnBalance> {
        // The BigDecimal(String) constructor throws NumberFormatException if any tokenQuantity is
        // not numeric, which aborts the whole filter.
        return balances.filter { BigDecimal(it.tokenQuantity) > BigDecimal.ZERO }
    }

    fun getBalancesByName(): Map<String, BigDecimal> {
        // The quantity here is value divided by rate, not tokenQuantity. A duplicate ticker symbol
        // keeps only the last balance.
        return balances.associate { action ->
            val quantity = action.tokenCurrencyValue.divideOrZero(action.tokenCurrencyRate)
            action.contractTickerSymbol to quantity.truncateToScale()
        }
    }

    fun getTotalBalance(): BigDecimal {
        // Only balances with a positive tokenQuantity add their currency value, and the sum is
        // then truncated to two digits.
        return (getPositiveBalances().sumOf { it.tokenCurrencyValue }).truncateToDigits(2)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(actions.size)
        // Elements are written back to back with no separators, which works only because the
        // reader calls the matching CREATOR exactly the counted number of times.
        actions.forEach { it.writeToParcel(out, flags) }
        out.writeInt(balances.size)
        balances.forEach { it.writeToParcel(out, flags) }
    }

    /**
     * The companion object itself is the Parcelable creator, named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<IEarnData> {
        override fun createFromParcel(parcel: Parcel): IEarnData {
            val actionsSize = parcel.readInt()
            // MutableList calls the initializer once per index in order, so actionsSize actions
            // are read one after another from the parcel before the balance count.
            val actions = MutableList(actionsSize) {
                Action.CREATOR.createFromParcel(parcel)
            }
            val balancesSize = parcel.readInt()
            val balances = MutableList(balancesSize) {
                IEarnBalance.CREATOR.createFromParcel(parcel)
            }
            return IEarnData(actions, balances)
        }

        override fun newArray(size: Int): Array<IEarnData?> {
            return arrayOfNulls(size)
        }
    }
}
