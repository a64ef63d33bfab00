/*
 * Formats fractions as percent text and applies a percentage to BigDecimal amounts, giving zero
 * when the percentage is not finite.
 */
package app.wallet.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

infix fun BigDecimal.applyPercentage(percentage: BigDecimal): BigDecimal = when {
    isNaNOrInfinite(percentage) -> zero
    else -> (this * percentage).divideByPowerOfTenScaled(2)
}

fun isNotFinite(value: Double): Boolean = value.isNaN() || value.isInfinite()

fun Double?.formatPercent() = when {
    // Scales the fraction by 100 and rounds down to two decimals: 0.12345 becomes 12.345, then
    // "12.34", then "12.34%".
    this != null && !isNotFinite(this) -> DecimalFormat("0.##").apply {
        roundingMode = RoundingMode.FLOOR
    }.format(this * 100).formatPercentFromString()
    else -> "0.0"
}

/**
 * Appends the percent sign to a number already in text: "12.34" gives "12.34%", null or empty "0%".
 */
fun String?.formatPercentFromString(): String = "${if (isNullOrEmpty()) "0" else this}%"
