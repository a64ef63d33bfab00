/*
 * Holds the full detail of a single option as Gson decodes it, adding size, closure price,
 * break-even, settlement fees, the transaction hash and exercise data to the fields of a list
 * entry.
 */
package oddz.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson fills properties from JSON keys and does not run Kotlin's null checks, so a key absent from
 * the response can leave a non-null property holding null. Settlement fee and its percentage
 * arrive as strings, unlike the other amounts, and exerciseWith holds ExerciseToken entries.
 */
data class OddzOptionDetail(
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
    @SerializedName("size")
    val size: BigDecimal,
    @SerializedName("closure_price")
    val closurePrice: BigDecimal,
    @SerializedName("current_price")
    val currentPrice: BigDecimal,
    @SerializedName("strike_price")
    val strikePrice: BigDecimal,
    @SerializedName("break_even")
    val breakEven: BigDecimal,
    @SerializedName("expiration")
    val expiration: String,
    @SerializedName("expired_in")
    val expiredIn: String,
    @SerializedName("profit_and_loss")
    val profitAndLoss: BigDecimal,
    @SerializedName("profit_and_loss_in_non_usdc")
    val profitAndLossInNonUsdc: BigDecimal,
    @SerializedName("transaction_hash")
    val transactionHash: String,
    @SerializedName("settlement_fee")
    val settlementFee: String,
    @SerializedName("settlement_fee_percentage")
    val settlementFeePercentage: String,
    @SerializedName("exercisable")
    val exercisable: Boolean,
    @SerializedName("exercise_with")
    val exerciseWith: List<ExerciseToken>
)
