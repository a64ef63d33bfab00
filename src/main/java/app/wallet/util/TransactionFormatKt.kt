package app.wallet.util

import java.math.BigDecimal
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import validator.shortenAddress

/**
 * Dates of transactions, which the backend gives in epoch seconds.
 */
object Conversion {
    /** Formats epoch seconds with the pattern in the device's locale; a value that is no number gives "--". */
    fun formatEpochSeconds(seconds: String, pattern: String): String =
        seconds.toLongOrNull()?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(it * 1000)) } ?: "--"
}

/** An address as a transaction row shows it: the start and the end. */
fun String.formatAddress(): String = shortenAddress()

fun String.isNumeric(): Boolean = toBigDecimalOrNull() != null

/** An amount in the token's smallest unit; text that is no whole number counts as zero. */
fun String.toBigInt(): BigInteger = toBigIntegerOrNull() ?: BigInteger.ZERO

/** The amount in whole tokens of the given decimals. */
fun BigInteger.divider(decimals: Int): BigDecimal = toBigDecimal().movePointLeft(decimals)

fun BigDecimal.divider(decimals: Int): BigDecimal = movePointLeft(decimals)

/** A token amount with at most six decimals, without trailing zeros. */
fun BigDecimal.toFormatedString(): String = toRoundedPlainString()

fun BigDecimal.toTokenString(): String = toRoundedPlainString()

/** An amount in the smallest unit, as whole tokens of the given decimals. */
fun String.divideByDecimals(decimals: Int): String = toBigInt().divider(decimals).toRoundedPlainString()

/** A yearly rate as a percentage: "5.2" gives "5.2%". */
fun String.offset(): String = if (isEmpty()) this else "$this%"

/** The month of the date by name, in the app's language. */
fun Date.getLocalizedMonthName(context: android.content.Context): String =
    SimpleDateFormat("MMMM", context.resources.configuration.locales[0]).format(this)

/** An amount in the chain's smallest unit as whole tokens, e.g. 1500000000000000000 with 18 decimals is 1.5. */
fun java.math.BigDecimal.toTokenAmount(decimals: Int): java.math.BigDecimal =
    divide(java.math.BigDecimal.TEN.pow(decimals), decimals, java.math.RoundingMode.DOWN).stripTrailingZeros()
