package app.price

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The data class represents the profit and loss for a single user as deserialized with Gson
 *
 * It is mapped to [UserTokenData].
 */
data class UserTokenDataModel(
    @SerializedName("overall_profit_loss")
    var overallProfitLoss: BigDecimal,

    @SerializedName("price_change_24H")
    var priceChange24h: BigDecimal,

    @SerializedName("percentage_change_24H")
    var percentageChange24h: BigDecimal,

    @SerializedName("total_fees_paid_usd")
    var totalFeesPaid: BigDecimal,

    @SerializedName("average_token_price")
    var averageTokenPrice: BigDecimal
)
