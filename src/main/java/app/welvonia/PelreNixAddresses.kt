/*
 * Pairs an address on each chain of a PelreNixPair with a direction flag. The from and to getters
 * swap the uno and duo sides when isForward is false, so callers read source and target without
 * checking direction. The parcel holds the two addresses, then the pair, then the flag as 1 or 0.
 */
package app.welvonia

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain

data class PelreNixAddresses(
    val unoAddress: String,
    val duoAddress: String,
    val pelreNixPair: PelreNixPair,
    val isForward: Boolean = true
) : Parcelable {
    val fromAddress: String
        get() = if (isForward) unoAddress else duoAddress

    val fromChain: Chain
        get() = if (isForward) pelreNixPair.unoChain else pelreNixPair.duoChain

    val toAddress: String
        get() = if (isForward) duoAddress else unoAddress

    val toChain: Chain
        get() = if (isForward) pelreNixPair.duoChain else pelreNixPair.unoChain

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(unoAddress)
        out.writeString(duoAddress)
        out.writeParcelable(pelreNixPair, flags)
        out.writeInt(if (isForward) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelreNixAddresses> =
            object : Parcelable.Creator<PelreNixAddresses> {
                // The pair is read with this class's class loader and must not be null; any
                // nonzero int turns the flag back into true.
                override fun createFromParcel(source: Parcel): PelreNixAddresses =
                    PelreNixAddresses(
                        source.readString()!!,
                        source.readString()!!,
                        source.readParcelable<PelreNixPair>(PelreNixAddresses::class.java.classLoader)!!,
                        source.readInt() != 0
                    )

                override fun newArray(size: Int): Array<PelreNixAddresses?> = arrayOfNulls(size)
            }
    }
}
