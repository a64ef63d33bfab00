package util

import android.content.Context
import app.common.listitem.TextSource
import app.wallet.util.Constants
import app.wallet.util.createTextParts
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.parseOrZero
import app.wallet.util.toRoundedPlainString
import app.wallet.util.truncateToDigits
import java.math.BigDecimal

/*
 * Texts and amounts of the Maker, lending and COMP claim screens. maxLines 1 keeps a text on one
 * line, style (or textStyle) picks the font; titles and values use the primary colour, labels the
 * secondary one.
 */

private fun Context.sizedText(text: String?, color: String, maxLines: Int, style: Int?): TextSource =
    TextSource.CustomText(singleLine = maxLines == 1, textFont = style, spannableTexts = createTextParts(text.orEmpty(), color))

fun Context.createTitleText(title: String?, maxLines: Int = 1, style: Int? = null): TextSource =
    sizedText(title, "111", maxLines, style)

fun Context.createValueText(text: String?, maxLines: Int = 1, textStyle: Int? = null): TextSource =
    sizedText(text, "111", maxLines, textStyle)

fun Context.createSimpleText(text: String?, textStyle: Int? = null): TextSource =
    sizedText(text, "111", 1, textStyle)

fun Context.createTextPlain(text: String?, textStyle: Int? = null): TextSource =
    sizedText(text, "222", 1, textStyle)

fun Context.createTextWithLabel(text: String?, textStyle: Int? = null): TextSource =
    sizedText(text, "111", 0, textStyle)

/** Amounts as shown on buttons and rows: at most six decimals, no trailing zeros. */
fun BigDecimal?.roundPlainString(): String = toRoundedPlainString()

fun String?.roundPlainString(): String = parseOrZero().toRoundedPlainString()

fun String?.takeFirst(): String = roundPlainString()

fun String?.formatTokenAmount(): String = roundPlainString()

fun BigDecimal.toQuantityString(): String = toRoundedPlainString()

/** A raw token amount with the given decimals, as a token count cut to six digits. */
fun BigDecimal?.scaleDownRounded(decimals: Int): BigDecimal = divideByPowerOfTenScaled(decimals).truncateToDigits()

fun BigDecimal?.roundForDisplay(): BigDecimal = truncateToDigits(2)

fun BigDecimal?.formatUsd(): String = formatCurrencyWithMinimum()

object ValidationConstants {
    /** The smallest debt a new Maker vault may open with, as the message shows it. */
    val MIN_DEBT_GENERATED: String = Constants.MANDATORY_MIN_DEBT_MAKER.toPlainString()
}

/** The helper line under an amount input, in the secondary colour. */
fun Context.createHelperText(text: String?, textStyle: Int? = null): TextSource = sizedText(text, "222", 1, textStyle)
