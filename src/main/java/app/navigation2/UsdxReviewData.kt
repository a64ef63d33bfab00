/*
 * Writes and reads by hand the values for a USDX review step: two optional objects and the two
 * input strings. writeToParcel and createFromParcel must handle the fields in the same order, and
 * each nullable field is preceded by an int marker. Changing one side without the other shifts
 * every later read.
 */
package app.navigation2

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import app.cosmos.CdpParams
import app.cosmos.CosmosAccountValue

data class UsdxReviewData(
    val accountValue: CosmosAccountValue?,
    val cdpParams: CdpParams?,
    val bnbInputValue: String,
    val usdxInputValue: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "KavaUsdxReviewData(accountValue=" + accountValue + ", cdpParams=" + cdpParams +
            ", bnbInputValue=" + bnbInputValue + ", usdxInputValue=" + usdxInputValue + ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A marker of 0 means null and 1 means the object follows. For example, a null account
        // with present params writes 0, then 1, then the params.
        if (accountValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            accountValue.writeToParcel(dest, flags)
        }
        if (cdpParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cdpParams.writeToParcel(dest, flags)
        }
        dest.writeString(bnbInputValue)
        dest.writeString(usdxInputValue)
    }

    companion object CREATOR : Parcelable.Creator<UsdxReviewData> {
        override fun createFromParcel(source: Parcel): UsdxReviewData {
            // Each read consumes the marker first. The account is built with parcelize's
            // parcelableCreator, and the params with their own CREATOR.
            val account = if (source.readInt() == 0) null else parcelableCreator<CosmosAccountValue>().createFromParcel(source)
            val cdpParams = if (source.readInt() == 0) null else CdpParams.CREATOR.createFromParcel(source)
            // Both strings are forced non-null because writeToParcel writes two non-null Strings.
            val bnb = source.readString()!!
            val usdx = source.readString()!!
            return UsdxReviewData(account, cdpParams, bnb, usdx)
        }

        override fun newArray(size: Int): Array<UsdxReviewData?> {
            return arrayOfNulls(size)
        }
    }
}
