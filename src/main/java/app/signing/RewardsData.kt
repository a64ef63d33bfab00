/*
 * Carries one ticker symbol string through a Parcel, written by writeToParcel and rebuilt by the
 * CREATOR companion.
 */
package app.signing

import android.os.Parcel
import android.os.Parcelable

data class RewardsData(
    val interestTokenTickerSymbol: String
) : Parcelable {

    /**
     * Reads the symbol with a non-null assertion, so a null string at this position throws instead
     * of yielding an object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(interestTokenTickerSymbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardsData> {
        override fun createFromParcel(parcel: Parcel): RewardsData {
            return RewardsData(parcel)
        }

        override fun newArray(size: Int): Array<RewardsData?> {
            return arrayOfNulls(size)
        }
    }
}
