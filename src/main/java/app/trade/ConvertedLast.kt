/*
 * Holds three optional decimal amounts that Gson fills from the btc, usd and eth JSON keys, and
 * makes them Parcelable. writeToParcel and CREATOR handle the fields by position in the same btc,
 * usd, eth order, so changing the order on only one side would swap values on read.
 */
package app.trade

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ConvertedLast(
    @SerializedName("btc") val btc: BigDecimal? = null,
    @SerializedName("usd") val usd: BigDecimal? = null,
    @SerializedName("eth") val eth: BigDecimal? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConvertedLast> {
        override fun createFromParcel(parcel: Parcel): ConvertedLast {
            // Null fields survive the round trip, because each value is cast to a nullable
            // BigDecimal.
            return ConvertedLast(
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<ConvertedLast?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(btc)
        out.writeSerializable(usd)
        out.writeSerializable(eth)
    }
}
