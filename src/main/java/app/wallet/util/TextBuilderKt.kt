/*
 * Builds TextSource.CustomText values for list items. Each builder wraps one string, given
 * directly or read from a string resource, in a single SpannableText part tagged with a colour
 * key, along with flags for single line, size, icons, padding and font. buildSpannable later joins
 * a list of such parts into styled text. It localizes and optionally upper-cases each part, then
 * colours it with the colour looked up for its key.
 */
package app.wallet.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource

/**
 * Reads the resource with getString and tags the part with key "333". CustomText receives its
 * arguments by position: the single-line flag, size, left icon, right icon, compound padding,
 * font, then the parts.
 */
fun Context.createResourceText(
    @StringRes resId: Int,
    isSingleLine: Boolean = true,
    autoCaps: Boolean = false,
    textSize: Int = 1,
    leftIcon: Logo? = null,
    rightIcon: Logo? = null,
    compoundPadding: Int? = null,
    textFont: Int? = null
): TextSource.CustomText {
    return TextSource.CustomText(
        isSingleLine,
        textSize,
        leftIcon,
        rightIcon,
        compoundPadding,
        textFont,
        createTextParts(getString(resId), "333", autoCaps)
    )
}

/**
 * Takes a literal string instead of a resource and is otherwise the same as createResourceText,
 * with key "333".
 */
fun Context.createText(
    text: String,
    isSingleLine: Boolean = true,
    autoCaps: Boolean = false,
    textSize: Int = 1,
    leftIcon: Logo? = null,
    rightIcon: Logo? = null,
    compoundPadding: Int? = null,
    textFont: Int? = null
): TextSource.CustomText {
    return TextSource.CustomText(
        isSingleLine,
        textSize,
        leftIcon,
        rightIcon,
        compoundPadding,
        textFont,
        createTextParts(text, "333", autoCaps)
    )
}

/** A text in the primary colour in the given style (legacyStyle is the same style number). */
fun Context.createStyledText(text: String?, textStyle: Int? = null, legacyStyle: Int? = null, endIcon: Logo? = null, endIconSize: Int? = null): TextSource.CustomText =
    TextSource.CustomText(true, endIconSize, null, endIcon, null, textStyle ?: legacyStyle, createTextParts(text, "111", false))

/**
 * Forwards to createStyledText, so the result is single-line, has no icons and uses key "111".
 */
fun Context.createPlainText(text: String?, textStyle: Int? = null): TextSource.CustomText = createStyledText(text, textStyle)

/**
 * Passes the style as legacyStyle. Because createStyledText picks textStyle ?: legacyStyle and
 * textStyle is null here, this matches createPlainText given the same number.
 */
fun Context.createSpannableText(text: String?, legacyStyle: Int? = null): TextSource.CustomText = createStyledText(text, legacyStyle = legacyStyle)

/** A label from a string resource, in the secondary colour. */
fun Context.textFromRes(@StringRes resId: Int): TextSource.CustomText = createSecondaryText(getString(resId))

/** A text in the primary colour, on one line unless singleLine is false, in the given style. */
fun Context.textOf(text: String?, singleLine: Boolean = true, textStyle: Int? = null): TextSource.CustomText =
    TextSource.CustomText(singleLine, null, null, null, null, textStyle, createTextParts(text, "111", false))

/** A text with an icon before it. */
fun Context.iconTextOf(text: String?, textStyle: Int? = null, icon: Logo? = null): TextSource.CustomText =
    TextSource.CustomText(true, null, icon, null, null, textStyle, createTextParts(text, "111", false))

/**
 * Resolves the resource first, then builds exactly what iconTextOf builds, with the icon in the
 * left slot.
 */
fun Context.iconTextFromRes(@StringRes resId: Int, textStyle: Int? = null, icon: Logo? = null): TextSource.CustomText =
    iconTextOf(getString(resId), textStyle, icon)

/** A short summary in the accent colour, on at most maxLines lines. */
fun Context.createSummaryText(text: String?, maxLines: Int = 1): TextSource.CustomText =
    TextSource.CustomText(maxLines == 1, null, null, null, null, null, createTextParts(text, "333", false))

/** A text in the secondary colour. */
fun Context.createSecondaryText(text: String?): TextSource.CustomText =
    TextSource.CustomText(true, null, null, null, null, null, createTextParts(text, "222", false))

/** A label in the secondary text colour; more than one line when maxLines allows it. */
fun Context.createLabelText(text: String, maxLines: Int = 1, textStyle: Int? = null): TextSource.CustomText =
    TextSource.CustomText(maxLines == 1, null, null, null, null, textStyle, createTextParts(text, "222", false))

/**
 * Omits compound padding and font, so those take whatever defaults CustomText declares; the part
 * uses key "555".
 */
fun Context.createResourceIconText(
    @StringRes resId: Int,
    isSingleLine: Boolean = true,
    autoCaps: Boolean = false,
    textSize: Int = 1,
    leftIcon: Logo? = null,
    rightIcon: Logo? = null
): TextSource.CustomText {
    return TextSource.CustomText(
        isSingleLine,
        textSize,
        leftIcon,
        rightIcon,
        spannableTexts = createTextParts(getString(resId), "555", autoCaps)
    )
}

/**
 * Same as createResourceIconText, but for a literal string.
 */
fun Context.createIconText(
    text: String,
    isSingleLine: Boolean = true,
    autoCaps: Boolean = false,
    textSize: Int = 1,
    leftIcon: Logo? = null,
    rightIcon: Logo? = null
): TextSource.CustomText {
    return TextSource.CustomText(
        isSingleLine,
        textSize,
        leftIcon,
        rightIcon,
        spannableTexts = createTextParts(text, "555", autoCaps)
    )
}

