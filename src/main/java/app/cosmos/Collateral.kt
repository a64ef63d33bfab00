/*
 * Describes a collateral deposit: its token name, amount and quote rate. From these it derives a
 * rounded USD value and a two-part display span. Parcel data is written as the name, then the
 * amount, then the rate, and createFromParcel reads them back in that order.
 */
package app.cosmos

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.TextSource
import app.wallet.util.nonNegativeOrZero
import app.wallet.util.formatCurrencyAmount
import app.wallet.util.rounded
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Collateral(
    @SerializedName("token_name")
    val tokenName: String,
    @SerializedName("collateral_value")
    val collateralValue: BigDecimal,
    @SerializedName("collateral_quote_rate")
    val collateralTokenCurrencyRate: BigDecimal
) : Parcelable {

    fun toDisplayItem(): TextSource.PrimaryColorSpan {
        // The trailing space separates the token name from the parenthesised value in the span.
        val amountWithToken = "${rounded(collateralValue)} ${tokenName} "
        val collateralAmountInText = "(${collateralUsdValue.formatCurrencyAmount()})"
        return TextSource.PrimaryColorSpan(amountWithToken, collateralAmountInText)
    }

    val symbol: String get() = tokenName

    val amount: BigDecimal get() = collateralValue

    /**
     * The amount times the rate is rounded and then passed through nonNegativeOrZero, so the
     * displayed value follows that helper's handling of negatives.
     */
    val collateralUsdValue: BigDecimal
        get() = rounded(collateralValue.multiply(collateralTokenCurrencyRate)).nonNegativeOrZero()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Collateral> = object : Parcelable.Creator<Collateral> {
            override fun createFromParcel(parcel: Parcel): Collateral {
                return Collateral(
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal
                )
            }

            override fun newArray(size: Int): Array<Collateral?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, numEntries: Int) {
        out.writeString(tokenName)
        out.writeSerializable(collateralValue)
        out.writeSerializable(collateralTokenCurrencyRate)
    }
}
