/*
 * Holds one all-time price record as two strings and implements Parcelable by hand, writing and
 * reading price then date.
 */
package app.price

import android.os.Parcel
import android.os.Parcelable

/**
 * The data class represents the price and date of an all time price record
 */
data class AllTimeData(val price: String, val date: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(price)
        out.writeString(date)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AllTimeData> {
            // Reads the fields in the order writeToParcel wrote them, price then date; a null
            // string read here fails the !! check.
            override fun createFromParcel(parcel: Parcel): AllTimeData = AllTimeData(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<AllTimeData?> = arrayOfNulls(size)
        }
    }
}
