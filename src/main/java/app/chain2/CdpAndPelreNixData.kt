/*
 * Carries two feature flags, CDP and PelreNix transfer, through an Android Parcel, with both false
 * by default. Each Boolean is written as an Int: 1 for true and 0 for false. It is read back as
 * true for any nonzero Int. The creator reads the flags in the order writeToParcel writes them.
 */
package app.chain2

import android.os.Parcel
import android.os.Parcelable

data class CdpAndPelreNixData(
    val isCdpEnabled: Boolean = false,
    val isPelreNixTransferEnabled: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CdpAndPelreNixData> =
            CdpAndPelreNixDataCreator()
    }

    private class CdpAndPelreNixDataCreator : Parcelable.Creator<CdpAndPelreNixData> {
        override fun createFromParcel(parcel: Parcel): CdpAndPelreNixData {
            return CdpAndPelreNixData(
                isCdpEnabled = parcel.readInt() != 0,
                isPelreNixTransferEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CdpAndPelreNixData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the format that createFromParcel reads, so reordering either side swaps
     * the two flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isCdpEnabled) 1 else 0)
        dest.writeInt(if (isPelreNixTransferEnabled) 1 else 0)
    }

}
