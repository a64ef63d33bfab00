package app.wallet.util

import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.navigation2.ActivityDestination
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource

// Helpers the DeFi screens (positions, liquidity, earn, explore) call under these names.

fun ViewBinding.context(): Context = root.context

/** A one-line text in the primary colour with an optional icon before it. */
fun createText(context: Context, primaryText: String?, leftIcon: Logo? = null): TextSource.CustomText =
    context.iconTextOf(primaryText, icon = leftIcon)

fun getColorByKey(context: Context, color: String?): Int = context.getColorByKey(color)

fun isNotNull(value: Any?): Boolean = value != null

fun getTokenLogoUrl(symbol: String): String = symbol.getTokenLogoUrl()

fun getCoinIconUrl(symbol: String): String = symbol.getCoinIconUrl()

/** A missing number reads as "0". */
fun String?.valueOrDefault(): String = this ?: "0"

/** Rounded half-up to scale digits. */
fun BigDecimal.roundToScale(scale: Int = 6): BigDecimal = setScale(scale, RoundingMode.HALF_UP)

fun zero(): BigDecimal = BigDecimal.ZERO

/** An APR without trailing zeros. */
fun BigDecimal.normalizeApr(): BigDecimal = stripTrailingZeros()

/** A token quantity for display; none reads as 0. */
fun String?.formatTokenQuantityText(): String = parseOrZero().formatMinSixDigits()

fun Int?.orZero(): Int = this ?: 0

fun BigDecimal?.atLeastZero(): BigDecimal = (this ?: BigDecimal.ZERO).max(BigDecimal.ZERO)

fun Fragment.navigateTo(destination: ActivityDestination) = navigate(destination)

/** A card title in the primary colour on up to maxLines lines. */
fun Context.titleText(text: String?, maxLines: Int = 1): TextSource = createTitleText(text, maxLines)

fun Context.titleTextRes(@StringRes resId: Int, maxLines: Int = 1): TextSource = createTitleTextRes(resId, maxLines)

/** A value in the primary colour, in the given style. */
fun Context.valueText(text: String?, textStyle: Int? = null): TextSource = createTitleText(text, textStyle = textStyle)

/** A message in the accent colour, with an optional image after it. */
fun Context.messageTextRes(@StringRes resId: Int, endImage: Logo? = null): TextSource =
    TextSource.CustomText(singleLine = false, rightIcon = endImage, spannableTexts = createTextParts(getString(resId), "333"))

// The value-first forms some DeFi screens call
fun orFalse(value: Boolean?): Boolean = value.orFalse()
fun isGreaterThanOne(value: Int): Boolean = value.isGreaterThanOne()
fun intOrZero(value: Int?): Int = value.intOrZero()

val Any?.isNull: Boolean get() = this == null

/** A text of the app list in the primary colour, bold or not, on as many lines as it takes. */
fun String?.createText(context: Context, isBoldText: Boolean = false): TextSource =
    context.createTextWithStyle(this, isBoldText, maxLines = 0)

/** A title in the given font and size with an optional icon after it. */
fun Context.createText(string: String?, textFont: Int? = null, isSingleLine: Boolean = true, rightIcon: Logo? = null, gravity: Int = 1): TextSource.CustomText =
    TextSource.CustomText(isSingleLine, gravity, null, rightIcon, null, textFont, createTextParts(string.orEmpty(), "111"))

fun <T, K> Iterable<T>.associateByKey(keySelector: (T) -> K): Map<K, T> = associateBy(keySelector)

/** A quantity in the token's own units, without trailing zeros. */
fun BigDecimal.toTokenUnits(): BigDecimal = stripTrailingZeros()

/** At most six decimal digits, as amounts are shown. */
fun BigDecimal.formatForDisplay(): BigDecimal = truncateToDigits(6)


/** A text in the secondary colour at the given size. */
fun Context.createTextFontIcons(text: String?, textSize: Int = 1): TextSource.CustomText = createTextWithStringFont(text, textSize = textSize)

fun Context.createText(text: BigDecimal, textSize: Int = 1): TextSource.CustomText = createText(text.toPlainString(), textSize = textSize)

