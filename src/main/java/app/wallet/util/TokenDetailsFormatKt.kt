package app.wallet.util

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.TimeZone

/** A price as the token details show it: at most six decimal digits. */
fun roundedForDisplay(value: BigDecimal?): BigDecimal = value.orZero().formatForDisplay()

/** The same rounding as [roundedForDisplay], as plain text. */
fun formatForDisplay(value: BigDecimal?): String = roundedForDisplay(value).toPlainString()

/** Rounded to the digits amounts are shown with. */
fun BigDecimal.divideByPowerOfTenRounded(): BigDecimal = divideByPowerOfTenRounded(0)

fun orZero(value: BigDecimal?): BigDecimal = value.orZero()

fun formatDateMonthDayYear(date: String): String = date.formatDateMonthDayYear()

fun formatMillisInZone(millis: String?, format: String = "EEE dd MMM yyyy", timeZone: TimeZone): String =
    millis.formatMillisInZone(format, timeZone)

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/** A large amount in short form with two decimals, e.g. 1234567 as "1.23M". */
fun abbreviate(value: BigDecimal): String {
    val units = listOf("", "K", "M", "B", "T")
    var amount = value
    var unit = 0
    while (amount.abs() >= BigDecimal(1000) && unit < units.lastIndex) {
        amount = amount.divide(BigDecimal(1000))
        unit++
    }
    return amount.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit]
}

fun formatCurrencyWithMinimum(value: BigDecimal?, currencySymbol: String): String = value.formatCurrencyWithMinimum(currencySymbol)

fun parseAbsolute(value: String?): BigDecimal = value.parseAbsolute()

fun <T> List<T>?.nonNullList(): List<T> = this ?: emptyList()
