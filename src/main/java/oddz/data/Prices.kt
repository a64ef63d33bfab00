/*
 * Price and timestamp pair, both Longs, parsed by Gson and passed as a Parcelable; PriceSnapshot
 * is an alias for it.
 */
package oddz.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

typealias PriceSnapshot = Prices

data class Prices(
    @SerializedName("price")
    val price: Long,
    @SerializedName("timestamp")
    val timestamp: Long,
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readLong()
    )

    override fun describeContents(): Int = 0

    /**
     * Write order must match the Parcel constructor: price first, then timestamp.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(price)
        writeLong(timestamp)
    }

    companion object {
        /**
         * Delegates to CREATOR, so both paths build through the Parcel constructor.
         */
        fun createFromParcel(source: Parcel): Prices = CREATOR.createFromParcel(source)

        @JvmField
        val CREATOR: Parcelable.Creator<Prices> = object : Parcelable.Creator<Prices> {
            override fun createFromParcel(source: Parcel): Prices = Prices(source)

            override fun newArray(size: Int): Array<Prices?> = arrayOfNulls(size)
        }
    }
}
