/*
 * Describes one V2 pool position, the LP pool token and its two underlying tokens, as mapped from
 * JSON by Gson and parcelized. Its two amounts read values from poolToken. The build methods turn
 * the position into short SpannableText lists for the pair, the share, the LP quantity, each
 * token's balance and the chosen amount. Labels use color 222 and values use 111.
 */
package app.dex.data

import android.annotation.SuppressLint
import android.os.Parcelable
import app.common.listitem.SpannableText
import app.liquidity.LiquidityToken
import app.liquidity.PoolToken
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatFixed
import app.wallet.util.formatPercentageOrZero
import app.wallet.util.formatMinSixDigits
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.truncateToScale
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@SuppressLint("ParcelCreator")
@Parcelize
data class LiquidityPoolV2(
	@SerializedName("pool_token")
	val poolToken: PoolToken,
	@SerializedName("token_0")
	val token0: LiquidityToken,
	@SerializedName("token_1")
	val token1: LiquidityToken
) : Parcelable {
	val poolAmount0: BigDecimal
		get() = poolToken.tokenCurrencyValue.orZero()
	
	val poolAmount1: BigDecimal
		get() = poolToken.liquidityValue.orZero()
	
	/**
	 * isPancake picks poolAmount0 (tokenCurrencyValue); otherwise it picks poolAmount1
	 * (liquidityValue), the same figure LiquidityPoolData sums into its total.
	 */
	fun buildAmountItem(
		isPancake: Boolean,
		currencySymbol: String
	): List<SpannableText> {
		return listOf(
			SpannableText(
				(if (isPancake)
						poolAmount0
					else
						poolAmount1).formatCurrencyWithMinimum(currencySymbol),
				color = "111", addSpaceAfter = true
			)
		)
	}
	
	fun buildTokenPairItems(): List<SpannableText> {
		return listOf(
			SpannableText(text = token0.tickerSymbol, color = "111", addSpaceAfter = true),
			SpannableText(text = "/", color = "222", addSpaceAfter = true),
			SpannableText(text = token1.tickerSymbol, color = "111", addSpaceAfter = true)
		)
	}
	
	fun buildShareItems(): List<SpannableText> {
		return listOf(
			SpannableText(text = "Share", color = "222", addSpaceAfter = true),
			SpannableText(
				text = poolToken.poolSharePercentage.formatPercentageOrZero(),
				color = "111", addSpaceAfter = true
			)
		)
	}
	
	/**
	 * The balance string is parsed, then truncated using token1's own decimals before fixed
	 * formatting, so each token is shown at its own precision.
	 */
	fun buildToken1PriceItems(): List<SpannableText> {
		return listOf(
			SpannableText(text = token1.tickerSymbol, color = "222", addSpaceAfter = true),
			SpannableText(text = formatFixed(token1.balance.parseOrZero().truncateToScale(token1.decimals)), color = "111", addSpaceAfter = true)
		)
	}
	
	/**
	 * The LP quantity is the raw tokenQuantity scaled by the LP token's decimals.
	 */
	fun buildLpItems(): List<SpannableText> {
		return listOf(
			SpannableText(text = "LP", color = "222", addSpaceAfter = true),
			SpannableText(
				text = poolToken.tokenQuantity.parseOrZero().truncateToScale(poolToken.contractDecimals).formatMinSixDigits(),
				color = "111", addSpaceAfter = true
			)
		)
	}
	
	/**
	 * Mirror of buildToken1PriceItems for token0, using token0's decimals.
	 */
	fun buildToken0PriceItems(): List<SpannableText> {
		return listOf(
			SpannableText(text = token0.tickerSymbol, color = "222", addSpaceAfter = true),
			SpannableText(text = formatFixed(token0.balance.parseOrZero().truncateToScale(token0.decimals)), color = "111", addSpaceAfter = true)
		)
	}
}
