/*
 * TextView and String helpers that build spans. One shows a price in two colors, one puts a single
 * color over a view's whole text, and one bolds chosen substrings.
 */
package app.wallet.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.text.color
import java.math.BigDecimal

fun TextView.setPriceText(
    decimal: BigDecimal?,
    currencySymbol: String,
    integerColor: Int,
    decimalColor: Int,
    decimalPlaces: Int = 2
) {
    // Null counts as zero. Zero or negative amounts, and amounts whose truncated value has no
    // fraction, are set as formatCurrencyWithMinimum text with no color split.
    if (decimal.orZero() > zero) {
        val truncatedDecimal = decimal.truncateToDigits(decimalPlaces)
        if(truncatedDecimal.isFractional()) {
            // A display string such as "12.34" splits into "12" and "34". The symbol joins the
            // integer color, and the dot goes with the fraction color.
            val (integer, fraction) = truncatedDecimal.toDisplayString().split(".").take(2)
            val spannable = SpannableStringBuilder()
            val integerClr = context.getColorCompat(integerColor)
            val decimalClr = context.getColorCompat(decimalColor)
            // Add currency symbol to the integer
            spannable.color(integerClr) {
                append(currencySymbol)
                append(integer)
            }
            spannable.color(decimalClr) {
                append(".")
                append(fraction)
            }
            text = spannable
        } else {
            text = decimal.orZero().formatCurrencyWithMinimum(currencySymbol)
        }
    } else {
        text = decimal.orZero().formatCurrencyWithMinimum(currencySymbol)
    }
}

fun TextView.setColoredText(textColor: Int) {
    val spannableText = SpannableStringBuilder(getTextValue())
    // One span covers the whole current text. EXCLUSIVE_EXCLUSIVE keeps text later inserted at
    // either end uncolored.
    spannableText.setSpan(ForegroundColorSpan(textColor), 0, spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableText
}

fun String.boldSubstrings(boldTexts: List<String>): SpannableString {
    val spannableString = SpannableString(this)
    // indexOf finds only the first occurrence of each substring, so only that one is bolded.
    // Substrings that are not found are skipped.
    boldTexts.forEach { substring ->
        val startIndex = indexOf(substring)
        if (startIndex >= 0) {
            val endIndex = startIndex + substring.length
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableString
}
