/*
 * Wraps a single destination-chain address so it can travel through a Parcel as one string.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable

data class InterChainData(val toChainAddress: String) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(toChainAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InterChainData> {
            // If a null string sits at this position, the !! throws NullPointerException instead
            // of building an instance.
            override fun createFromParcel(parcel: Parcel) =
                InterChainData(
                    parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<InterChainData?>(size)
        }
    }
}
