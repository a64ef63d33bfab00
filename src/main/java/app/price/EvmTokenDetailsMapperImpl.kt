/*
 * Turns a token details response into EvmTokenDetailsData for the price screen. It reads the first
 * and last chart prices and derives the change, its direction and its percentage from the
 * unrounded values. Only then does it round or format each value for display.
 */
package app.price

import app.wallet.util.changeDirection
import app.wallet.util.formatForDisplay
import app.wallet.util.priceChangePercent
import app.wallet.util.priceDifference
import app.wallet.util.roundedForDisplay
import priceui.PriceChartMapper

class EvmTokenDetailsMapperImpl : PriceChartMapper {

    override fun map(tokenData: EvmTokenDetailsDataModel): EvmTokenDetailsData {
        val priceChange = priceDifference(
            currentPrice = currentPriceOf(tokenData),
            initialPrice = initialPriceOf(tokenData),
        )
        // This raw initial price is used both for display and as the base of the percentage.
        val initialPrice = initialPriceOf(tokenData)
        return EvmTokenDetailsData(
            token = toToken(tokenData.token),
            utility = tokenData.utility,
            currentPrice = roundedForDisplay(currentPriceOf(tokenData)),
            initialPrice = roundedForDisplay(initialPrice),
            priceChanged = formatForDisplay(priceChange),
            priceChangedStatus = changeDirection(priceChange),
            priceChangedPercentage = formatForDisplay(priceChangePercent(priceChange, initialPrice)),
            chartEntries = toChartEntries(tokenData),
            evmTokenDetailsAboutData = tokenData.token.toAboutData(),
        )
    }
}
