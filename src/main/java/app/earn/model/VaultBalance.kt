/*
 * Holds one vault position deserialized by Gson, where JSON keys map onto differently named
 * properties, such as "quote" to tokenCurrencyValue and "balance" to tokenQuantity. Two computed
 * getters run the stored currency value and rate through normalizeToScale on every read. The three
 * build methods turn the fields into lists of SpannableText runs for display. The currency run
 * goes through the rounded getter before formatting, so display code never formats the raw quote.
 */
package app.earn.model

import app.common.listitem.SpannableText
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatPercent
import app.wallet.util.formatMinSixDigits
import app.wallet.util.normalizeToScale
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class VaultBalance(
    @SerializedName("logo_url_secondary")
    private val logoUrlSecondary: String,
    @SerializedName("underlyingSymbol")
    val underlyingSymbol: String,
    @SerializedName("quote")
    val tokenCurrencyValue: BigDecimal,
    @SerializedName("underlyingDecimals")
    private val underlyingDecimals: Int,
    @SerializedName("balance")
    val tokenQuantity: String,
    @SerializedName("logo_url")
    val logoUrl: String,
    @SerializedName("contract_name")
    val contractName: String,
    @SerializedName("apy")
    val apy: BigDecimal,
    @SerializedName("contract_address")
    val contractAddress: String,
    @SerializedName("contract_ticker_symbol")
    val contractTickerSymbol: String,
    @SerializedName("contract_decimals")
    private val contractDecimals: Int,
    @SerializedName("quote_rate")
    private val tokenCurrencyRate: BigDecimal,
    @SerializedName("underlyingAddress")
    private val underlyingAddress: String
) {

    /**
     * This getter has no backing field, so it is recomputed on each access and the stored
     * tokenCurrencyValue itself is left unchanged.
     */
    val tokenCurrencyValueRounded: BigDecimal
        get() = tokenCurrencyValue.normalizeToScale()

    /**
     * tokenCurrencyRate is private, so this rounded getter is the only way to read the rate from
     * outside the class.
     */
    val tokenCurrencyRateRounded: BigDecimal
        get() = tokenCurrencyRate.normalizeToScale()

    /**
     * Returns one run: the rounded value formatted with the caller's currency symbol. It is
     * followed by a space so any run placed after it does not run into it.
     */
    fun buildCurrencyValueItems(currencySymbol: String): List<SpannableText> = listOf(
        SpannableText(
            text = tokenCurrencyValueRounded.formatCurrencyWithMinimum(currencySymbol),
            color = "111",
            addSpaceAfter = true
        )
    )

    fun buildUnderlyingSymbolItems(): List<SpannableText> = listOf(
        SpannableText(
            text = underlyingSymbol,
            color = "111"
        )
    )

    /**
     * Builds four runs that read as "Qty <quantity> @ <apy>", with the labels in colour "222" and
     * the values in "111", each followed by a space. tokenQuantity is a String, so it is formatted
     * from the balance text exactly as it came in the JSON.
     */
    fun buildDetailItems(): List<SpannableText> = listOf(
        SpannableText(
            text = "Qty",
            color = "222",
            addSpaceAfter = true
        ),
        SpannableText(
            text = tokenQuantity.formatMinSixDigits(),
            color = "111",
            addSpaceAfter = true
        ),
        SpannableText(
            text = "@",
            color = "222",
            addSpaceAfter = true
        ),
        SpannableText(
            text = apy.formatPercent(),
            color = "111",
            addSpaceAfter = true
        )
    )

}
