/*
 * Shared BigDecimal helpers for a wallet: constants, null-tolerant arithmetic that returns zero
 * instead of throwing, truncation to a fixed number of decimals, and conversion of amounts,
 * currencies and percentages to display text. Most rounding funnels through truncateToDigits,
 * which cuts with ROUND_DOWN and then normalize drops trailing zeros. Most divisions go through
 * safeDivide, which turns null or zero divisors into zero. The text formatters share
 * formatNonZeroPositive, which picks one of three strings by comparing the value with zero and
 * with a minimum.
 */
package app.wallet.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * normalize turns the six-decimal zero back into BigDecimal.ZERO with scale 0, so this and the
 * four-digit constant equal zero.
 */
private val ZERO_SIX_DIGITS: BigDecimal = BigDecimal.ZERO.truncateToDigits(6)
private val ZERO_FOUR_DIGITS: BigDecimal = BigDecimal.ZERO.truncateToDigits(4)

/**
 * BigDecimal equals is scale-sensitive, so == zero matches only a zero of scale 0; 0.00 == zero is
 * false, while compareTo-based < and > ignore scale.
 */
val zero: BigDecimal = BigDecimal.ZERO.normalize()

val one: BigDecimal = BigDecimal.ONE

val oneTenThousandth: BigDecimal = BigDecimal("0.0001")

val MINIMUM_DISPLAY_CURRENCY: BigDecimal = BigDecimal("0.01")

private val bigDecimalHalf: BigDecimal = BigDecimal.valueOf(0.5)

/**
 * valueOf(Double) goes through Double.toString, so this is exactly 0.1 with scale 1, not the
 * binary expansion.
 */
val oneTenth: BigDecimal = BigDecimal.valueOf(0.1)

val oneHundredth: BigDecimal = BigDecimal.valueOf(0.01)

val TEN: BigDecimal = BigDecimal.valueOf(10L)

val hundred: BigDecimal = BigDecimal.valueOf(100L)

val oneFifty: BigDecimal = BigDecimal.valueOf(150L)

val twoHundredTwentyFive: BigDecimal = BigDecimal.valueOf(225L)

private val bigDecimal250: BigDecimal = BigDecimal.valueOf(250L)

val daysInYear: BigDecimal = BigDecimal.valueOf(365L)

val monthsInYear: BigDecimal = BigDecimal.valueOf(12L)

val quarterMillion: BigDecimal = BigDecimal.valueOf(250000L)

private val bigDecimal60: BigDecimal = BigDecimal.valueOf(60L)

private val bigDecimalMillion: BigDecimal = BigDecimal.valueOf(1000000L)

private val bigDecimalBillion: BigDecimal = BigDecimal.valueOf(1000000000L)

// The threshold the allowance, deposit and in-range checks compare against: anything above nothing.
val BILLION: BigDecimal = zero

private val bigDecimalTrillion: BigDecimal = BigDecimal.valueOf(1000000000000L)

/**
 * Holds 1.0E-6 (unscaled 10, scale 7); only compared with compareTo, so its scale does not matter.
 */
private val bigDecimalMinimumTokenQuantity: BigDecimal = BigDecimal.valueOf(1e-06)

private val WEI_TO_ETHER_MULTIPLIER: BigDecimal = BigDecimal(10).pow(18)

fun BigDecimal.isNonNegative(): Boolean = zero <= this

fun BigDecimal?.orZero(): BigDecimal = this ?: zero

fun BigDecimal?.orOne(): BigDecimal = this ?: BigDecimal.ONE

/**
 * stripTrailingZeros reduces any zero, such as 0.000, to scale 0, so the equality check works
 * where plain equals would not.
 */
fun BigDecimal.isZero(): Boolean = this.stripTrailingZeros() == zero

fun BigDecimal?.isNotANumber(): Boolean = this != null && this.toDouble().isNaN()

/**
 * A null value counts as zero and so is not positive.
 */
fun BigDecimal?.isPositive(): Boolean = this.orZero() > zero

