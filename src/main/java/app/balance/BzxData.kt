/*
 * Pairs an address with its Bzx balances and writes both into one Parcel back to back: the address
 * string first, then the nested Bzx data inline rather than as a separate parcelable.
 */
package app.balance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BzxData(
    @SerializedName("address")
    val address: String,
    @SerializedName("bzx")
    val bzx: Bzx
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        bzx.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BzxData> {
        override fun createFromParcel(parcel: Parcel): BzxData {
            // Reads in the same order as writeToParcel. After the address, Bzx.CREATOR reads the
            // balance count and the entries from the current position.
            return BzxData(parcel.readString()!!, Bzx.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BzxData?> {
            return arrayOfNulls(size)
        }
    }
}
