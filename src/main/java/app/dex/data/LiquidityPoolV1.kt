/*
 * Describes one V1 pool position as mapped from JSON by Gson and parcelized, keeping most amounts
 * and rates as strings that are parsed only when a display span is built. Each build method turns
 * part of the position into a short list of SpannableText: the share percentage, the token/ETH
 * pair, the quote value, and the token and ETH amounts. Those two amounts are derived by dividing
 * each side's quote by its rate. LiquidityPoolData also reads poolShareTokenQuoteValue for its
 * total.
 */
package app.dex.data

import android.annotation.SuppressLint
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.formatFixed
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.hundred
import app.wallet.util.getLastSegment
import app.wallet.util.parseFixed
import app.wallet.util.parseOrZero
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.math.RoundingMode

@SuppressLint("ParcelCreator")
@Parcelize
data class LiquidityPoolV1(
	@SerializedName("contract_address")
	private val contractAddress: String,
	@SerializedName("contract_decimals")
	private val contractDecimals: Int,
	@SerializedName("contract_name")
	private val contractName: String,
	@SerializedName("contract_ticker_symbol")
	val contractTickerSymbol: String,
	@SerializedName("eth_quote_rate")
	private val ethTokenCurrencyRate: String,
	@SerializedName("exchange")
	private val exchange: String,
	@SerializedName("pool_liquidity_token")
	private val poolLiquidityToken: String,
	@SerializedName("pool_liquidity_total_supply")
	private val poolLiquidityTotalSupply: String,
	@SerializedName("pool_share_eth")
	private val poolShareEth: String,
	@SerializedName("pool_share_eth_quote")
	private val poolShareEthQuote: String,
	@SerializedName("pool_share_percentage")
	private val poolSharePercentage: BigDecimal,
	@SerializedName("pool_share_token")
	private val poolShareToken: String,
	@SerializedName("pool_share_token_quote")
	private val poolShareTokenQuote: String,
	@SerializedName("pool_total_eth_reserve")
	private val poolTotalEthReserve: String,
	@SerializedName("pool_total_token_reserve")
	private val poolTotalTokenReserve: String,
	@SerializedName("token_quote_rate")
	private val tokenCurrencyRate: String
) : Parcelable {
	fun buildPercentageItems(): List<SpannableText> {
		// poolSharePercentage is scaled by hundred before formatting, and only
		// getLastSegment's result is shown.
		val shownPercentage =
			(formatFixed(poolSharePercentage * hundred)).getLastSegment()
		return listOf(
			SpannableText(
				text = shownPercentage,
				color = "111", addSpaceAfter = true
			)
		)
	}
	
	/**
	 * V1 pairs are always shown against ETH; only the first ticker comes from the data.
	 */
	fun buildPairItems(): List<SpannableText> {
		return listOf(
			SpannableText(text = contractTickerSymbol, color = "111", addSpaceAfter = true),
			SpannableText(text = "/ ETH", color = "111", addSpaceAfter = true)
		)
	}
	
	fun buildQuoteItems(): List<SpannableText> {
		return listOf(
			SpannableText(
				text = poolShareTokenQuoteValue.formatCurrencyWithMinimum(),
				color = "111", addSpaceAfter = true
			)
		)
	}
	
	fun buildRateItems(): List<SpannableText> {
		// The token amount is the share's quote value divided by the per-token rate, e.g. a quote
		// of 200 at a rate of 4 gives 50; divide with a rounding mode keeps the dividend's scale
		// and rounds half-even.
		val tokenRate = parseFixed(poolShareTokenQuote).divide(parseFixed(tokenCurrencyRate), RoundingMode.HALF_EVEN)
		return listOf(
			SpannableText(text = tokenRate.formatCurrencyWithMinimum(), color = "111", addSpaceAfter = true),
			SpannableText(text = contractTickerSymbol, color = "111", addSpaceAfter = true)
		)
	}
	
	fun buildEthRateItems(): List<SpannableText> {
		// Same derivation for the ETH side, but shown with formatFixed rather than currency
		// formatting.
		val ethRate = parseFixed(poolShareEthQuote).divide(parseFixed(ethTokenCurrencyRate), RoundingMode.HALF_EVEN)
		return listOf(
			SpannableText(formatFixed(ethRate), color = "111", addSpaceAfter = true),
			SpannableText("ETH", color = "111", addSpaceAfter = true)
		)
	}
	
	/**
	 * This is the value summed by LiquidityPoolData, so the list row and the total both come from
	 * the same parse of pool_share_token_quote.
	 */
	val poolShareTokenQuoteValue: BigDecimal
		get() {
			return poolShareTokenQuote.parseOrZero()
		}
}
