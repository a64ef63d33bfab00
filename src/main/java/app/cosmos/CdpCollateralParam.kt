/*
 * Holds three nullable string parameters for a collateral type, filled by Gson from the serialized
 * names, and moves them through an Android Parcel. Writing and reading keep one order: ratio,
 * penalty, fee. Equality and hashing use the same three fields.
 */
package app.cosmos

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CdpCollateralParam(
    @SerializedName("liquidation_ratio")
    val liquidationRatio: String?,
    @SerializedName("liquidation_penalty")
    val liquidationPenalty: String?,
    @SerializedName("stability_fee")
    val stabilityFee: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Two instances are equal only when all three strings match, and two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CdpCollateralParam) return false
        if (liquidationRatio != other.liquidationRatio) return false
        if (liquidationPenalty != other.liquidationPenalty) return false
        if (stabilityFee != other.stabilityFee) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an instance with all three fields null hashes to 0.
        var result = liquidationRatio?.hashCode() ?: 0
        result = 31 * result + (liquidationPenalty?.hashCode() ?: 0)
        result = 31 * result + (stabilityFee?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CdpCollateralParam(liquidationRatio=$liquidationRatio, liquidationPenalty=$liquidationPenalty, stabilityFee=$stabilityFee)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null strings are written as they are and come back as null from readString, so no
        // presence flag is needed.
        parcel.writeString(liquidationRatio)
        parcel.writeString(liquidationPenalty)
        parcel.writeString(stabilityFee)


    }

    companion object {
        @JvmField val CREATOR = CdpCollateralParamCreator()
    }

    class CdpCollateralParamCreator : Parcelable.Creator<CdpCollateralParam> {
        override fun createFromParcel(parcel: Parcel) = configureWithParcel(parcel)

        /**
         * Reads must follow the write order exactly. All three fields are strings, so a swapped
         * line would put values into the wrong fields without any error.
         */
        private fun configureWithParcel(parcel: Parcel) =
            CdpCollateralParam(
                liquidationRatio = parcel.readString(),
                liquidationPenalty = parcel.readString(),
                stabilityFee = parcel.readString(),
            )

        override fun newArray(size: Int): Array<CdpCollateralParam?> = arrayOfNulls(size)
    }
}
