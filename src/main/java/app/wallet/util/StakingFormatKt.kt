package app.wallet.util

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

// Number helpers of the staking models and mappers, and of the Kava account value.

/** A rate as plain text, zero when missing. */
fun BigDecimal?.formatRate(): String = orZero().toPlainString()

/** Two decimal places, zero when missing. */
fun BigDecimal?.roundedOrZero(): BigDecimal = orZero().setScale(2, RoundingMode.HALF_UP)

fun BigDecimal?.roundValue(): BigDecimal = roundedOrZero()

fun BigDecimal.withDefaultScale(): BigDecimal = setScale(2, RoundingMode.HALF_UP)

/** A fiat total as text with two decimal places. */
fun BigDecimal.formatBigDecimal(): String = setScale(2, RoundingMode.HALF_UP).toPlainString()

/** A fiat value given as text, shown with two decimal places. */
fun String?.formatFiatString(): String = parseOrZero().formatBigDecimal()

/** A token amount given as text, shown as it is without trailing zeros. */
fun String?.formatRawAmount(): String = parseOrZero().stripTrailingZeros().toPlainString()

fun String?.parseRate(): BigDecimal = parseOrZero()

/** An amount in base units scaled down by 10^decimals: "2500000" with 6 gives 2.5. */
fun String?.parseScaledDown(decimals: Int): BigDecimal = parseOrZero().movePointLeft(decimals)

/** Rounds down to 8 decimal places (the Kava chain's BNB units). */
fun BigDecimal?.scaleDown(): BigDecimal? = this?.setScale(8, RoundingMode.DOWN)

/** Rounds up to 8 decimal places. */
fun BigDecimal?.scaleUp(): BigDecimal? = this?.setScale(8, RoundingMode.UP)

/** this × multiplier ÷ divisor, zero when the divisor is zero. */
fun BigDecimal.multiplyThenDivide(multiplier: BigDecimal, divisor: BigDecimal): BigDecimal =
    multiply(multiplier).safeDivide(divisor)

fun String?.parseNumber(): BigDecimal = parseOrZero()

/** Scales value by 10^decimals into whole base units: "2.5" with "8" gives 250000000. */
fun AmountParser.Companion.toBaseUnits(value: String, decimals: String): BigInteger =
    value.parseOrZero().movePointRight(decimals.toInt()).toBigInteger()

/** Hex text (with or without 0x) as bytes; the Harmony signer takes keys and chain ids this way. */
fun hexToBytes(input: String): ByteArray = HexCodec.hexToBytes(input)

/** A transaction response that may be missing as a result: missing is error 2027. */
fun com.rentenix.chain.generic.data.TransactionResponse?.toResult():
    app.common.listitem.Result<com.rentenix.chain.generic.data.TransactionResponse> = fromNullable()

fun BigDecimal.normalizeScale(): BigDecimal = normalize()

/** The result's data, or null for an error. */
fun <T> getOrNull(result: app.common.listitem.Result<T>): T? = result.getOrNull()

/** A yearly amount spread over periods: 365 gives a day's share, 12 a month's, 1 the year. */
fun BigDecimal.scaledProduct(periodsInYear: BigDecimal): BigDecimal = safeDivide(periodsInYear)

fun BigDecimal?.toDecimalOrZero(): BigDecimal = orZero()

/** dividend ÷ divisor to six places, zero for a zero divisor. */
fun safeDivide(dividend: BigDecimal?, divisor: BigDecimal?): BigDecimal = dividend.safeDivide(divisor)

/** A plain text in the primary colour, bold or not, on up to maxLines lines (0: no limit). */
fun android.content.Context.createTextWithStyle(text: String?, isBold: Boolean = false, maxLines: Int = 1): app.common.listitem.TextSource =
    app.common.listitem.TextSource.CustomText(listOf(app.common.listitem.SpannableText(text = text, color = "111", isBold = isBold)), maxLines)

/** A chain's name as a title, its first letter upper case when asked. */
fun android.content.Context.createChainSpans(chain: String, shouldReplaceFirstLetter: Boolean = false): List<app.common.listitem.SpannableText> =
    listOf(app.common.listitem.SpannableText(text = if (shouldReplaceFirstLetter) chain.replaceFirstChar { it.uppercase() } else chain, color = "111", isBold = false))

fun isNull(value: Any?): Boolean = value == null

/** An APR given as text, as a percentage. */
fun String.formattedApr(): String = formatPercentFromString()

/** A token quantity rounded to six places. */
fun BigDecimal.formattedTokenQty(): String = toRoundedPlainString(6)

fun <T> List<T>.lastOrNullValue(): T? = lastOrNull()

