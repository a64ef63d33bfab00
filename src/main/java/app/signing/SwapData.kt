/*
 * Moves four optional swap strings through a Parcel in a fixed order, with null defaults so a
 * partly filled instance can be built.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable

data class SwapData(
    val spenderAddress: String? = null,
    val slippage: String? = null,
    val exchangeType: String? = null,
    val swapValue: String? = null
) : Parcelable {

    /**
     * Each readString may return null, which passes through unchanged, and the read order must
     * match writeToParcel or values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(spenderAddress)
        parcel.writeString(slippage)
        parcel.writeString(exchangeType)
        parcel.writeString(swapValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SwapData> {
        override fun createFromParcel(parcel: Parcel): SwapData {
            return SwapData(parcel)
        }

        override fun newArray(size: Int): Array<SwapData?> {
            return arrayOfNulls(size)
        }
    }
}
