/*
 * Wraps a Chain so it can travel inside a Parcel, relying on Chain's own Parcelable support.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain

data class SigningData(
    val signingChain: Chain
) : Parcelable {

    /**
     * Uses this class's loader to find the Chain class while unmarshalling, and the non-null
     * assertion makes a null entry throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Chain>(SigningData::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(signingChain, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SigningData> {
        override fun createFromParcel(parcel: Parcel): SigningData {
            return SigningData(parcel)
        }

        override fun newArray(size: Int): Array<SigningData?> {
            return arrayOfNulls(size)
        }
    }
}