/** A row shows once its values are loaded. */
fun android.view.View.setValueVisible(visible: Boolean) = setVisibleOrGone(visible)

fun Int.getErrorMessageRes(): Int = getErrorMessageRes(this)

/** A label from a string resource, in the secondary colour when [secondary]. */
fun android.content.Context.createResourceText(@androidx.annotation.StringRes resId: Int, secondary: Boolean, textSize: Int = 1): app.common.listitem.TextSource.CustomText =
    app.common.listitem.TextSource.CustomText(true, textSize, null, null, null, null, createTextParts(getString(resId), if (secondary) "222" else "111", false))

/** An amount rounded to six places. */
fun BigDecimal?.formatScaled(): String = toRoundedPlainString(6)

/** A fiat value given as text, with two decimal places. */
fun String.formatBalanceText(): String = formatFiatString()

/** A section header from a string resource, in the given text style. */
fun android.content.Context.createHeaderText(@androidx.annotation.StringRes resId: Int, textStyle: Int): app.common.listitem.TextSource.CustomText =
    createStyledText(getString(resId), textStyle)

/** A hint under a row, in the secondary colour. */
fun android.content.Context.createHintText(text: String): app.common.listitem.TextSource.CustomText = createSecondaryText(text)

/** An amount given as text, in plain decimal form. */
fun String.formatDecimalPlain(): String = parseOrZero().stripTrailingZeros().toPlainString()

/** A fiat value with two decimal places. */
fun BigDecimal.formatFiat(): String = formatBigDecimal()

fun String.formatFiat(): String = formatFiatString()

/** An amount cut (not rounded) to six places. */
fun BigDecimal?.truncated(): String = orZero().setScale(6, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

/** A field's hint from a string resource, in the secondary colour. */
fun android.content.Context.createResourceHint(@androidx.annotation.StringRes resId: Int): app.common.listitem.TextSource.CustomText =
    createSecondaryText(getString(resId))

/** A symbol or name as the one part of a row's title. */
fun android.content.Context.createSymbolText(symbolLabelText: String): List<app.common.listitem.SpannableText> =
    createTextParts(symbolLabelText)

/** An amount given as text, rounded to six places. */
fun String.formatDisplayAmount(): String = parseOrZero().toRoundedPlainString(6)

fun String.toRoundedPlainString(digits: Int = 6): String = parseOrZero().toRoundedPlainString(digits)

fun android.content.Context.loadDrawable(@androidx.annotation.DrawableRes resId: Int): android.graphics.drawable.Drawable? =
    androidx.core.content.ContextCompat.getDrawable(this, resId)

fun BigDecimal.maxOf(other: BigDecimal): BigDecimal = max(other)

/** A fiat value given as text, with the currency symbol and a minimum shown. */
fun String.formatCurrencyWithMinimum(): String = parseOrZero().formatCurrencyWithMinimum()

/** A label in the given text style, in the secondary colour. */
fun labelText(text: String, style: Int): app.common.listitem.TextSource =
    app.common.listitem.TextSource.CustomText(textStyle = style, texts = listOf(app.common.listitem.SpannableText(text = text, color = "222", isBold = false)))

/** A value in the given text style, in the primary colour. */
fun valueText(text: String?, style: Int): app.common.listitem.TextSource =
    app.common.listitem.TextSource.CustomText(textStyle = style, texts = listOf(app.common.listitem.SpannableText(text = text, color = "111", isBold = false)))

/** A tag-like label (a chain's name on a validator row). */
fun android.content.Context.labelText(asTag: Boolean, tag: String): app.common.listitem.TextSource = createLabelText(tag)

/** A text as the one part of a configured row text. */
fun formatText(text: String?): List<app.common.listitem.SpannableText> =
    listOf(app.common.listitem.SpannableText(text = text, color = "111", isBold = false))

fun android.view.View.setOnSingleClickListener(onClick: () -> Unit) = setOnClick { onClick() }

fun String?.orZeroText(): String = this ?: "0"

/** A balance in base units scaled down by 10^decimals. */
fun BigDecimal.scaleBalance(decimals: Int): BigDecimal = movePointLeft(decimals)

/** Hex text without its 0x prefix, empty for null. */
fun nullSafeHexText(text: String?): String = text.nullSafeHexText()

/** A rate or amount as plain text rounded to six places. */
fun BigDecimal?.scaledToString(): String = toRoundedPlainString(6)

/** A ticker as the screens title it: upper case. */
fun formatTicker(ticker: String?): String = ticker.orEmpty().uppercase()

/** An interest-bearing token balance as short text: six places. */
fun BigDecimal.sliceText(): String = toRoundedPlainString(6)

fun formatMinSixDigits(value: BigDecimal): String = value.formatMinSixDigits()
