/*
 * Gson-mapped pool holding whose amounts arrive as raw strings and are parsed only when display
 * rows are built. balanceAmount feeds buildItems, while buildSummaryItems works from the raw
 * balance and supply.
 */
package app.curve

import com.google.gson.annotations.SerializedName

import app.common.listitem.SpannableText
import app.wallet.util.divideScaled
import app.wallet.util.parseAndDivideByPowerOfTen
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.intOrZero
import app.wallet.util.parseOrZero
import app.wallet.util.roundTo

data class Pool(
    @SerializedName("balance") val balance: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null,
    @SerializedName("fee") val fee: String? = null,
    @SerializedName("contract_name") val contractName: String? = null,
    @SerializedName("contract_address") val contractAddress: String? = null,
    @SerializedName("contract_decimals") val contractDecimals: Int? = null,
    @SerializedName("contract_ticker_symbol") val contractTickerSymbol: String? = null,
    @SerializedName("supply") val supply: String? = null,
) {
    /**
     * A custom getter, so the value is computed again on every read; a null contractDecimals goes
     * through intOrZero before being used as the power.
     */
    val balanceAmount get() = balance.parseAndDivideByPowerOfTen(power = contractDecimals.intOrZero())

    /**
     * Returns a single row: balanceAmount formatted by formatCurrencyWithMinimum with the caller's
     * currencySymbol.
     */
    fun buildItems(currencySymbol: String): List<SpannableText> {
        return listOf(SpannableText(text = balanceAmount.formatCurrencyWithMinimum(currencySymbol)))
    }

    /**
     * The share is balance over supply, each parsed with parseOrZero, then rounded with roundTo's
     * default argument; the result of a zero or missing supply is decided by divideScaled.
     */
    fun buildSummaryItems(): List<SpannableText> {
        return listOf(
            SpannableText(label = "Share", highlightColor = "222", hasHighlight = true),
            SpannableText(
                text =
                balance
                    .parseOrZero()
                    .divideScaled(
                        other = supply.parseOrZero()
                    )
                    .roundTo(),
                highlightColor = "111", hasHighlight = true
            )
        )
    }
}
