package app.welvonia

import android.os.Parcel
import android.os.Parcelable
import app.chain2.Chain

/**
 * Pair of chains that the user interacts with one-to-one, [unoChain] and [duoChain].
 * [requiresClaim] tells whether a claim is required.
 */
open class PelreNixPair(
    val unoChain: Chain,
    val duoChain: Chain,
    val requiresClaim: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes both chains, then the claim flag as 1 or 0; CREATOR reads them back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(unoChain, flags)
        out.writeParcelable(duoChain, flags)
        out.writeInt(if (requiresClaim) 1 else 0)
    }

    /**
     * Default cross-chain pair that requires no claim.
     */
    object PelreNixPairNoClaim :
        PelreNixPair(
            unoChain = Chain.defaultUnoChain(),
            duoChain = Chain.defaultDuoChain(),
            requiresClaim = false
        ) {
        /**
         * The layout differs from PelreNixPair's; writeParcelable records the class name, so
         * readers pick this object's CREATOR instead of the parent's.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only a marker is written; reading returns the single instance
            out.writeInt(1)
        }

        @JvmField
        val CREATOR
            = object : Parcelable.Creator<PelreNixPairNoClaim> {
            // Reads the marker so the parcel position stays aligned for the fields written after
            // it, then returns the single instance.
            override fun createFromParcel(source: Parcel)
                = PelreNixPairNoClaim.also { source.readInt() }
            override fun newArray(size: Int)
                = arrayOfNulls<PelreNixPairNoClaim>(size)
        }
    }

    companion object {
        /** The pair the Explore entry opens: Ethereum and Evmedor, no claim. */
        val DEFAULT: PelreNixPair get() = PelreNixPairNoClaim

        @JvmField
        val CREATOR : Parcelable.Creator<PelreNixPair>
            = object : Parcelable.Creator<PelreNixPair> {

            // Always builds a plain PelreNixPair, never a subclass instance.
            override fun createFromParcel(source: Parcel) =
                PelreNixPair(
                    unoChain = source.readParcelable(PelreNixPair::class.java.classLoader)!!,
                    duoChain = source.readParcelable(PelreNixPair::class.java.classLoader)!!,
                    requiresClaim = source.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<PelreNixPair>(size)
        }
    }
}
