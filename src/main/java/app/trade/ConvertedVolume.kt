/*
 * Holds three nullable decimals under the btc, usd and eth JSON keys and makes them Parcelable.
 * Each value is written with writeSerializable and read back with readSerializable, one after
 * another, so the reads in createFromParcel must stay in the same order as the writes in
 * writeToParcel.
 */
package app.trade

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ConvertedVolume(
    @SerializedName("btc") val btc: BigDecimal? = null,
    @SerializedName("usd") val usd: BigDecimal? = null,
    @SerializedName("eth") val eth: BigDecimal? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConvertedVolume> {
        override fun createFromParcel(parcel: Parcel): ConvertedVolume {
            return ConvertedVolume(
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<ConvertedVolume?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in btc, usd, eth order, which is the order createFromParcel expects; a
     * null field is written as a null serializable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(btc)
        out.writeSerializable(usd)
        out.writeSerializable(eth)
    }
}
