/*
 * Holds one DSR action record (kind, time, amount, description and transaction hash) as
 * Gson-mapped strings and flattens it to a Parcel as five strings. createFromParcel reads them
 * back by position, so the constructor argument order must mirror the write order in
 * writeToParcel.
 */
package app.elrodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DsrAct(
    @SerializedName("act")
    val act: String,
    @SerializedName("act_at")
    val actAt: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("tx_hash")
    val txHash: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DsrAct> = object : Parcelable.Creator<DsrAct> {
            override fun createFromParcel(source: Parcel): DsrAct = with(source) {
                // All five values are strings and nothing tags them, so reordering the writes
                // would silently swap fields on read; each !! holds because the source fields are
                // non-null.
                DsrAct(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }

            override fun newArray(size: Int): Array<DsrAct?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(act)
            writeString(actAt)
            writeString(amount)
            writeString(description)
            writeString(txHash)
        }
    }

}
