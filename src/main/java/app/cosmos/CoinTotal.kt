/*
 * Carries an account's token total and its currency value, filled from the Gson keys accountTotal
 * and coinQuoteRateTotal. Both values are written to a Parcel as Serializable, quantity first, and
 * createFromParcel casts them back in the same order.
 */
package app.cosmos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CoinTotal(
    @SerializedName("accountTotal")
    val tokenQuantity: BigDecimal,
    @SerializedName("coinQuoteRateTotal")
    val tokenCurrencyValue: BigDecimal
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinTotal> = object : Parcelable.Creator<CoinTotal> {
            // Swapping the two reads would silently exchange quantity and currency value, since
            // both are BigDecimal.
            override fun createFromParcel(parcel: Parcel): CoinTotal {
                return CoinTotal(
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal
                )
            }

            override fun newArray(size: Int): Array<CoinTotal?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, numEntries: Int) {
        out.writeSerializable(tokenQuantity)
        out.writeSerializable(tokenCurrencyValue)
    }
}
