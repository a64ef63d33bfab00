/*
 * Defines a Chain subclass that supplies only constructor arguments, mostly empty strings, and
 * overrides nothing besides equals, hashCode and parceling, so all other behavior comes from
 * Chain.
 */
package app.chains

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain

class NoChain : Chain(0, "NA", "", "", "", "", 1, -2) {

    override fun equals(other: Any?) = super.equals(other)

    override fun hashCode() = super.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoChain> =
            object : Parcelable.Creator<NoChain> {

                // Discards the marker int and returns a new instance.
                override fun createFromParcel(parcel: Parcel): NoChain {
                    parcel.readInt()
                    return NoChain()
                }

                override fun newArray(size: Int) =
                    arrayOfNulls<NoChain?>(size)

            }

    }

}