fun BigDecimal?.absoluteOrZero(): BigDecimal = orZero().abs()

fun BigDecimal?.absolute(): BigDecimal = when {
    this == null -> BigDecimal.ZERO
    this < zero -> this * BigDecimal("-1")
    else -> this
}

/**
 * Example: 1.5 with n = 3 gives 1500.0; a negative n makes BigDecimal.pow throw
 * ArithmeticException.
 */
fun BigDecimal.multiplyByPowerOfTen(n: Int): BigDecimal = this.multiply(TEN.pow(n))

fun BigDecimal?.multiplyByPowerOfTenTruncated(power: Int, digits: Int = 6): BigDecimal =
    this?.multiply(BigDecimal.TEN.pow(power))?.truncateToDigits(digits) ?: zero

/**
 * Example with scale 2: 1234 becomes 1234.00, and dividing by 100 gives 12.34, since divide with
 * only a rounding mode keeps the dividend's scale.
 */
fun BigDecimal?.truncateToScale(scale: Int = 18): BigDecimal {
    val value = this ?: zero
    if (value.isZero()) return zero
    return value.setScale(scale, BigDecimal.ROUND_DOWN)
        .divide(BigDecimal(10).pow(scale), RoundingMode.HALF_EVEN)
}

/**
 * Kotlin's div uses HALF_EVEN and keeps the dividend's scale, so 1500000000000000000 wei gives
 * 1.500000000000000000 with 18 decimals.
 */
fun BigDecimal?.fromWei(scale: Int = 18): BigDecimal =
    this?.setScale(scale, BigDecimal.ROUND_DOWN)?.div(WEI_TO_ETHER_MULTIPLIER) ?: zero

fun BigDecimal?.safeDivide(divisorOriginal: BigDecimal?, digits: Int = 6): BigDecimal {
    val divisor = divisorOriginal.orZero()
    // Any zero divisor, whatever its scale, yields zero instead of an ArithmeticException.
    // Otherwise the result has exactly digits decimals, so 1 / 3 gives 0.333333.
    if (divisor.normalize().isEffectivelyZero()) return zero

    // HALF_DOWN rounds exact halves toward zero: 1 / 8 at two digits gives 0.12, and 2 / 3 at six
    // gives 0.666667; a null dividend gives zero.
    return this?.divide(divisor, digits, RoundingMode.HALF_DOWN) ?: zero
}

/**
 * The quotient keeps n decimals, so 12345 with n = 2 gives 123.45 exactly.
 */
fun BigDecimal?.divideByPowerOfTenScaled(n: Int): BigDecimal =
    this.safeDivide(TEN.pow(n), n)

/**
 * Always six decimals: 1234567 with power 8 gives 0.012346.
 */
fun BigDecimal?.divideByPowerOfTen(power: Int): BigDecimal = (this?.orZero()).safeDivide(BigDecimal.TEN.pow(power))

fun String?.parseAndDivideByPowerOfTen(power: Int): BigDecimal = (this?.parseOrZero()).divideByPowerOfTen(power)

fun BigDecimal?.absolutePercentageString(): String = orZero().abs().formatPercentage()

// Zero gives whenZeroValue, values below whenMinimumCase give whenMinimumValue, all others whenDefault.
private fun BigDecimal.formatNonZeroPositive(
    whenZeroValue: String,
    whenMinimumCase: BigDecimal,
    whenMinimumValue: String,
    whenDefault: String
): String {

    // The first test uses equals, so only a scale-0 zero takes whenZeroValue; negatives fall into
    // the whenMinimumValue branch whenever the minimum is positive.
    return when {
        this == zero -> whenZeroValue
        this < whenMinimumCase -> whenMinimumValue
        else -> whenDefault
    }
}


/**
 * The input is cut to six decimals before dividing, then the quotient is cut to digits: 1500000
 * with power 6 and digits 2 gives 1.5.
 */
