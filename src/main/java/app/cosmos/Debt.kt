/*
 * Holds one debt entry parsed from JSON with Gson and derives its value in the quote currency. It
 * also builds a two-part display label. It moves between Android components as a Parcelable,
 * written and read field by field in a fixed order.
 */
package app.cosmos

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.TextSource
import app.wallet.util.nonNegativeOrZero
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatPercent
import app.wallet.util.normalizeScaled
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Debt(
    @SerializedName("token_name") val tokenName: String,
    @SerializedName("debt_value") val debtValue: BigDecimal,
    @SerializedName("debt_quote_rate") val debtTokenCurrencyRate: BigDecimal,
) : Parcelable {

    /**
     * Multiplies the amount by the quote rate, e.g. 2 × 1.5 = 3.0, then passes the product through
     * normalizeScaled and nonNegativeOrZero.
     */
    val debtTotal: BigDecimal
        get() = debtValue
            .times(debtTokenCurrencyRate)
            .normalizeScaled()
            .nonNegativeOrZero()

    /**
     * amount, tokenCurrencyRate, symbol and currencyRate return the constructor fields under other
     * names.
     */
    val amount: BigDecimal get() = debtValue

    val tokenCurrencyRate: BigDecimal get() = debtTokenCurrencyRate

    val symbol: String get() = tokenName

    val currencyRate: BigDecimal get() = debtTokenCurrencyRate

    /**
     * Same computation as debtTotal; both getters recompute on every read.
     */
    val debtTotalRounded: BigDecimal
        get() = debtValue
            .times(debtTokenCurrencyRate)
            .normalizeScaled()
            .nonNegativeOrZero()

    fun toDisplayItem(): TextSource.PrimaryColorSpan {
        return TextSource.PrimaryColorSpan(
            primaryText = "${debtValue.toRoundedPlainString()} $tokenName ",
            secondaryText = "(at ${debtTokenCurrencyRate.formatPercent()})",
        )
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel: name, amount, rate.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(tokenName)
        writeSerializable(debtValue)
        writeSerializable(debtTokenCurrencyRate)
    }

    private class DebtCreator : Parcelable.Creator<Debt> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // readString()!! throws if the parcel holds a null name, and each cast fails if the
            // object read is not a BigDecimal.
            Debt(
                tokenName = readString()!!,
                debtValue = readSerializable() as BigDecimal,
                debtTokenCurrencyRate = readSerializable() as BigDecimal,
            )
        }

        override fun newArray(size: Int): Array<Debt?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Debt> = DebtCreator()
    }
}
