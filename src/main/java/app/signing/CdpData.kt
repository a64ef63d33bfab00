/*
 * Lets a CDP's collateral id and denomination travel between Android components as a Parcelable,
 * rebuilt through CREATOR.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable

/**
 * The Kava CDP a vault action runs on: its owner and the collateral denomination.
 */
data class CdpData(
    val collateralId: String?,
    val collateralDenom: String?
) : Parcelable {

    /**
     * Reads collateralId and then collateralDenom, the order writeToParcel writes them in.
     * Swapping either side would silently exchange the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collateralId)
        parcel.writeString(collateralDenom)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CdpData> {
        override fun createFromParcel(parcel: Parcel): CdpData = CdpData(parcel)
        override fun newArray(size: Int): Array<CdpData?> = arrayOfNulls(size)
    }
}
