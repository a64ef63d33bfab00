/*
 * Holds the display-ready details for one token: raw current and initial prices, formatted change
 * text, its direction, and chart points. The three getters return existing fields under other
 * names.
 */
package app.price

import com.github.mikephil.charting.data.Entry as ChartEntry
import java.math.BigDecimal
import ui.list.ChangeDirection

data class EvmTokenDetailsData(
    val token: TokenData,
    val utility: List<String>,
    val currentPrice: BigDecimal,
    val initialPrice: BigDecimal,
    val priceChanged: String,
    val priceChangedStatus: ChangeDirection,
    val priceChangedPercentage: String,
    val chartEntries: List<ChartEntry>,
    val evmTokenDetailsAboutData: EvmTokenDetails,
) {
    /**
     * Each getter returns the same value as its backing property, so either name can be used.
     */
    val changeDirection get() = priceChangedStatus
    val doMoreItems get() = utility
    val tokenInfo get() = evmTokenDetailsAboutData
}
