package app.portfolio

import android.os.Parcelable
import app.common.listitem.SpannableText
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatMinSixDigits
import app.wallet.util.formatPercent
import app.wallet.util.toRoundedPlainString
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A staked position in a protocol pool (OpenDAO SOS staking from opendao/position, Alpaca staking
 * through AlpacaPosition.toPosition). symbol is the staked (interest) token, underlyingSymbol and
 * tokenAddress the token deposited; quantity is the staked amount, totalSupply its value in the
 * wallet's currency, depositApy the pool's APY in percent and baseSupply the rewards earned.
 */
@Parcelize
data class ProtocolStakePosition(
    @SerializedName("protocolAddress") val protocolAddress: String,
    @SerializedName("underlyingAddress") val underlyingAddress: String,
    @SerializedName("erc20Address") val erc20Address: String,
    @SerializedName("tokenAddress") val tokenAddress: String,
    @SerializedName("underlyingSymbol") val underlyingSymbol: String,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("ibTokenDecimal") val ibTokenDecimal: BigDecimal,
    @SerializedName("underlyingDecimals") val underlyingDecimals: BigDecimal,
    @SerializedName("logoUrl") val logoUrl: String,
    @SerializedName("tokenLogo") val tokenLogo: String,
    @SerializedName("baseTokenBalance") val baseTokenBalance: BigDecimal,
    @SerializedName("ibTokenBalance") val ibTokenBalance: BigDecimal,
    @SerializedName("quantity") val quantity: BigDecimal,
    @SerializedName("balance") val balance: BigDecimal,
    @SerializedName("depositBalance") val depositBalance: BigDecimal,
    @SerializedName("borrowBalance") val borrowBalance: BigDecimal,
    @SerializedName("ibTokenQuoteRate") val ibTokenQuoteRate: BigDecimal,
    @SerializedName("underlyingQuoteRate") val underlyingQuoteRate: BigDecimal,
    @SerializedName("totalSupply") val totalSupply: BigDecimal,
    @SerializedName("depositApy") val depositApy: BigDecimal,
    @SerializedName("deliminator") val deliminator: BigDecimal,
    @SerializedName("exchangeRate") val exchangeRate: BigDecimal,
    @SerializedName("baseSupply") val baseSupply: BigDecimal,
    @SerializedName("assetType") val assetType: String,
    @SerializedName("poolAddress") val poolAddress: String,
) : Parcelable {

    /** The staked amount's value in the wallet's currency. */
    val fiatValue: BigDecimal get() = totalSupply

    val tickerSymbol: String get() = symbol

    /** The protocol the position is staked in (ProtocolType.protocolName). */
    val protocolType: String get() = assetType

    val stakedAmountItems: List<SpannableText>
        get() = listOf(SpannableText(text = "${quantity.formatMinSixDigits()} $symbol", color = "111"))

    val stakedValueItems: List<SpannableText>
        get() = listOf(SpannableText(text = fiatValue.formatCurrencyWithMinimum(), color = "111"))

    val aprItems: List<SpannableText>
        get() = listOf(
            SpannableText(label = "APY", color = "222", isBold = false),
            SpannableText(text = " ${depositApy.formatPercent()}", color = "111")
        )

    // The deposit token as the wallet's balance list knows it.
    fun contractAddress(): String = tokenAddress
    fun decimals(): Int = underlyingDecimals.toInt()
    fun name(): String = underlyingSymbol
    fun symbol(): String = underlyingSymbol
    fun balanceAmount(): BigDecimal = balance
    fun apr(): String? = depositApy.toRoundedPlainString()
    fun locked(): String? = quantity.toRoundedPlainString()
    fun ibExchangeRate(): String? = exchangeRate.toRoundedPlainString()
    fun ibTokenTickerSymbol(): String? = symbol
}
