/*
 * Holds one token holding with its contract details, currency quotes and display flags, and turns
 * the string-typed quantity and quote fields into BigDecimal values for display rows, the 24-hour
 * change and a TokenBalance. Display methods replace figures with "***" when data is hidden.
 * Parcelling writes every field in constructor order, and CREATOR reads them back in that same
 * order, so the two must change together.
 */
package com.rentenix.chain.ethereum.data

import android.os.Parcel
import android.os.Parcelable
import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.common.listitem.SpannableText
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatSignedPercentageAmount
import app.wallet.util.formatMinSixDigits
import app.wallet.util.zero
import app.wallet.util.isNotEmpty
import app.wallet.util.isNotNull
import app.wallet.util.isZero
import app.wallet.util.parseOrZero
import app.wallet.util.parseDecimal
import app.wallet.util.scaled
import java.math.BigDecimal

/**
 * tokenQuantity, tokenCurrencyValue and tokenCurrencyRate24h are kept as strings and parsed only
 * when read; isVisible and isStarred are mutable and are carried through the parcel.
 */
data class Balance(
    val tokenQuantity: String?,
    val contractAddress: String?,
    val contractDecimals: Int,
    val contractName: String?,
    val denom: String?,
    val contractTickerSymbol: String?,
    val logoUrl: String,
    val tokenCurrencyValue: String?,
    val tokenCurrencyRate: BigDecimal?,
    val tokenCurrencyRate24h: String?,
    val tokenCurrencyPctChange24h: BigDecimal?,
    val type: String,
    var isVisible: Boolean = false,
    var isStarred: Boolean = false,
    val darkLogoUrl: String? = null,
    val isPending: Boolean = false,
    val isEarnVault: Boolean = false,
) : Parcelable {



    /**
     * Falls back to logoUrl, a non-null field, when darkLogoUrl fails the isNotEmpty check.
     */
    val darkLogo: String?
        get() = if (darkLogoUrl.isNotEmpty()) darkLogoUrl else logoUrl

    /**
     * The flag picks the quantity source: getTokenQuantityInWei on this instance, or the raw
     * tokenQuantity string through parseOrZero. Both the quantity row and the 24-hour change go
     * through here, so they share one source.
     */
    private fun getTokenQuantity(
        isBalanceDecimalCalcFormat: Boolean,
    ): BigDecimal = if (isBalanceDecimalCalcFormat) {
        getTokenQuantityInWei(this)
    } else {
        tokenQuantity.parseOrZero()
    }


    /**
     * Shows the currency value formatted with the given symbol, or the mask "***" when data is
     * hidden.
     */
    fun getRowOneSubTitleText(isDataVisible: Boolean, symbol: String) =
        if (isDataVisible) (tokenCurrencyValue().formatCurrencyWithMinimum(symbol)) else "***"

    /**
     * Builds a two-span row: the fixed "Qty" label, then the quantity formatted by
     * formatMinSixDigits or "***" when hidden.
     */
    fun getRowThreeTitleText(
        isDataVisible: Boolean,
        isBalanceDecimalCalcFormat: Boolean,
    ): List<SpannableText> =
        listOf(
            SpannableText(
                label = "Qty",
                color = "222",
                addSpace = true
            ),
            SpannableText(
                text = if (isDataVisible) getTokenQuantity(isBalanceDecimalCalcFormat).formatMinSixDigits() else "***",
                color = "111",
                addSpace = true
            )
        )

    /**
     * True only when the current value, the current rate and the 24-hour rate all test zero; the
     * first two pass through scaled before isZero, and the third is parsed with parseDecimal.
     */
    fun isAllQuotesZero() = scaled(tokenCurrencyValue()).isZero() &&
            scaled(tokenCurrencyRate).isZero() &&
            tokenCurrencyRate24h.parseDecimal().isZero()


    /**
     * Multiplies the parsed 24-hour rate by the flag-chosen quantity; for example, a rate of 0.5
     * and a quantity of 4 give 2.0.
     */
    fun tokenCurrencyValueChange24h(isBalanceDecimalCalcFormat: Boolean): BigDecimal =
        tokenCurrencyRate24h.parseOrZero().multiply(getTokenQuantity(isBalanceDecimalCalcFormat))

    /**
     * The field order here must mirror createFromParcel exactly; booleans go out as 1 or 0 ints
     * and both BigDecimal rates as Serializable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tokenQuantity)
        out.writeString(contractAddress)
        out.writeInt(contractDecimals)
        out.writeString(contractName)
        out.writeString(denom)
        out.writeString(contractTickerSymbol)
        out.writeString(logoUrl)
        out.writeString(tokenCurrencyValue)
        out.writeSerializable(tokenCurrencyRate)
        out.writeString(tokenCurrencyRate24h)
        out.writeSerializable(tokenCurrencyPctChange24h)
        out.writeString(type)
        out.writeInt(if (isVisible) 1 else 0)
        out.writeInt(if (isStarred) 1 else 0)
        out.writeString(darkLogoUrl)
        out.writeInt(if (isPending) 1 else 0)
        out.writeInt(if (isEarnVault) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Balance> {

        /**
         * Reads the fields back in writeToParcel order; logoUrl and type are asserted non-null
         * with !! because the constructor requires them, and the suppression covers the
         * readSerializable calls.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel) = Balance(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<Balance>(size)
    }

    /**
     * Null symbol and address become empty strings, the ticker symbol fills both symbol and
     * ticker, and the quantity comes from getTokenQuantityInWei regardless of any format flag.
     */
    fun toTokenBalance(): TokenBalance {
        val symbol = contractTickerSymbol.orEmpty()
        val address = contractAddress.orEmpty()

        val sendToken = SendToken(
            name = contractName,
            symbol = symbol,
            tokenId = address,
            ticker = symbol,
            decimals = contractDecimals,
            image = logoUrl,
        )

        return TokenBalance(
            token = sendToken,
            tokenQuantity = getTokenQuantityInWei(this),
            tokenCurrencyValue = tokenCurrencyValue(),
            tokenCurrencyRate = tokenCurrencyRate,
            tokenCurrencyPctChange24h = tokenCurrencyPctChange24h,
            tokenCurrencyRate24h = tokenCurrencyRate24h,
        )
    }

    /**
     * Wraps the signed percentage in parentheses, or returns an empty string when no change value
     * is set.
     */
    fun tokenCurrencyPctChange24h() =
        if (tokenCurrencyPctChange24h.isNotNull())
            "(" + tokenCurrencyPctChange24h.formatSignedPercentageAmount() + ")" else ""


    /**
     * Null or blank strings go straight to zero without parsing; any other value goes through
     * parseOrZero.
     */
    fun tokenCurrencyValue(): BigDecimal =
        if (tokenCurrencyValue.isNullOrBlank()) zero else tokenCurrencyValue.parseOrZero()

    /**
     * Returns "-" as a placeholder when no rate is set.
     */
    fun tokenCurrencyRate() = tokenCurrencyRate?.toString() ?: "-"

}