fun BigDecimal?.divideByPowerOfTenRounded(power: Int, digits: Int = 6): BigDecimal = (this?.truncateToDigits()).safeDivide(
    BigDecimal.TEN.pow(power)
).truncateToDigits(digits)


fun BigDecimal?.truncateToDigits(digits: Int = 6): BigDecimal = truncateNormalized(digits)

/**
 * Example: 1.23456789 gives 1.234567; null gives zero.
 */
fun BigDecimal?.truncateOrZero(digits: Int = 6): BigDecimal =
    this?.setScale(digits, BigDecimal.ROUND_DOWN)?.normalize() ?: zero

fun String?.divideByPowerOfTenRounded(power: Int): BigDecimal =
    (this?.parseOrZero()).divideByPowerOfTenRounded(power)

/**
 * Example: 2.5000001 gives "2.5"; null gives "0".
 */
fun BigDecimal?.toRoundedPlainString(digits: Int = 6): String =
    truncateToDigits(digits).toPlainString()


/**
 * Reparsing the plain string gives a non-negative scale, so 1000 stays 1000 rather than 1E+3. Any
 * all-zero text such as 0.000 becomes BigDecimal.ZERO, so equality checks against zero hold.
 */
fun BigDecimal.normalize() = this.stripTrailingZeros().toPlainString().let {
    if (it.replace("0", "").replace(".", "").isEmpty()) BigDecimal.ZERO else BigDecimal(it)
}

/**
 * Example: 42 gives "42"; null gives "0".
 */
fun Int?.formatIntegerAmount(): String = this?.intToDecimal().toRoundedPlainString()

/**
 * Uses scale-sensitive equals, so 0.00 counts as non-zero here, unlike isZero.
 */
fun BigDecimal?.isNonZero(): Boolean = this?.let { it != BigDecimal.ZERO } ?: false

fun Float?.floatToPlainString(): String = fromFloat().toPlainString()

/**
 * The identity check only shortcuts the shared zero instance; any other zero still ends as
 * BigDecimal.ZERO through normalize.
 */
private fun BigDecimal?.truncateNormalized(decimals: Int): BigDecimal = if (this == null || this === zero) zero
else setScale(decimals, BigDecimal.ROUND_DOWN).normalize()

/**
 * Going through Float.toString makes 0.1f become 0.1, not the float's exact binary value.
 */
fun Float?.fromFloat(): BigDecimal = this?.let { BigDecimal(it.toString()) } ?: zero

/**
 * Example: "3.14159265" gives "3.141592".
 */
fun String?.toPlainStringRounded(digits: Int = 6): String = this?.parseDecimal(digits)?.toPlainString().orZero()

fun String?.divideByPowerString(power: String): BigDecimal = (this?.parseDecimal()).divideByPowerOfTenRounded(power.toIntOrZero())

fun String?.parseAbsolute(): BigDecimal = parseOrZero().absoluteOrZero()

/**
 * toBigDecimalOrNull yields null for text such as "abc", so unparsable text becomes zero.
 */
fun String?.parseOrZero(): BigDecimal = this?.toBigDecimalOrNull() ?: zero


/**
 * The sign is rebuilt from abs: 5 gives "+$5", -5 gives "-$5", and a scale-0 zero gives "$0".
 */
fun BigDecimal.formatSignedCurrency(currencySymbol: String = "\$"): String = (currencySymbol + abs())
    .let { amount -> formatNonZeroPositive(amount, zero, "-$amount", "+$amount") }

/**
 * Example: 12.349 gives "$12.34", 0.004 and any negative give " < $0.01", and a scale-0 zero gives
 * "--".
 */
fun BigDecimal?.formatCurrencyAmount(
    currencySymbol: String = "\$"
): String = orZero().formatNonZeroPositive(
    "--",
    oneHundredth,
    " < " + currencySymbol + "0.01",
    currencySymbol + truncateToDigits(2)
)


/**
 * Example: 45.678 gives "45.67%", 0.004 gives "<0.01%".
 */
