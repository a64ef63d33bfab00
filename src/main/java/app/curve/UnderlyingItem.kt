/*
 * Gson-mapped underlying token of a pool: quote and quote rate arrive as BigDecimal, while balance
 * stays a raw string scaled only on display. Each of the three builders returns a two-element
 * SpannableText list, the first styled "222" and the second "111".
 */
package app.curve

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import app.common.listitem.SpannableText
import app.wallet.util.parseAndDivideByPowerOfTen
import app.wallet.util.intOrZero

data class UnderlyingItem(
    @SerializedName("quote") val tokenCurrencyValue: BigDecimal? = null,
    @SerializedName("quote_rate") val tokenCurrencyRate: BigDecimal? = null,
    @SerializedName("balance") val balance: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null,
    @SerializedName("contract_name") val contractName: String? = null,
    @SerializedName("contract_address") val contractAddress: String? = null,
    @SerializedName("contract_decimals") val contractDecimals: Int? = null,
    @SerializedName("contract_ticker_symbol") val contractTickerSymbol: String? = null
) {
    /**
     * A fixed pair: a "/" followed by the literal "..." in place of any token value.
     */
    fun buildSeparatorItems(): List<SpannableText> {
        return listOf(
            SpannableText(text = "/", highlightColor = "222", hasHighlight = true),
            SpannableText(text = "...", highlightColor = "111", hasHighlight = true)
        )
    }

    /**
     * Unlike buildBalanceItems, this passes contractTickerSymbol without orEmpty, so the second
     * text can be null.
     */
    fun buildTickerItems(): List<SpannableText> {
        return listOf(
            SpannableText(text = "/", highlightColor = "222", hasHighlight = true),
            SpannableText(text = contractTickerSymbol, highlightColor = "111", hasHighlight = true)
        )
    }

    /**
     * The amount is passed positionally to SpannableText's first parameter rather than by name. It
     * is the raw balance scaled by contractDecimals, with intOrZero applied to the decimals, then
     * rendered with toString.
     */
    fun buildBalanceItems(): List<SpannableText> {
        return listOf(
            SpannableText(text = contractTickerSymbol.orEmpty(), highlightColor = "222", hasHighlight = true),
            SpannableText(
                balance.parseAndDivideByPowerOfTen(contractDecimals.intOrZero()).toString(),
                highlightColor = "111", hasHighlight = true
            )
        )
    }
}
