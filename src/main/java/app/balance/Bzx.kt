/*
 * Holds the list of balances read from JSON by Gson key names. It writes them into a Parcel as a
 * count followed by each balance's own fields, and createFromParcel reads them back in the same
 * order.
 */
package app.balance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Bzx(
    @SerializedName("balances")
    val balances: List<BzxBalance>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many balances to read. An empty
        // list writes only 0 and reads back as an empty list.
        parcel.writeInt(balances.size)
        for (balance in balances) {
            balance.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bzx> {
        override fun createFromParcel(parcel: Parcel): Bzx {
            val size = parcel.readInt()
            val balances = ArrayList<BzxBalance>(size)
            for (index in 0 until size) {
                balances.add(BzxBalance.CREATOR.createFromParcel(parcel))
            }
            return Bzx(balances)
        }

        override fun newArray(size: Int): Array<Bzx?> {
            return arrayOfNulls(size)
        }
    }
}
