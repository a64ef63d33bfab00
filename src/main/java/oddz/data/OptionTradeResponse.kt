/*
 * Gson model of an option trade response in which every price, fee and quantity value arrives as a
 * String and the fee token as a nested FeeToken. Implied volatility, option type and quantity are
 * private, so other code cannot read them through this class. Callers must parse the strings
 * themselves before doing any arithmetic.
 */
package oddz.data

import com.google.gson.annotations.SerializedName

data class OptionTradeResponse(
    @SerializedName("break_even")
    val breakEven: String,

    @SerializedName("current_price")
    val currentPrice: String,

    @SerializedName("fee_token")
    val feeToken: FeeToken,

    @SerializedName("fee_token_symbol")
    val feeTokenSymbol: String,

    @SerializedName("iv")
    private val impliedVolatility: String,

    @SerializedName("max_loss")
    val maxLoss: String,

    @SerializedName("max_profit")
    val maxProfit: String,

    @SerializedName("option_premium")
    val optionPremium: String,

    @SerializedName("option_type")
    private val optionType: String,

    @SerializedName("quantity")
    private val quantity: String,

    @SerializedName("strike_price")
    val strikePrice: String,

    @SerializedName("transaction_fee")
    val transactionFee: String,

    @SerializedName("transaction_fee_percentage")
    val transactionFeePercentage: String
)
