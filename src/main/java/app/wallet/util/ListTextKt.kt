package app.wallet.util

import android.content.Context
import androidx.annotation.StringRes
import app.common.listitem.TextSource

/*
 * Texts of list rows and sheet headers: a title in the primary text colour, and detail, hint,
 * message and subtitle lines in the secondary one. maxLines 1 keeps a text on one line (0 or more
 * than 1 lets it wrap), isBold and textStyle pick the font (see toFontResource) and textColor the
 * colour key n as "nnn" (see getColorByKey).
 */

private fun Context.rowText(text: String?, color: String, maxLines: Int, textFont: Int?) =
    TextSource.CustomText(singleLine = maxLines == 1, textFont = textFont, spannableTexts = createTextParts(text.orEmpty(), color))

private fun Int?.colorKey(default: String) = this?.toString()?.repeat(3) ?: default

fun Context.createTitleText(text: String?, maxLines: Int = 1, textStyle: Int? = null): TextSource =
    rowText(text, "111", maxLines, textStyle)

/** A title with a logo at its start. */
fun Context.createTitleText(text: String?, maxLines: Int = 1, textStyle: Int? = null, logo: app.common.listitem.Logo?): TextSource =
    TextSource.CustomText(singleLine = maxLines == 1, leftIcon = logo, textFont = textStyle, spannableTexts = createTextParts(text.orEmpty(), "111"))

fun Context.createTitleText(@StringRes resId: Int, textStyle: Int? = null, textColor: Int? = null): TextSource =
    rowText(getString(resId), textColor.colorKey("111"), 1, textStyle)

fun Context.createTitleTextRes(@StringRes resId: Int, maxLines: Int = 1): TextSource =
    createTitleText(getString(resId), maxLines)

fun Context.createDetailText(text: String?, isBold: Boolean, maxLines: Int = 1): TextSource =
    rowText(text, "222", maxLines, if (isBold) 3 else null)

fun Context.createDetailTextRes(@StringRes resId: Int, isBold: Boolean, maxLines: Int = 1): TextSource =
    createDetailText(getString(resId), isBold, maxLines)

fun Context.createHintText(text: String?, isBold: Boolean = false, maxLines: Int = 1): TextSource =
    createDetailText(text, isBold, maxLines)

fun Context.createMessageText(@StringRes resId: Int, textStyle: Int? = null, textColor: Int? = null): TextSource =
    rowText(getString(resId), textColor.colorKey("222"), 0, textStyle)

fun createResourceTitleText(context: Context, @StringRes resId: Int, textStyle: Int? = null, maxLines: Int = 1): TextSource =
    context.createTitleText(context.getString(resId), maxLines, textStyle)

fun createResourceSubtitleText(context: Context, @StringRes resId: Int): TextSource =
    context.createDetailText(context.getString(resId), false, 0)
