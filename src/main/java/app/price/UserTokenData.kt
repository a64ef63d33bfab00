package app.price

import java.math.BigDecimal

/**
 * The data class represents the profit and loss for a single user
 */
data class UserTokenData
    (
    val overallProfitLoss: BigDecimal,
    val priceChange24h: BigDecimal,
    val percentageChange24h: BigDecimal,
    val totalFeesPaid: BigDecimal,
    val averageTokenPrice: BigDecimal
)