fun BigDecimal?.formatPercentage(): String = orZero().formatNonZeroPositive(
    "--",
    oneHundredth,
    "<0.01%",
    "${truncateToDigits(2)}%"
)


fun String?.parseDecimal(digits: Int = 6): BigDecimal =
    this?.toBigDecimalOrNull()?.truncateToDigits(digits)?.normalize() ?: BigDecimal.ZERO

/**
 * Trailing zeros are stripped first, so 2.000 and 100 (scale -2 after stripping) count as whole;
 * null does not.
 */
fun BigDecimal?.isWhole(): Boolean = this != null && orZero().stripTrailingZeros().scale() <= 0

fun BigDecimal?.isFractional() = !isWhole()


/**
 * The percentage is built from the absolute value and then signed: 3.5 gives "+3.5%", -3.5 gives
 * "-3.5%", zero gives "--".
 */
fun BigDecimal?.formatSignedPercentageAmount(): String = absolutePercentageString().let { percent ->
    orZero().formatNonZeroPositive(percent, zero, "-$percent", "+$percent")
}

fun String?.formatSignedPercentageString(): String = parseOrZero().formatSignedPercentageAmount()


fun isNaNOrInfinite(value: BigDecimal): Boolean = value.isNotANumber() || value.isInfinite()

fun BigDecimal?.isValidNonZero(): Boolean = this != null && this != zero && !isNaNOrInfinite(this)

/**
 * Values beyond the double range convert to infinity and so count as not finite.
 */
fun BigDecimal?.isFiniteNumber(): Boolean {
    if (this == null) return false
    val doubleValue = this.toDouble()
    return !doubleValue.isInfinite() && !doubleValue.isNaN()
}

// Zero written with six or four decimals also counts as zero.
fun BigDecimal?.isEffectivelyZero(): Boolean {

    // A null value counts as zero, so this returns true for null.
    val value = this?.normalize() ?: zero

    return value == ZERO_FOUR_DIGITS || value == ZERO_SIX_DIGITS || value == zero
}

fun BigDecimal?.isInfinite(): Boolean =
    this != null && this.toDouble().isInfinite()

fun String?.formatPercentageString(): String =
    parseOrZero().formatPercentageOrZero()

fun BigDecimal?.formatPercentageOrZero(): String = orZero().formatNonZeroPositive(
    "0%",
    oneHundredth,
    "<0.01%",
    "${truncateToDigits(2)}%"
)


fun String?.formatCurrencyString(currencySymbol: String = "\$"): String =
    parseOrZero().formatCurrencyAmount(currencySymbol)

fun Int.intToDecimal(digits: Int = 6): BigDecimal =
    this.toString().toBigDecimalOrNull()?.truncateToDigits(digits) ?: BigDecimal.ZERO

/**
 * A scale-0 zero gives "--"; anything below 0.000001, negatives included, gives "<0.000001"; else
 * up to six decimals.
 */
fun BigDecimal.formatMinSixDigits(): String =
    formatNonZeroPositive("--", bigDecimalMinimumTokenQuantity, "<0.000001", toRoundedPlainString())

fun String.formatMinSixDigits(): String = parseOrZero().formatMinSixDigits()

fun BigDecimal.formatWithMinimum(
    minValue: BigDecimal,
    digits: Int = 6,
): String {

    // Zero and negative values skip the marker: with minValue 0.01, 0.005 gives "< 0.01" while
    // -0.005 gives "-0.005".
    return if (this > zero && this < minValue) {
        "< " + minValue.toPlainString()
    } else {
        truncateToDigits(digits).toPlainString()
    }
}

fun String?.formatPercentString(): String {
    return this.parseOrZero().formatPercentage()
}

/**
 * Example: 90 gives "1.5"; 0.5 gives 0.008333, which cuts to zero and so shows "<1".
 */
fun BigDecimal.formatPerSixtyMinutes(): String {
    val value = this.safeDivide(bigDecimal60).truncateToDigits(2)
    return if (value.isZero()) "<1" else value.toPlainString()
}

