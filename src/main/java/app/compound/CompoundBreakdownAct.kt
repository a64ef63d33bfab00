/*
 * Holds one compound breakdown action parsed from JSON under the keys in its Gson annotations, and
 * carries it between Android components as a Parcelable. writeToParcel and createFromParcel handle
 * the four strings in the same declaration order, so reordering or adding a field means changing
 * both together.
 */
package app.compound

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CompoundBreakdownAct(
    @SerializedName("act")
    val act: String,
    @SerializedName("act_at")
    val actAt: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("tx_hash")
    val txHash: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(act)
        parcel.writeString(actAt)
        parcel.writeString(description)
        parcel.writeString(txHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompoundBreakdownAct> {
        override fun createFromParcel(parcel: Parcel): CompoundBreakdownAct {
            // Reads the strings back in write order; a null string fails at !!.
            return CompoundBreakdownAct(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CompoundBreakdownAct?> {
            return arrayOfNulls(size)
        }
    }
}
