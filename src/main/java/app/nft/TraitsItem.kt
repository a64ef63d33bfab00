/*
 * Carries one NFT trait, with every field optional, read from the JSON keys named in its
 * annotations and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the six fields in the same order, with the trait count
 * wrapped in a presence flag, so any added field needs matching changes on both sides.
 */
package app.nft

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TraitsItem(
    @SerializedName("display_type")
    val displayType: String? = null,
    @SerializedName("trait_count")
    val traitCount: Int? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("trait_type")
    val traitType: String? = null,
    @SerializedName("max_value")
    val maxValue: String? = null,
    @SerializedName("order")
    val order: String? = null
) : Parcelable {

    /**
     * Strings go in constructor order, and writeString accepts null, so only the Int count needs
     * its own flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(displayType)
            // A presence flag precedes the optional trait count.
            if (traitCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(traitCount)
            }
            writeString(value)
            writeString(traitType)
            writeString(maxValue)
            writeString(order)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TraitsItem> {
        override fun createFromParcel(parcel: Parcel): TraitsItem {
            // Reads back in write order: a flag of 0 gives a null count, and any other flag reads
            // the next Int, so a count of 5 travels as 1 then 5.
            return TraitsItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TraitsItem?> {
            return arrayOfNulls(size)
        }

    }

}
