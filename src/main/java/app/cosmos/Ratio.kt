/*
 * Holds a ratio reading as Gson reads it, made of a value string, a risk flag and a status string,
 * and turns it into two styled text pieces for an info row. Parcel writing and reading use the
 * order value, flag, status.
 */
package app.cosmos

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.getLastSegment
import com.google.gson.annotations.SerializedName

class Ratio(
    @SerializedName("ratio_value")
    val ratioValue: String,
    @SerializedName("is_risky")
    val isRisky: Boolean,
    @SerializedName("ratio_status")
    val ratioStatus: String,
    ) : Parcelable {
    // Ratio value's last segment, then the status colored by risk
    fun toInfoRows() = listOf(
        SpannableText(ratioValue.getLastSegment(), color = "111", addSpaceAfter = true),
        SpannableText(ratioStatus, color = if (isRisky) "555" else "444", addSpaceAfter = true),
    )
    override fun describeContents() = 0

    /**
     * Equality compares all three fields, the same fields hashCode mixes, so equal ratios always
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ratio) return false
        if (ratioValue != other.ratioValue) return false
        if (isRisky != other.isRisky) return false
        if (ratioStatus != other.ratioStatus) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ratioValue.hashCode()
        result = 31 * result + (if (isRisky) 1 else 0)
        result = 31 * result + ratioStatus.hashCode()
        return result
    }

    override fun toString(): String = "Ratio(ratioValue=$ratioValue, isRisky=$isRisky, ratioStatus=$ratioStatus)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ratioValue)
        // isRisky is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isRisky) 1 else 0)
        parcel.writeString(ratioStatus)
    }

    companion object {
        @JvmField val CREATOR = RatioCreator()
    }

    class RatioCreator : Parcelable.Creator<Ratio> {
        override fun createFromParcel(parcel: Parcel) = configureWithParcel(parcel)

        private fun configureWithParcel(parcel: Parcel) =
            Ratio(
                ratioValue = parcel.readString()!!,
                isRisky = parcel.readInt() != 0,
                ratioStatus = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<Ratio?> = arrayOfNulls(size)
    }

}
