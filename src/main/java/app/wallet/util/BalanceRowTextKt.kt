package app.wallet.util

import android.content.Context
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import java.math.BigDecimal

/*
 * Texts of a balance row, called with the context as the first argument. A change's amount is shown
 * without its sign (normalizeForDisplay), and its colour key (formatChange) tells a rise from a fall.
 */

/** The colour key of a change: "444" for a rise, "555" for a fall, "111" when unchanged. */
fun BigDecimal.formatChange(): String = signCode()

/** The amount of a change as shown, without its sign. */
fun normalizeForDisplay(value: BigDecimal): BigDecimal = value.abs()

/** A text in the primary colour. */
fun createTextWithString(context: Context, text: String?): TextSource.CustomText = context.createTextWithString(text)

/** A text in the secondary colour in the given size. */
fun createText(context: Context, text: String?, textSize: Int = 1): TextSource.CustomText =
    context.createText(text.orEmpty(), textSize = textSize)

/** One part: firstTxt in the colour key secondTxt. */
fun createTextParts(context: Context, firstTxt: String?, secondTxt: String): List<SpannableText> =
    context.createTextParts(firstTxt, secondTxt)

/** A text from a string resource in the given size and colour key n as "nnn". */
fun Context.createResourceText(@androidx.annotation.StringRes resId: Int, textSize: Int, textColor: Int): TextSource.CustomText =
    TextSource.CustomText(true, textSize, null, null, null, null, createTextParts(getString(resId), textColor.toString().repeat(3)))

/** A secondary line from a string resource in the given style and colour. */
fun Context.createResourceSubtitleText(@androidx.annotation.StringRes resId: Int, textStyle: Int? = null, textColor: Int? = null): TextSource =
    createMessageText(resId, textStyle, textColor)

/** A text in the primary colour in the given style. */
fun Context.createFormattedText(text: String?, style: Int? = null): TextSource.CustomText = createStyledText(text, style)
