/*
 * Holds one option list entry as Gson decodes it, with each SerializedName giving the snake_case
 * JSON key for its property.
 */
package oddz.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Money and percentage values use BigDecimal to avoid floating-point rounding, while expiringIn
 * and expiredIn stay as raw strings, so any parsing of them is left to the caller.
 */
data class OddzOption(
    @SerializedName("id")
    val id: Int,
    @SerializedName("logo_url")
    val logoUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("option_type")
    val optionType: String,
    @SerializedName("profit_and_loss_percentage")
    val profitAndLossPercentage: BigDecimal,
    @SerializedName("option_premium")
    val optionPremium: BigDecimal,
    @SerializedName("fee_token_symbol")
    val feeTokenSymbol: String,
    @SerializedName("current_price")
    val currentPrice: BigDecimal,
    @SerializedName("strike_price")
    val strikePrice: BigDecimal,
    @SerializedName("expiring_in")
    val expiringIn: String,
    @SerializedName("expired_in")
    val expiredIn: String,
    @SerializedName("profit_and_loss")
    val profitAndLoss: BigDecimal
)