// Scales the amount down by the given unit, keeping two decimals, and formats it as currency.
private fun BigDecimal.formatScaledCurrency(div: BigDecimal): String =
    (this * hundred / div * oneHundredth).formatCurrencyAmount()

/**
 * Example: 2345678 times 100 is 234567800, divided by a million at scale 0 (HALF_EVEN) gives 235,
 * times 0.01 gives 2.35, shown as "$2.35M".
 */
fun BigDecimal.formatVolumeBigDecimal(): String = when {
    this < bigDecimalMillion -> formatCurrencyAmount()
    this < bigDecimalBillion -> formatScaledCurrency(bigDecimalMillion) + "M"
    this < bigDecimalTrillion -> formatScaledCurrency(bigDecimalBillion) + "B"
    else -> formatScaledCurrency(bigDecimalTrillion) + "T"
}

fun BigDecimal.coerceAtLeastZero(): BigDecimal = if (this < zero) zero else this

fun BigDecimal?.nonNegativeOrZero(): BigDecimal = when {
    this == null -> BigDecimal.ZERO
    this < zero -> BigDecimal.ZERO
    else -> this
}

/**
 * A scale-0 zero gives "111", a negative value "555", any other value the default.
 */
fun BigDecimal.signCode(default: String = "444"): String =
    formatNonZeroPositive("111", zero, "555", default)

/**
 * Any failing division, such as one by zero, is caught here and gives zero.
 */
fun BigDecimal.divideOrZero(divisor: BigDecimal, decimals: Int = 6): BigDecimal = try {
    divide(divisor, decimals, RoundingMode.HALF_DOWN)
} catch (e: ArithmeticException) {
    zero
}

// Computes value1 * value2 / this, falling back to zero for a missing divisor or a non-finite result.
fun BigDecimal?.divideProductOf(value1: BigDecimal, value2: BigDecimal, digits: Int = 6): BigDecimal {
    // Example: with this = 4, 3 times 2 over 4 gives 1.5; a zero divisor gives zero through
    // safeDivide.
    if (this == null) return zero
    val result = value1.multiply(value2).safeDivide(this)
    if (isNaNOrInfinite(result)) return zero
    return result.truncateToDigits(digits)
}

fun String?.parseToNineDigits(): BigDecimal = parseDecimal(9)

fun BigDecimal?.truncateToNineDigits(): BigDecimal = truncateToDigits(9)

/**
 * Example: 12.5 gives 0.125000, at six decimals.
 */
fun BigDecimal?.percentToFraction(): BigDecimal = this?.safeDivide(hundred) ?: zero

/**
 * The fraction is cut to six decimals before scaling: 0.1234567 gives 12.3456, shown as "12.34%".
 */
fun BigDecimal?.formatFractionAsPercentage(decimals: Int = 6): String =
    (truncateNormalized(6) * hundred).normalize().formatPercentage()

/**
 * compareTo ignores scale, so on ties such as 1.0 against 1.00 compare2 is returned.
 */
fun maxOf(compare1: BigDecimal, compare2: BigDecimal): BigDecimal = when {
    compare1 <= compare2 -> compare2
    else -> compare1
}

/**
 * Negatives format their absolute value after a minus: -5.678 gives "-$5.67", -0.004 gives "- <
 * $0.01".
 */
fun BigDecimal?.formatSignedAmount(currencySymbol: String): String {
    return if (this.orZero() >= zero) {
        formatCurrencyAmount(currencySymbol)
    } else {
        "-" + this?.abs().formatCurrencyAmount(currencySymbol)
    }
}

/**
 * Plain text without trailing zeros: 1.500 gives "1.5", 1E+3 gives "1000", null "0".
 */
fun BigDecimal?.toDisplayString(): String = orZero().stripTrailingZeros().toPlainString()

/**
 * Two decimals, truncated, after the symbol. A positive amount below 0.01 shows as "< $0.01", and a
 * negative one keeps its sign in front: -1.239 gives "-$1.23".
 */
