package util

import android.content.Context
import app.common.listitem.SpannableText
import app.common.listitem.TextSource

/** A body text in the secondary colour; textStyle (or style) is its size. */
fun Context.createDescriptionText(text: String?, isSingleLine: Boolean = true, textStyle: Int = 1, style: Int = textStyle): TextSource =
    TextSource.CustomText(singleLine = isSingleLine, textSize = style, spannableTexts = listOf(SpannableText(text = text, color = "222")))

/** The extra line under a result title, in the secondary colour. */
fun Context.createExtraText(text: String?, style: Int = 1): TextSource = createDescriptionText(text, false, style)
