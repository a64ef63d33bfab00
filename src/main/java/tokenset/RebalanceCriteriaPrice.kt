/*
 * Holds four string fields mapped from JSON by Gson and implements Parcelable by hand.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back in that same
 * order.
 */
package tokenset

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.google.gson.annotations.SerializedName

data class RebalanceCriteriaPrice(
        @SerializedName("current") val current: String,
        @SerializedName("direction") val direction: String,
        @SerializedName("requirement") val requirement: String,
        @SerializedName("value") val value: String
) : Parcelable {
    /**
     * Returns 0, declaring that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(current)
        out.writeString(direction)
        out.writeString(requirement)
        out.writeString(value)
    }

    companion object CREATOR : Creator<RebalanceCriteriaPrice> {
        /**
         * Reads must match the write order exactly. Reordering either side shifts every field, and
         * a null read throws at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel): RebalanceCriteriaPrice {
            return RebalanceCriteriaPrice(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RebalanceCriteriaPrice?> {
            return arrayOfNulls(size)
        }
    }

}
