/*
 * Represents one balance entry from JSON, accepting the rate under either "apr" or "apy", and
 * turns it into display strings and SpannableText fragments. The quantity shown by the display
 * helpers comes from dividing tokenCurrencyValue by tokenCurrencyRate through divideOrZero, not
 * from the tokenQuantity string. writeToParcel and the private IEarnBalance(parcel) factory must
 * keep the same field order and types. BigDecimal fields go through writeSerializable and
 * readSerializable, while strings and the int use the typed calls.
 */
package app.earn.model

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.divideOrZero
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatPercentFromString
import app.wallet.util.formatToScale
import app.wallet.util.formatMinSixDigits
import app.wallet.util.orZero
import app.wallet.util.toDisplayText
import app.wallet.util.toRoundedPlainString
import app.wallet.util.truncateToScale
import app.wallet.util.zero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class IEarnBalance(
    @SerializedName(value = "apr", alternate = ["apy"])
    private val apr: BigDecimal,
    @SerializedName("balance")
    val tokenQuantity: String,
    @SerializedName("contract_address")
    val contractAddress: String,
    @SerializedName("contract_decimals")
    private val contractDecimals: Int,
    @SerializedName("contract_name")
    val contractName: String,
    @SerializedName("contract_ticker_symbol")
    val contractTickerSymbol: String,
    @SerializedName("underlying_symbol")
    val underlyingSymbol: String,
    @SerializedName("logo_url")
    val logoUrl: String,
    @SerializedName("logo_url_secondary")
    private val logoUrlSecondary: String,
    @SerializedName("price_per_full_share")
    private val pricePerFullShare: String,
    @SerializedName("profit_quote")
    private val profitQuote: BigDecimal,
    @SerializedName("quote")
    val tokenCurrencyValue: BigDecimal,
    @SerializedName("quote_rate")
    val tokenCurrencyRate: BigDecimal,
    @SerializedName("roi_percent")
    private val roiPercent: BigDecimal,
) : Parcelable {

    /**
     * Formats the processed value from getApr, not the raw field, to scale 2; getSummaryItems then
     * turns this string into a percent.
     */
    fun getFormattedApr(): String {
        return formatToScale(getApr(), 2)
    }

    fun getApr(): BigDecimal {
        return apr.truncateToScale().orZero()
    }

    /**
     * A negative profit is shown as "0"; zero or positive values go through toRoundedPlainString,
     * so for example -3.2 shows "0".
     */
    fun getProfitQuoteText(): String {
        return if (profitQuote < zero) {
            "0"
        } else {
            profitQuote.toRoundedPlainString()
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Returns one fragment holding the currency value formatted with a minimum and the given
     * symbol, followed by a space.
     */
    fun getCurrencyItems(currencySymbol: String): List<SpannableText> {
        return listOf(
            SpannableText(
                text = toDisplayText(tokenCurrencyValue.formatCurrencyWithMinimum(currencySymbol)),
                color = "111",
                addSpaceAfter = true
            )
        )
    }

    fun getUnderlyingItems(): List<SpannableText> {
        return listOf(
            SpannableText(
                text = underlyingSymbol,
                color = "111"
            )
        )
    }

    /**
     * isBorrowing only switches the color code; the text is the same either way.
     */
    fun getRateItem(currencySymbol: String, isBorrowing: Boolean = false): List<SpannableText> {
        return listOf(
            SpannableText(
                text = tokenCurrencyRate.formatCurrencyWithMinimum(currencySymbol),
                color = if (isBorrowing) "555" else "444",
                addSpaceAfter = true
            )
        )
    }

    /**
     * Builds four fragments in order: the "Qty" label, the derived quantity, "@", and the apr
     * percent. The quantity is the truncated value divided by the rate, so a value of 100 at rate
     * 4 gives 25 before formatting.
     */
    fun getSummaryItems(): List<SpannableText> {
        return listOf(
            SpannableText(
                textString = "Qty",
                color = "222",
                addSpaceAfter = true
            ),
            SpannableText(
                text = tokenCurrencyValue.truncateToScale().divideOrZero(tokenCurrencyRate).formatMinSixDigits(),
                color = "111",
                addSpaceAfter = true
            ),
            SpannableText(
                text = "@",
                color = "222",
                addSpaceAfter = true
            ),
            SpannableText(
                text = getFormattedApr().formatPercentFromString(),
                color = "111",
                addSpaceAfter = true
            )
        )
    }

    /**
     * Uses the same value divided by rate as getSummaryItems, but without truncating the value
     * first, and renders it with toRoundedPlainString.
     */
    fun getQuoteValueText(): String {
        return tokenCurrencyValue.divideOrZero(tokenCurrencyRate).toRoundedPlainString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Five BigDecimal fields are written with writeSerializable at fixed positions, and the
        // factory below casts each one back in exactly this order.
        out.writeSerializable(apr)
        out.writeString(tokenQuantity)
        out.writeString(contractAddress)
        out.writeInt(contractDecimals)
        out.writeString(contractName)
        out.writeString(contractTickerSymbol)
        out.writeString(underlyingSymbol)
        out.writeString(logoUrl)
        out.writeString(logoUrlSecondary)
        out.writeString(pricePerFullShare)
        out.writeSerializable(profitQuote)
        out.writeSerializable(tokenCurrencyValue)
        out.writeSerializable(tokenCurrencyRate)
        out.writeSerializable(roiPercent)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IEarnBalance> = object : Parcelable.Creator<IEarnBalance> {
            // The named argument parcel selects the private top-level factory instead of the
            // primary constructor.
            override fun createFromParcel(cursor: Parcel): IEarnBalance {
                return IEarnBalance(
                    parcel = cursor
                )
            }

            override fun newArray(size: Int): Array<IEarnBalance?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Each readSerializable result is cast with as BigDecimal, so a change in write order fails here
 * with ClassCastException or silently shifts fields. Strings are force-unwrapped with !!.
 */
private fun IEarnBalance(parcel: Parcel) =
    IEarnBalance(
        apr = parcel.readSerializable() as BigDecimal,
        tokenQuantity = parcel.readString()!!,
        contractAddress = parcel.readString()!!,
        contractDecimals = parcel.readInt(),
        contractName = parcel.readString()!!,
        contractTickerSymbol = parcel.readString()!!,
        underlyingSymbol = parcel.readString()!!,
        logoUrl = parcel.readString()!!,
        logoUrlSecondary = parcel.readString()!!,
        pricePerFullShare = parcel.readString()!!,
        profitQuote = parcel.readSerializable() as BigDecimal,
        tokenCurrencyValue = parcel.readSerializable() as BigDecimal,
        tokenCurrencyRate = parcel.readSerializable() as BigDecimal,
        roiPercent = parcel.readSerializable() as BigDecimal,
    )
