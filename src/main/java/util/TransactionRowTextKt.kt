package util

import android.content.Context
import app.common.listitem.SpannableText
import app.common.listitem.TextSource

/** A text in the secondary colour at the given size. */
fun Context.createCaptionText(text: String?, style: Int = 1): TextSource =
    TextSource.CustomText(textSize = style, spannableTexts = listOf(SpannableText(text = text, color = "222")))

/** A text in the error colour. */
fun Context.createErrorText(text: String?): TextSource =
    TextSource.CustomText(spannableTexts = listOf(SpannableText(text = text, color = "555")))

/** A text in the highlight colour. */
fun Context.createHighlightText(text: String?): TextSource =
    TextSource.CustomText(spannableTexts = listOf(SpannableText(text = text, color = "444")))
