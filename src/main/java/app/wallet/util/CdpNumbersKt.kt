/*
 * Top-level number helpers for the CDP screens that forward to extension functions of the same
 * package, so most add only a name or a fixed digit count. roundToDefaultDigits, normalizeScaled,
 * rounded, scaled, roundDown, scaleOf and normalizeAmount all make the same truncateToDigits call
 * with no argument. The two-place helpers pass truncateToDigits(2) instead.
 */
package app.wallet.util

import java.math.BigDecimal

/** Number helpers the Kava CDP models call in their top-level form. */
fun BigDecimal?.roundToDefaultDigits(): BigDecimal = truncateToDigits()

fun BigDecimal?.normalizeScaled(): BigDecimal = truncateToDigits()

fun BigDecimal?.normalized(): BigDecimal = orZero().normalize()

/**
 * Both normalized forms would compile to a static normalized(BigDecimal) in the same file class;
 * the JvmName rename avoids that clash in the JVM signature.
 */
@JvmName("normalizedOf")
fun normalized(value: BigDecimal?): BigDecimal = value.normalized()

fun rounded(value: BigDecimal?): BigDecimal = value.truncateToDigits()

/**
 * value.parseOrZero() can only resolve to the String? extension, because this function takes a
 * parameter and no receiver, so the call does not recurse.
 */
fun parseOrZero(value: String?): BigDecimal = value.parseOrZero()

/** Two places at most, trailing zeros dropped: 150.00 gives 150, 162.5 stays 162.5. */
fun formatDecimal(value: BigDecimal?): String =
    value.orZero().setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

fun isZero(value: BigDecimal): Boolean = value.isZero()

fun maxOf(compare1: BigDecimal?, compare2: BigDecimal): BigDecimal = maxOf(compare1 ?: compare2, compare2)

fun BigDecimal?.scaled(): BigDecimal = truncateToDigits()

fun roundDown(value: BigDecimal?): BigDecimal = value.truncateToDigits()

fun normalizeScale(value: BigDecimal): BigDecimal = value.normalizeScale()

fun scaleOf(value: BigDecimal?): BigDecimal = value.truncateToDigits()

fun orOne(value: BigDecimal?): BigDecimal = value.orOne()

/**
 * formatUsdValue and formatCurrencyWithMinimum make the same call and return identical text.
 */
fun formatUsdValue(value: BigDecimal?): String = value.formatCurrencyWithMinimum()

fun formatCurrencyWithMinimum(value: BigDecimal?): String = value.formatCurrencyWithMinimum()

fun BigDecimal?.normalizeAmount(): BigDecimal = truncateToDigits()

fun BigDecimal?.toAmountValue(): BigDecimal = orZero()

fun formatInteger(value: Int?): String = value.formatIntegerAmount()

fun getRiskLabel(value: BigDecimal): String = value.getRiskLabel()

fun getRiskCode(value: BigDecimal): String = value.getRiskCode()

/** A ratio sent as text, as a number with two places. */
fun String?.toScaledDecimal(): BigDecimal = parseOrZero().truncateToDigits(2)

const val EMPTY_STRING = ""

fun zeroDecimal(): BigDecimal = zero

fun BigDecimal?.roundRatio(): BigDecimal = truncateToDigits(2)

fun String?.toDisplayRatio(): BigDecimal = toScaledDecimal()

fun String?.toRoundedDecimal(): BigDecimal = parseOrZero().truncateToDigits(2)

fun BigDecimal?.roundedValue(): BigDecimal = truncateToDigits(2)

fun formatCurrencyAmount(value: BigDecimal?): String = value.formatCurrencyAmount()
