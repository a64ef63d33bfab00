/*
 * Computes a price's absolute and percent change and classifies the sign of the change.
 */
package app.wallet.util

import ui.list.ChangeDirection
import java.math.BigDecimal

internal fun priceDifference(
    currentPrice: BigDecimal,
    initialPrice: BigDecimal,
): BigDecimal {
    return currentPrice.subtract(initialPrice)
}

internal fun priceChangePercent(
    priceChanged: BigDecimal,
    initialPrice: BigDecimal,
): BigDecimal {
    // Without this check, a zero initial price would cause a division by zero.
    if (priceChanged == zero || initialPrice == zero) {
        return zero
    }
    return priceChanged
        .divideOrZero(initialPrice)
        .multiply(hundred)
}

/**
 * Without this JVM name, the wrapper and the extension below would both compile to a static
 * changeDirection(BigDecimal) and clash.
 */
@JvmName("changeDirectionOf")
internal fun changeDirection(priceChanged: BigDecimal): ChangeDirection = priceChanged.changeDirection()

internal fun BigDecimal.changeDirection(): ChangeDirection =
    when {
        // compareTo ignores scale, so 0.00 also counts as no change.
        compareTo(zero) == 0 -> ChangeDirection.NO_CHANGE
        this > zero -> ChangeDirection.INCREASED
        else -> ChangeDirection.DECREASED
    }