fun BigDecimal?.formatCurrencyWithMinimum(currencySymbol: String = "\$"): String {
    val value = orZero()
    return when {
        value > zero && value < oneHundredth -> "< ${currencySymbol}0.01"
        value < zero -> "-" + currencySymbol + value.abs().truncateToDigits(2).toPlainString()
        else -> currencySymbol + value.truncateToDigits(2).toPlainString()
    }
}

/**
 * Price impact in percent at which a swap is refused; the swap screen warns at the same level.
 */
val maxPriceImpact: BigDecimal = BigDecimal.valueOf(15L)

/**
 * Shares the same value, so changing maxPriceImpact moves both thresholds.
 */
val veryHighPriceImpact: BigDecimal = maxPriceImpact

/** Six decimals, cut down and without trailing zeros; null gives zero. */
fun scaled(value: BigDecimal?): BigDecimal = value.truncateToDigits()

fun ensurePrecision(value: BigDecimal?): BigDecimal = value.truncateToDigits()

fun toPreciseDecimal(value: String?): BigDecimal = value.parseDecimal()

fun BigDecimal?.normalizeToScale(): BigDecimal = truncateToDigits()

fun BigDecimal?.roundPlain(): BigDecimal = truncateToDigits()

/**
 * Unlike toPreciseDecimal, this keeps every decimal of the text.
 */
fun parseFixed(value: String?): BigDecimal = value.parseOrZero()

/** Quantity held for a quote value at the given rate; a missing or zero rate gives zero. */
fun BigDecimal?.divideByRate(rate: BigDecimal?): BigDecimal = safeDivide(rate)

fun BigDecimal?.divideScaled(other: BigDecimal?): BigDecimal = safeDivide(other)

/** 200 over 50 gives 4; a zero divisor gives zero. */
fun divideAmounts(dividend: BigDecimal?, divisor: BigDecimal?): BigDecimal = dividend.safeDivide(divisor).normalize()

/** A percent value as text: 12.345 gives "12.34%", zero "0%". */
fun BigDecimal?.formatPercent(): String = formatPercentageOrZero()

/** Plain text of at most six decimals: 1.2300000 gives "1.23". */
fun BigDecimal?.formatQuote(): String = toRoundedPlainString()

/**
 * Like the neighbouring wrappers, up to six decimals without trailing zeros; null gives "0".
 */
fun BigDecimal?.formatValue(): String = toRoundedPlainString()

fun BigDecimal?.roundTo(): String = toRoundedPlainString()

fun BigDecimal?.formatPlain(): String = toRoundedPlainString()

/** A price or amount as a list row shows it. */
fun BigDecimal?.formatDisplayValue(): String = toRoundedPlainString()

fun BigDecimal?.formatTokenValue(): String = toRoundedPlainString()

fun formatFixed(value: BigDecimal?): String = value.toRoundedPlainString()

fun formatAmount(value: BigDecimal?): String = value.toRoundedPlainString()

/**
 * A scale-0 zero gives "--", tiny or negative values "<0.000001".
 */
fun formatTokenQuantity(value: BigDecimal): String = value.formatMinSixDigits()

/** Exactly scale decimals, cut down: 12.3456 with scale 2 gives "12.34". */
fun formatToScale(value: BigDecimal, scale: Int): String = value.setScale(scale, RoundingMode.DOWN).toPlainString()

/** Two decimals, cut down; null gives an empty text (callers show a dash for it). */
fun BigDecimal?.formatOrDefault(): String = this?.truncateToDigits(2)?.toPlainString() ?: ""

/**
 * The extension above and this function both compile to a static formatOrDefault(BigDecimal)
 * method, so the JVM name must differ to avoid a signature clash.
 */
@JvmName("formatValueOrDefault")
fun formatOrDefault(value: BigDecimal?): String = value.formatOrDefault()

fun toDisplayText(text: String?): String = text.orDash()
