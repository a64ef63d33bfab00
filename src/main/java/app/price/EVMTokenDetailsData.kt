package app.price

import chart.ChartEntry
import java.math.BigDecimal
import ui.list.ChangeDirection

/**
 * Display-ready token details: prices arrive rounded, and the change values arrive preformatted as
 * strings.
 */
data class EVMTokenDetailsData(
    val token: TokenData,
    val utility: List<String>,
    val currentPrice: BigDecimal,
    val initialPrice: BigDecimal,
    val priceChanged: String,
    val priceChangedStatus: ChangeDirection,
    val priceChangedPercentage: String,
    val chartEntries: List<ChartEntry>,
    val evmTokenDetailsAboutData: EvmTokenDetails,
)
