package extensions

import android.content.Context
import androidx.annotation.StringRes
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource

/*
 * Texts of the option trade screen: a value in the primary colour, a sub text and an icon label in
 * the secondary one, and a link in the highlight colour. fontStyle picks the font (see toFontResource).
 */

fun Context.createValueText(text: String?, fontStyle: Int? = null): TextSource =
    TextSource.CustomText(textFont = fontStyle, spannableTexts = listOf(SpannableText(text = text, color = "111")))

fun Context.createSubText(text: String?, fontStyle: Int? = null): TextSource =
    TextSource.CustomText(textFont = fontStyle, spannableTexts = listOf(SpannableText(text = text, color = "222")))

fun Context.createIconLabelText(@StringRes resId: Int, fontStyle: Int? = null, logo: Logo? = null): TextSource =
    TextSource.CustomText(leftIcon = logo, textFont = fontStyle, spannableTexts = listOf(SpannableText(text = getString(resId), color = "222")))

/** textAlignment is kept for the callers; the text keeps the row's alignment. */
fun Context.createLinkText(text: String?, textAlignment: Int = 0): TextSource =
    TextSource.CustomText(spannableTexts = listOf(SpannableText(text = text, color = "444")))
