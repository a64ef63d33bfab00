/*
 * Small Int and Long comparisons against zero and one, null-to-zero fallbacks, and exact
 * BigDecimal conversion.
 */
package app.wallet.util

import java.math.BigDecimal

fun Int.isOne() : Boolean = this == 1

fun Int.isGreaterThanOne() : Boolean = this > 1

fun Int.isLessThanOne() : Boolean = this < 1

fun Int.isNonZero() : Boolean = this != 0

fun Int.isAtMostOne() : Boolean = this <= 1

fun Long.isZero() : Boolean = this == 0L

fun Float?.floatOrZero() : Float = this ?: 0f

fun Int?.intOrZero() : Int = this ?: 0

fun Long?.longOrZero() : Long = this ?: 0L

fun Int.toBigDecimal() : BigDecimal = BigDecimal(this)

/**
 * Null or unparsable text such as 12a yields 0.
 */
fun String?.parseLongOrZero(): Long = this?.toLongOrNull() ?: 0L

@JvmName("isOneValue")
fun isOne(value: Int): Boolean = value.isOne()