fun formatWithCurrencySymbol(value: BigDecimal?, currencySymbol: String): String = value.formatCurrencyWithMinimum(currencySymbol)

/** An amount rounded half up to six decimal digits. */
fun BigDecimal.roundAmount(): BigDecimal = setScale(6, RoundingMode.HALF_UP).stripTrailingZeros()

fun createResourceText(context: Context, @StringRes resId: Int, textFont: Int? = null, textSize: Int = 1): TextSource.CustomText =
    context.createResourceText(resId, textSize = textSize, textFont = textFont)

/** A label from a string resource with an icon before it. */
fun createIconText(context: Context, @StringRes resId: Int, textFont: Int? = null, textSize: Int = 1, leftIcon: Logo? = null): TextSource.CustomText =
    TextSource.CustomText(true, textSize, leftIcon, null, null, textFont, context.createTextParts(context.getString(resId), "111"))

fun createSecondaryText(context: Context, text: String?, textStyle: Int? = null): TextSource.CustomText =
    TextSource.CustomText(true, null, null, null, null, textStyle, context.createTextParts(text, "222"))

/** A list row's main line, in the primary colour. */
fun Context.createMainText(text: String?, textStyle: Int? = null): TextSource.CustomText =
    TextSource.CustomText(true, null, null, null, null, textStyle, createTextParts(text, "111"))

/** A list row's secondary line. */
fun Context.createSubText(text: String?, textStyle: Int? = null): TextSource.CustomText =
    TextSource.CustomText(true, null, null, null, null, textStyle, createTextParts(text, "222"))

fun Int.toErrorMessageRes(): Int = getErrorMessageRes()

fun formatPercentFromString(value: String?): String = value.formatPercentFromString()

/** An amount for display, at most six decimal digits. */
fun BigDecimal.toDisplayDecimal(): String = formatMinSixDigits()

/** A label in the secondary or primary colour, on one line or more. */
fun Context.createText(text: String, isSecondaryColor: Boolean, isSingleLine: Boolean = true): TextSource.CustomText =
    TextSource.CustomText(isSingleLine, null, null, null, null, null, createTextParts(text, if (isSecondaryColor) "222" else "111"))

/** A value in the wallet's currency. */
fun BigDecimal.formatWithOptionalScale(): String = formatCurrencyWithMinimum()

/** The views a constraint group ties together. */
fun androidx.constraintlayout.widget.Group.referencedViews(): List<android.view.View> =
    referencedIds.toList().mapNotNull { id -> rootView.findViewById<android.view.View>(id) }

/** A helper line under an input, in the secondary colour and the given style. */
fun Context.createHelperText(text: String?, style: Int? = null): TextSource = TextSource.CustomText(true, null, null, null, null, style, createTextParts(text, "222"))

/** One part of a text in the given colour key. */
fun createTexts(message: String?, color: String = "111"): List<SpannableText> = listOf(SpannableText(text = message, color = color))

fun BigDecimal.divideBy(divisor: BigDecimal): BigDecimal = safeDivide(divisor)

/** The action a protocol card's screen performs: staking pools stake, the others take deposits. */
fun getTypeLabel(type: analytics.ProtocolType): String =
    if (type == analytics.ProtocolType.ALPACA_STAKING || type == analytics.ProtocolType.OPENDAO_STAKING) "Stake" else "Deposit"

fun android.view.View.onViewClick(action: android.view.View.() -> Unit) = setSafeClickListener(action)

fun String?.toDecimal(): BigDecimal = parseOrZero()

fun BigDecimal.toFormattedString(): String = toRoundedPlainString()

fun String?.toRoundedValue(): BigDecimal = parseOrZero()

fun Int.toRoundedValue(): BigDecimal = BigDecimal(this)

/** Ten to the power of this whole number. */
fun BigDecimal.toPowerOfTen(): BigDecimal = BigDecimal.TEN.pow(toInt())

fun android.widget.ImageView.loadImageOrPlaceholder(url: String?, placeholder: android.graphics.drawable.Drawable?) {
    setImageDrawable(placeholder)
    if (!url.isNullOrEmpty()) loadImageOrPlaceholder(url)
}
