/*
 * Holds the four display strings for one duration row and flattens them into a Parcel so they
 * survive being passed between Android components.
 */
package duration.ui

import android.os.Parcel
import android.os.Parcelable

data class DurationViewData(
    val qty: String,
    val forValue: String,
    val gains: String,
    val tokenName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(qty)
            writeString(forValue)
            writeString(gains)
            writeString(tokenName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DurationViewData> {
        override fun createFromParcel(parcel: Parcel): DurationViewData {
            // Reads the strings in the order writeToParcel wrote them, and a null string from the
            // parcel throws, since every field is non-null.
            return DurationViewData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DurationViewData?> {
            return arrayOfNulls(size)
        }

    }

}