/** A gain in the rise colour ("444"), a loss in the fall colour ("555"). */
fun Context.createProfitText(text: String, maxLines: Int = 1): TextSource.CustomText =
    TextSource.CustomText(singleLine = maxLines == 1, spannableTexts = createTextParts(text, "444"))

/**
 * Same shape as createProfitText, with key "555". Any maxLines other than 1, including 0, only
 * clears the single-line flag, and autoCaps stays false.
 */
fun Context.createLossText(text: String, maxLines: Int = 1): TextSource.CustomText =
    TextSource.CustomText(singleLine = maxLines == 1, spannableTexts = createTextParts(text, "555"))

/**
 * Tags the part with key "444", the same key createProfitText uses, and leaves padding and font at
 * CustomText's defaults.
 */
fun Context.createSecondaryIconText(
    text: String,
    isSingleLine: Boolean = true,
    autoCaps: Boolean = false,
    textSize: Int = 1,
    leftIcon: Logo? = null,
    rightIcon: Logo? = null
): TextSource.CustomText {
    return TextSource.CustomText(
        isSingleLine,
        textSize,
        leftIcon,
        rightIcon,
        spannableTexts = createTextParts(text, "444", autoCaps)
    )
}

/**
 * The font comes before the icons in this signature but is still passed in the sixth position,
 * after compound padding; the part uses key "111".
 */
fun Context.createResourceTextFont(
    @StringRes resId: Int,
    isSingleLine: Boolean = true,
    autoCaps: Boolean = false,
    textSize: Int = 1,
    textFont: Int? = null,
    leftIcon: Logo? = null,
    rightIcon: Logo? = null,
    compoundPadding: Int? = null
): TextSource.CustomText {
    return TextSource.CustomText(
        isSingleLine,
        textSize,
        leftIcon,
        rightIcon,
        compoundPadding,
        textFont,
        createTextParts(getString(resId), "111", autoCaps)
    )
}

/**
 * The textString is stored on the part next to text. At build time a non-empty localized label for
 * it replaces text; see buildSpannable.
 */
fun Context.createTextWithString(
    text: String? = "",
    isSingleLine: Boolean = true,
    autoCaps: Boolean = false,
    textSize: Int = 1,
    textFont: Int? = null,
    leftIcon: Logo? = null,
    rightIcon: Logo? = null,
    compoundPadding: Int? = null,
    textString: String? = ""
): TextSource.CustomText {
    return TextSource.CustomText(
        isSingleLine,
        textSize,
        leftIcon,
        rightIcon,
        compoundPadding,
        textFont,
        createTextParts(text, "111", autoCaps, textString)
    )
}

/**
 * Like createResourceTextFont but with key "222" and no compound padding, so the font has to be
 * passed by name.
 */
fun Context.createResourceTextFontIcons(
    @StringRes resId: Int,
    isSingleLine: Boolean = true,
    autoCaps: Boolean = false,
    textSize: Int = 1,
    textFont: Int? = null,
    leftIcon: Logo? = null,
    rightIcon: Logo? = null
): TextSource.CustomText {
    return TextSource.CustomText(
        isSingleLine,
        textSize,
        leftIcon,
        rightIcon,
        textFont = textFont,
        spannableTexts = createTextParts(getString(resId), "222", autoCaps)
    )
}

/**
 * Same as createTextWithString with key "222" and no compound padding.
 */
fun Context.createTextWithStringFont(
    text: String? = "",
    isSingleLine: Boolean = true,
    autoCaps: Boolean = false,
    textSize: Int = 1,
    textFont: Int? = null,
    leftIcon: Logo? = null,
    rightIcon: Logo? = null,
    textString: String? = ""
): TextSource.CustomText {
    return TextSource.CustomText(
        isSingleLine,
        textSize,
        leftIcon,
        rightIcon,
        textFont = textFont,
        spannableTexts = createTextParts(text, "222", autoCaps, textString)
    )
}

/**
 * Always returns a one-element list. The part's addSpaceBefore and addSpaceAfter are not set here,
 * so they keep SpannableText's defaults.
 */
fun Context.createTextParts(
    text: String?,
    color: String = "111",
    autoCaps: Boolean = false,
    textString: String? = ""
): List<SpannableText> {
    return listOf(
        SpannableText(text, textString, color, autoCaps)
    )
}

/**
 * Appends every part into one builder, in list order. Each part gets its own colour span, and the
 * optional spaces around a part stay outside it.
 */
fun List<SpannableText>.buildSpannable(context: Context): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder()

    this.forEach {
        if (it.addSpaceBefore) {
            spannableStringBuilder.append(" ")
        }
        // If localizeLabel yields an empty string for textString, the raw text is used instead; a
        // null text then becomes "".
        val text = context.localizeLabel(it.textString).ifEmpty {
            it.text
        }.run {
            // uppercase() uses the root locale, so the result does not depend on the device
            // language.
            if (it.autoCaps) this.orEmpty().uppercase()
            else this.orEmpty()
        }
        val colorHex = context.getColorByKey(it.color)
        val colorFrom = ForegroundColorSpan(colorHex)
        // Offsets are taken around the append so the span covers only this part. Example: with
        // "ab" already built and a leading space, start is 3 and finish is 5 for "cd".
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(text)
        val finish = spannableStringBuilder.length
        // With INCLUSIVE_EXCLUSIVE, text later inserted at the start of the span takes its colour,
        // and text inserted at the end does not.
        spannableStringBuilder.setSpan(colorFrom, start, finish, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        if (it.addSpaceAfter) {
            spannableStringBuilder.append(" ")
        }
    }

    return spannableStringBuilder
}
