/*
 * Holds optional lending details (ticker, portal, protocol type and spender address) in Parcelable
 * form. CREATOR reads the fields back in the same order that writeToParcel writes them.
 */
package app.signing

import analytics.ProtocolType
import android.os.Parcel
import android.os.Parcelable

data class LendingData(
    val lendingTicker: String? = null,
    val lendingPortal: String? = null,
    val lendingProtocolType: ProtocolType? = null,
    val spenderAddress: String? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lendingTicker)
        out.writeString(lendingPortal)
        // The enum is stored by its name behind a 0/1 presence flag and restored with
        // ProtocolType.valueOf. A name that matches no constant makes valueOf throw
        // IllegalArgumentException, so writer and reader must share the same enum constants.
        if (lendingProtocolType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(lendingProtocolType!!.name)
        }
        out.writeString(spenderAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LendingData> {
            override fun createFromParcel(parcel: Parcel) =
                LendingData(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ProtocolType.valueOf(parcel.readString()!!),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<LendingData?>(size)
        }
    }
}
