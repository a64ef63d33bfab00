/*
 * String helpers for display and parsing: placeholder fallbacks, casing, colored spans, icon URLs,
 * status colors, risk bands from a decimal, and JSON parsing through Gson or JSONObject. The
 * OrNull and OrZero variants turn bad input into null or a default, while fromJson lets Gson's
 * exceptions through. Several extensions have @JvmName twins so Java callers get plain static
 * functions.
 */
package app.wallet.util

import android.text.SpannableStringBuilder
import androidx.core.text.color
import com.rentenix.R
import com.google.gson.Gson
import hex.isValidEthereumAddress
import java.math.BigDecimal
import java.util.Locale
import org.json.JSONObject

fun String.orNotAvailable(): String {
    // Only the exact "--" placeholder becomes "$N/A". The backslash keeps the dollar sign literal.
    return if (this == "--") "\$N/A" else this
}

/**
 * For example, "hELLO" gives "Hello". Empty input gives "" because take(1) is empty.
 */
fun String.toTitleCase(): String {
    val first = take(1).uppercase(Locale.ROOT)
    return when (length) {
        0 -> ""
        1 -> first
        else -> first + substring(1).lowercase(Locale.ROOT)
    }
}

/**
 * The top-level form and the extension would both compile to a static toTitleCase(String), so this
 * one is renamed for the JVM.
 */
@JvmName("titleCaseOf")
fun toTitleCase(text: String): String = text.toTitleCase()

@JvmName("colorResForTypeOf")
fun getColorResForType(type: String) = type.getColorResForType()

/**
 * Null or empty input gives "". Text containing Tomochain in any case only has its first character
 * uppercased. Otherwise each word's first non-space character goes to title case and the rest to
 * lower case, so "  fOO bAR" gives "  Foo Bar".
 */
fun String?.toTitleCaseWords(): String {
    if (isNullOrEmpty()) {
        return ""
    }
    if (contains(capitalTomochain, true)) {
       return capitalizeFirst()
    }
    val builder = StringBuilder(this)
    // First non-whitespace char of each word goes title case, the rest lower case
    var capitalizeNext = true
    for (i in 0 until builder.length) {
        val char = builder[i]
        val whitespace = Character.isWhitespace(char)
        if (capitalizeNext) {
            if (!whitespace) {
                builder.setCharAt(i, Character.toTitleCase(char))
                capitalizeNext = false
            }
        } else if (whitespace) {
            capitalizeNext = true
        } else {
            builder.setCharAt(i, Character.toLowerCase(char))
        }
    }
    return builder.toString()

}

fun String.capitalizeFirst() = replaceFirstChar {
    it.uppercase(Locale.ROOT)
}
@JvmName("capitalizeFirstOf")
fun capitalizeFirst(text: String) = text.capitalizeFirst()
fun String.coloredText(color: Int): SpannableStringBuilder {
    val spannable = SpannableStringBuilder()
    if (isNotEmpty()) {
        spannable.color(color) { append(this@coloredText) }
    }
    return spannable
}

/**
 * Null halves count as empty. The color span still wraps the first part, and the optional space
 * stays uncolored.
 */
fun Pair<String?, String?>.coloredPairFirstSpan(color: Int, addSpace: Boolean = false): SpannableStringBuilder {
    val spannable = SpannableStringBuilder()
    val first = this.first.orEmpty()
    spannable.color(color) { append(first) }
    if (addSpace) spannable.append(" ")
    spannable.append(second.orEmpty())
    return spannable
}

fun Pair<String?, String?>.coloredPairSecondSpan(color: Int, addSpace: Boolean = false): SpannableStringBuilder {
    val spannable = SpannableStringBuilder()
    spannable.append(first.orEmpty())
    if (addSpace) spannable.append(" ")
    val second = this.second.orEmpty()
    spannable.color(color) { append(second) }
    return spannable
}

/**
 * Lower-cases the symbol and puts a hyphen after each "ib", so "IBBTC" maps to the ib-btc icon.
 */
fun String.getCoinIconUrl(): String = "https://alpaca-app-asset.s3-ap-southeast-1.amazonaws.com/icons/coins/" + "${this.lowercase().replace("ib", "ib-")}" + ".svg"
fun String.containsDecimal(): Boolean = contains(".")

