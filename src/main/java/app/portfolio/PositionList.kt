/*
 * Wraps the stake positions Gson reads from "positions" so they can travel as a Parcelable. It
 * writes a count and then each position's own parcel data. It reads the same layout back in that
 * order. formattedTotal adds up the fiat values of the positions.
 */
package app.portfolio

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.ArrayList
import app.wallet.util.toRoundedPlainString
import kotlinx.parcelize.parcelableCreator
class PositionList(
    @SerializedName("positions")
    val positions: List<ProtocolStakePosition>
): Parcelable {
    // Mirrors writeToParcel: a count followed by each position written directly
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<ProtocolStakePosition>(size).apply {
                repeat(size) {
                    // Each pass must read exactly one position, in write order, or later reads go
                    // out of step.
                    add(parcelableCreator<ProtocolStakePosition>().createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(positions.size)
        positions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts from zero, so an empty list yields a formatted zero; values 1.5 and 2.25 sum to 3.75
     * before formatting.
     */
    val formattedTotal
        get() = positions.map { it.fiatValue }.fold(BigDecimal.valueOf(0)) { a, b ->
            a.add(b)
        }.toRoundedPlainString()

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<PositionList> {
        override fun createFromParcel(parcel: Parcel) = PositionList(parcel)
        override fun newArray(size: Int): Array<PositionList?> = arrayOfNulls(size)
    }
}
