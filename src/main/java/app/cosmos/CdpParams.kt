/*
 * Holds the collateral parameter list parsed by Gson and exposes display strings taken only from
 * its first entry. A missing or empty list makes parseOrZero see null, so each getter formats a
 * zero value. The list travels through a Parcel as a presence flag, then a count, then each
 * CdpCollateralParam in order. createFromParcel must read these in exactly that order.
 */
package app.cosmos

import android.os.Parcel
import android.os.Parcelable
import app.wallet.util.formatDecimal
import app.wallet.util.hundred
import app.wallet.util.parseOrZero
import com.google.gson.annotations.SerializedName

data class CdpParams(
    @SerializedName("collateral_params")
    private val collateralParamList: List<CdpCollateralParam>?
) : Parcelable {

    /**
     * Returns null whenever the formatted text is not a plain integer, for example when it has a
     * fractional part.
     */
    val liquidationRatioValue: Int? get() = formatDecimal(
        parseOrZero(collateralParamList?.firstOrNull()?.liquidationRatio)
            .multiply(hundred)
    ).toIntOrNull()

     /**
      * Despite its name, this formats the first entry's stabilityFee without scaling.
      */
     fun getTokenSymbol(): String = formatDecimal(parseOrZero(collateralParamList?.firstOrNull()?.stabilityFee))

    fun getLiquidationRatio(): String = formatDecimal(parseOrZero(collateralParamList?.firstOrNull()?.liquidationRatio).multiply(
        hundred
    ))

    /**
     * Formats the first entry's liquidationPenalty scaled by hundred.
     */
    fun getMaxLtv(): String = formatDecimal(
        parseOrZero(collateralParamList?.firstOrNull()?.liquidationPenalty).multiply(
            hundred
        )
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CdpParams> = object : Parcelable.Creator<CdpParams> {
            override fun createFromParcel(parcel: Parcel): CdpParams {
                // Any nonzero flag counts as present, matching the 1 written in writeToParcel.
                val collateralParamList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The sequence is lazy, so take(size) calls the creator exactly size times; a
                    // size of 0 gives an empty list rather than null.
                    generateSequence { CdpCollateralParam.CREATOR.createFromParcel(parcel) }
                        .take(size)
                        .toList()
                }
                return CdpParams(collateralParamList)
            }

            override fun newArray(size: Int): Array<CdpParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, numEntries: Int) {
        if (collateralParamList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(collateralParamList.size)

            collateralParamList.forEach {
                it.writeToParcel(out, numEntries)
            }
        }
    }
}
