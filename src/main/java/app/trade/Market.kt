/*
 * Holds a market's identifier, name and an optional trading-incentive flag, filled by Gson and
 * passed between Android components as a Parcelable. The nullable Boolean is encoded as a presence
 * int, followed by a value int only when the flag is present, and CREATOR decodes the same layout.
 */
package app.trade

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Market(
    @SerializedName("identifier") val identifier: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("has_trading_incentive") val hasTradingIncentive: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(name)
        // a leading 0/1 marks whether the flag is present
        if (hasTradingIncentive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // compareTo(false) gives 1 for true and 0 for false.
            out.writeInt(hasTradingIncentive.compareTo(false))
        }
    }

    companion object CREATOR : Parcelable.Creator<Market> {
        override fun createFromParcel(parcel: Parcel): Market {
            // For the flag, a presence int of 0 gives null and no second int is read, which
            // matches the single int written for a null flag.
            return Market(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Market?> {
            return arrayOfNulls(size)
        }
    }
}
