/*
 * Carries account totals from JSON: collateral, debt, fees, rewards and balance amounts, each kept
 * as text paired with its decimal count, plus two BigDecimal quotes and a collateralization ratio.
 * The Parcelable part writes all thirteen fields in one fixed order and the CREATOR reads them
 * back in that same order, so both lists must change together.
 */
package app.dravinor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class DravinorSummary(
    @SerializedName("collateral")
    val collateral: String,
    @SerializedName("collateral_decimals")
    val collateralDecimals: Int,
    @SerializedName("collateral_quote")
    val collateralQuote: BigDecimal,
    @SerializedName("collateralisation_ratio")
    val collateralizationRatio: Double,
    @SerializedName("debt_susd")
    val debtSusd: String,
    @SerializedName("debt_susd_decimals")
    val debtSusdDecimals: Int,
    @SerializedName("debt_susd_quote")
    val debtSusdQuote: BigDecimal,
    @SerializedName("fees_available")
    val feesAvailable: String,
    @SerializedName("fees_available_decimals")
    val feesAvailableDecimals: Int,
    @SerializedName("rewards_available")
    val rewardsAvailable: String,
    @SerializedName("rewards_available_decimals")
    val rewardsAvailableDecimals: Int,
    @SerializedName("susd_balance")
    val susdBalance: String,
    @SerializedName("susd_balance_decimals")
    val susdBalanceDecimals: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(collateral)
        parcel.writeInt(collateralDecimals)
        // The quote is a BigDecimal, so it is written as a Serializable object rather than a
        // primitive and must be read with readSerializable.
        parcel.writeSerializable(collateralQuote)
        // The ratio is a plain double with no paired decimals field.
        parcel.writeDouble(collateralizationRatio)
        parcel.writeString(debtSusd)
        parcel.writeInt(debtSusdDecimals)
        parcel.writeSerializable(debtSusdQuote)
        parcel.writeString(feesAvailable)
        parcel.writeInt(feesAvailableDecimals)
        parcel.writeString(rewardsAvailable)
        parcel.writeInt(rewardsAvailableDecimals)
        parcel.writeString(susdBalance)
        parcel.writeInt(susdBalanceDecimals)
    }

    companion object CREATOR : Parcelable.Creator<DravinorSummary> {
        override fun createFromParcel(parcel: Parcel): DravinorSummary {
            // Each read consumes the next value in the parcel, so a swapped or missed field shifts
            // everything after it; the !! throws on null strings, and the casts throw if the
            // serialized object is not a BigDecimal.
            return DravinorSummary(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DravinorSummary?> {
            return arrayOfNulls(size)
        }
    }
}
