/*
 * Formats a BigDecimal with a fixed number of decimal places. For small positive values it widens
 * that count until the first significant digit shows, so they do not round away to zero.
 */
package app.wallet.util

import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.max

fun BigDecimal.formatDecimal(minDecimalPlaces: Int = 2): String {
    var formatString = "0."
    repeat(minDecimalPlaces) {
        formatString += "0"
    }

    // Values in (0, 1] get enough decimal places to reach their first significant digit.
    val formatter = if (this <= BigDecimal(1) && this > BigDecimal(0)) {
        var currentValue = this
        var zerosAfterDecimal = 1
        while (currentValue < BigDecimal(1)) {
            currentValue *= BigDecimal(10)
            zerosAfterDecimal++
        }
        // Example: for 0.005 the loop runs three times (0.05, 0.5, 5), leaving zerosAfterDecimal
        // at 4, so three places print "0.005". For exactly 1 the loop never runs and
        // minDecimalPlaces (2) wins.
        val totalDecimalPlaces = max(zerosAfterDecimal - 1 , minDecimalPlaces)
        formatString = "0."
        repeat(totalDecimalPlaces) {
            formatString += "0"
        }
        DecimalFormat(formatString)
    } else {
        DecimalFormat(formatString)
    }

    return formatter.format(this)
}
