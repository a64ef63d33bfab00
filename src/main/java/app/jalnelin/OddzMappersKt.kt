/*
 * Converts a MarketAsset into chart entries and price display items. Each builder gets its change
 * direction by comparing currentPrice with toTokenValue, which is the first price point scaled by
 * tokenDecimal. The first point therefore serves as the baseline for every direction shown.
 */
package app.jalnelin

import app.wallet.util.TEN
import app.wallet.util.changeDirection
import app.wallet.util.formatDisplayValue
import app.wallet.util.formatSignedPercentageString
import app.wallet.util.longOrZero
import app.wallet.util.orZero
import app.wallet.util.parseAbsolute
import app.wallet.util.priceDifference
import app.wallet.util.safeDivide
import com.github.mikephil.charting.data.Entry as ChartEntry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener as TokenGraphListener
import oddz.data.MarketAsset
import java.math.BigDecimal
import java.util.TimeZone
import ui.list.ChangeDirection
import ui.list.TokenDetailsPriceItem
import ui.list.TokenGraphItem

/**
 * Each price point becomes an entry with its timestamp as x and its price as y, both narrowed to
 * Float.
 */
fun MarketAsset.toPriceItems(): List<ChartEntry> {
    return prices.map {
        ChartEntry(it.timestamp.toFloat(), it.price.toFloat())
    }
}

 /**
  * An empty price list yields zero through orZero before the division by TEN raised to
  * tokenDecimal.
  */
 fun MarketAsset.toTokenValue(): java.math.BigDecimal {
    val unitTokenPrice = prices.firstOrNull()?.price?.toBigDecimal().orZero()
    return unitTokenPrice.safeDivide(TEN.pow(tokenDecimal))
}



fun MarketAsset.toPriceStats(): Pair<List<ChartEntry>, ChangeDirection> {

    val status = priceDifference(currentPrice.orZero(), toTokenValue()).changeDirection()

    return toPriceItems() to status
}


fun MarketAsset.toChartModel(graphListener: TokenGraphListener): TokenGraphItem {
    val items = toPriceItems()
    val status = priceDifference(currentPrice.orZero(), toTokenValue()).changeDirection()
    // Reads the device default time zone at the moment the model is built.
    val timezone: TimeZone = TimeZone.getDefault()
    return TokenGraphItem(items, status, timezone, graphListener)
}

fun MarketAsset.toPriceChange(): TokenDetailsPriceItem {
    return createPriceChange(
        currentPrice = currentPrice,
        priceChanged = priceChange,
        priceChangedPercentage = priceChangePercentage,
        priceChangedStatus = priceDifference(
            currentPrice.orZero(),
            toTokenValue().orZero()
        ).changeDirection()
    )
}

/**
 * priceChanged passes through parseAbsolute before formatting and the percentage through signed
 * formatting. The direction arrives separately in priceChangedStatus.
 */
fun createPriceChange(
    currentPrice: BigDecimal,
    priceChanged: String,
    priceChangedPercentage: String,
    priceChangedStatus: ChangeDirection,
) = TokenDetailsPriceItem(
    currentPrice = currentPrice.formatDisplayValue(),
    priceChanged = priceChanged.parseAbsolute().formatDisplayValue(),
    priceChangedPercentage = priceChangedPercentage.formatSignedPercentageString(),
    priceChangedStatus = priceChangedStatus
)