fun String.getTokenLogoUrl(): String = "https://logos.covalenthq.com/tokens/" + this + ".png"
fun String.isEvmAddress(): Boolean = startsWith("0x") && isValidEthereumAddress() && length == 42

fun String.getColorResForType() = when(this) {
    "DSR_DEPOSIT", "LOCK" -> {
        R.color.green_900
    }
    "REBALANCE_STARTED", "REBALANCE_PROPSED" -> R.color.accent
    "DRAW", "DSR_WITHDRAW" -> R.color.red_A700
    "DSR_INTEREST_RATE_CHANGED" -> R.color.md_blue_600
    "REBALANCING_SET_ISSUED" -> R.color.md_blue_200
    else -> R.color.round
}

fun BigDecimal.getRiskCode(): String {
    val low = zero
    val middle = oneFifty
    val high = twoHundredTwentyFive

    // Branch order sets the bands. Values from low to middle inclusive give "555". Then values
    // above high or below middle give "444". Only values above middle up to high inclusive reach
    // "333".
    return when {
        ((this <= middle) && (this >= low)) -> "555"
        ((this > high) || (this < middle)) -> "444"
        else -> "333"
    }
}

fun BigDecimal.getRiskLabel(): String {
    val low = zero
    val middle = oneFifty
    val high = twoHundredTwentyFive

    // Uses the same bounds and branch order as getRiskCode, so a value's label and code match.
    // Change both together.
    return when {
        ((this <= middle) && (this >= low)) -> "(Danger)"
        ((this > high) || (this < middle)) -> "(Safe)"
        else -> "(Risky)"
    }
}

/**
 * Compares text only, so "0.0" and "00" count as non-zero.
 */
fun String.isNonZero(): Boolean = length > 0 && this != "0"
fun String?.isNotEmpty(): Boolean = !isNullOrEmpty()

fun String?.isNonZeroNullable(): Boolean {
    return (this != null && length > 0 && this != "0")
}
@JvmName("isNonZeroNullableOf")
fun isNonZeroNullable(value: String?) = value.isNonZeroNullable()
fun String.isNotZeroString() = this != "0"
fun String.isZeroString() = this == "0"

/**
 * split always returns at least one part, so indexing never fails. With no delimiter the whole
 * string comes back, and a trailing delimiter gives "".
 */
fun String.lastPartAfter(splitBy: String): String {
    val parts = this.split(splitBy)
    return parts[parts.lastIndex]
}

fun String?.orDash(): String {
    return this ?: "-"
}

fun String?.orDoubleDash(): String {
    return this ?: "--"
}

fun String?.orZero(): String {
    return this ?: "0"
}


fun Int?.orEmptyStringRes(): Int {
    return this ?: R.string.empty
}
fun String?.isZeroOrEmpty():Boolean {
    return this == null || isEmpty() || this == "0"
}

fun <T> String.fromJson(clazz: Class<T>): T {
    return Gson().fromJson(this, clazz)
}
/**
 * Unparsable or out-of-range text gives 0: "12" is 12, "1.5" is 0.
 */
fun String?.toIntOrZero(): Int {
    return if (isNullOrEmpty()) 0 else toIntOrNull() ?: 0
}

/**
 * Null gives 1, and "4" gives 5.
 */
fun String?.toNextIndex(): Int {
    return toIntOrZero().inc()
}

/** The same next index, read as "one more than this id". */
fun String?.plusOne(): Int = toNextIndex()

/**
 * Any parse failure from Gson becomes null.
 */
fun <T> String.fromJsonOrNull(clazz: Class<T>): T? = try {
    fromJson(clazz)
} catch (e: Exception) {
    null
}


fun String.toJsonObject(): JSONObject? = try {
    JSONObject(this)
} catch (e: Exception) {
    null
}

fun String?.toJsonObjectOrNull(): JSONObject? = if (this == null) null else try {
    JSONObject(this)
} catch (e: Exception) {
   null
}

fun String?.getLastSegment(): String {
   return  this.formatPercentFromString()
}

private const val capitalTomochain = "Tomochain"

/**
 * True for text that reads as a number (an amount typed into a form).
 */
fun String?.isValidAmount(): Boolean = this?.toBigDecimalOrNull() != null
