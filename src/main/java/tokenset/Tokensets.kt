/*
 * Wraps the list of Tokenset balances and parcels it as a count followed by each entry, written
 * inline.
 */
package tokenset

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class Tokensets(
        @SerializedName("balances") val balances: List<Tokenset>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(balances.size)
        balances.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Creator<Tokensets> {
        override fun createFromParcel(parcel: Parcel): Tokensets {
            // The count must come first, since the reader needs it before any entry. With size 0
            // the range 1..0 is empty, so an empty list comes back.
            val size = parcel.readInt()
            return Tokensets(ArrayList<Tokenset>(size).apply {
                for (i in 1..size) {
                    add(Tokenset.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<Tokensets?> {
            return arrayOfNulls(size)
        }
    }

}
