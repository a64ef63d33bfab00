/*
 * Holds one Aave position decoded from JSON under the Gson field names, and turns part of it into
 * lists of SpannableText for display. The three build methods only read the quote, quote rate,
 * ticker symbol and liquidity rate, and they change no state. The same fields also travel through
 * an Android Parcel. writeToParcel writes all fifteen in declaration order and CREATOR reads them
 * back in that same order, so the two lists must stay aligned field for field.
 */
package aave

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.safeDivide
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatPercent
import app.wallet.util.formatMinSixDigits
import app.wallet.util.hundred
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Only tokenCurrencyValue is declared nullable, so any display or arithmetic on the quote has to
 * allow for a missing value. The private fields are still written to the parcel and take part in
 * the data class's equality and toString.
 */
data class AaveBalance(
    @SerializedName("atoken_balance") private val atokenBalance: String,
    @SerializedName("atoken_contract_address") val atokenContractAddress: String,
    @SerializedName("atoken_contract_decimals") val atokenContractDecimals: Int,
    @SerializedName("atoken_contract_name") val atokenContractName: String,
    @SerializedName("atoken_contract_ticker_symbol") val atokenContractTickerSymbol: String,
    @SerializedName("borrow_balance") private val borrowBalance: String,
    @SerializedName("borrow_rate") private val borrowRate: Double,
    @SerializedName("liquidity_rate") val liquidityRate: BigDecimal,
    @SerializedName("logo_url") val logoUrl: String,
    @SerializedName("origination_fee") val originationFee: String,
    @SerializedName("peg_contract_address") private val pegContractAddress: String,
    @SerializedName("peg_contract_decimals") private val pegContractDecimals: Int,
    @SerializedName("peg_contract_ticker_symbol") val pegContractTickerSymbol: String,
    @SerializedName("quote") val tokenCurrencyValue: BigDecimal?,
    @SerializedName("quote_rate") val tokenCurrencyRate: BigDecimal
) : Parcelable {

    /**
     * Returns a single value item for the quote formatted with the given currency symbol. A null
     * tokenCurrencyValue is handed to formatCurrencyWithMinimum as it is.
     */
    fun buildQuoteItems(currencySymbol: String): List<SpannableText> {
        return listOf(
            SpannableText(
                text = tokenCurrencyValue.formatCurrencyWithMinimum(currencySymbol),
                leadingIconTintColor = "111",
                addTrailingSpace = true
            )
        )
    }

    /**
     * Returns a single value item with the aToken ticker symbol, tinted like the other value items
     * but without a trailing space.
     */
    fun buildTickerItems(): List<SpannableText> {
        return listOf(
            SpannableText(
                text = atokenContractTickerSymbol,
                leadingIconTintColor = "111"
            )
        )
    }

    /**
     * Renders as "Qty <quantity> @ <rate>". The quantity is the quote divided by the quote rate.
     * The liquidity rate is multiplied by hundred before formatPercent. Items tinted "222"
     * are the fixed text parts; items tinted "111" are the values.
     */
    fun buildRateItems(): List<SpannableText> {
        // The quantity calls safeDivide on the possibly null quote, so a null value reaches that
        // helper instead of failing here. For example, a quote of 250 at a rate of 2 gives a
        // quantity of 125, and a liquidity rate of 0.035 becomes 3.5 before formatPercent.
        return listOf(
            SpannableText(
                label = "Qty",
                leadingIconTintColor = "222",
                addTrailingSpace = true
            ),
            SpannableText(
                text = tokenCurrencyValue.safeDivide(tokenCurrencyRate).formatMinSixDigits(),
                leadingIconTintColor = "111",
                addTrailingSpace = true
            ),
            SpannableText(
                text = "@",
                leadingIconTintColor = "222",
                addTrailingSpace = true
            ),
            SpannableText(
                text = liquidityRate.multiply(hundred).formatPercent(),
                leadingIconTintColor = "111",
                addTrailingSpace = true
            )
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AaveBalance> = object : Parcelable.Creator<AaveBalance> {
            // Reads the fields in exactly the order writeToParcel writes them; a change in order
            // or type shifts every later read. The three BigDecimal values come back through
            // readSerializable and a cast, and only the quote is cast to a nullable type.
            override fun createFromParcel(parcel: Parcel): AaveBalance {
                return AaveBalance(
                    atokenBalance = parcel.readString(),
                    atokenContractAddress = parcel.readString(),
                    atokenContractDecimals = parcel.readInt(),
                    atokenContractName = parcel.readString(),
                    atokenContractTickerSymbol = parcel.readString(),
                    borrowBalance = parcel.readString(),
                    borrowRate = parcel.readDouble(),
                    liquidityRate = parcel.readSerializable() as BigDecimal,
                    logoUrl = parcel.readString(),
                    originationFee = parcel.readString(),
                    pegContractAddress = parcel.readString(),
                    pegContractDecimals = parcel.readInt(),
                    pegContractTickerSymbol = parcel.readString(),
                    tokenCurrencyValue = (parcel.readSerializable() as BigDecimal?),
                    tokenCurrencyRate = parcel.readSerializable() as BigDecimal
                )
            }

            // Supplies typed arrays for the Parcelable framework, with every slot starting as
            // null.
            override fun newArray(size: Int): Array<AaveBalance?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every field, the private ones included, in declaration order. BigDecimal values go
     * through writeSerializable, so a null quote is written as a null serializable and read back
     * as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(atokenBalance)
            writeString(atokenContractAddress)
            writeInt(atokenContractDecimals)
            writeString(atokenContractName)
            writeString(atokenContractTickerSymbol)
            writeString(borrowBalance)
            writeDouble(borrowRate)
            writeSerializable(liquidityRate)
            writeString(logoUrl)
            writeString(originationFee)
            writeString(pegContractAddress)
            writeInt(pegContractDecimals)
            writeString(pegContractTickerSymbol)
            writeSerializable(tokenCurrencyValue)
            writeSerializable(tokenCurrencyRate)
        }
    }
}
