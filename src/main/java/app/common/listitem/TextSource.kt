/*
 * Describes the forms a list item's text can take: a plain string, a pair of texts, styled parts
 * with size, font, padding and icons, a ready SpannableString, or a whole ItemTextConfig. The
 * companion's factories each pick one subclass and fill it. Every subclass has hand-written
 * equals, hashCode and toString over all its fields, so instances with the same content compare
 * equal and hash alike.
 */
package app.common.listitem

import android.text.SpannableString

/**
 * Being sealed, its subclasses are only those nested here, so a when over a TextSource can cover
 * every case without an else branch.
 */
sealed class TextSource {
    /**
     * SpanList and Parts both go through CustomText's list-and-maxLines constructor, which keeps
     * only whether maxLines equals 1. So 1 gives singleLine true, while 0 and 3 both give false,
     * and the count itself is dropped. Spannable stores its first argument as textSize. LabelValue
     * builds a PrimaryColorSpan with addSpace false. LabeledText passes its three arguments to a
     * SecondaryColorSpan as primaryText, secondaryText and addSpace.
     */
    companion object {
        /** A text built from one item config. */
        fun ConfigText(config: ItemTextConfig): TextSource = ConfigContent(config)

        /** Spans in one text of up to maxLines lines (0: no limit). */
        fun SpanList(maxLines: Int, spans: List<SpannableText>): TextSource = CustomText(spans, maxLines)

        /** A label followed by its value. */
        fun LabelValue(label: String, value: String): TextSource = PrimaryColorSpan(label, value)

        /** A label and its value, the value bold when asked. */
        fun LabeledText(label: String, value: String?, bold: Boolean): TextSource = SecondaryColorSpan(label, value, bold)

        /** Text parts on up to maxLines lines (0: no limit). */
        fun Parts(maxLines: Int, parts: List<SpannableText>): TextSource = CustomText(parts, maxLines)

        /** Text parts at the given size (0 small, 1 medium, 2 large). */
        fun Spannable(alignment: Int, parts: List<SpannableText>): TextSource = CustomText(textSize = alignment, spannableTexts = parts)
    }

    /**
     * A plain string, possibly null, on one line unless singleLine is false.
     */
    class DefaultText(
        val text: String?,
        val singleLine: Boolean = true
    ) : TextSource() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DefaultText) return false
            if (text != other.text) return false
            if (singleLine != other.singleLine) return false
            return true
        }
        /**
         * Null text counts as 0, so DefaultText(null, true) hashes to 31 * 0 + 1 = 1 and
         * DefaultText(null, false) to 0.
         */
        override fun hashCode(): Int {
            var result = text?.hashCode() ?: 0
            result = 31 * result + (if (singleLine) 1 else 0)
            return result
        }
        override fun toString() =
            "Default(text=$text, singleLine=$singleLine)"

        /**
         * Builds a DefaultText with singleLine left at true.
         */
        companion object {
            /** A one-line plain text. */
            operator fun invoke(value: String?) = DefaultText(value)
        }
    }
    /**
     * Two texts and a spacing flag; equality and hash take all three, nulls included.
     */
    class PrimaryColorSpan(
        val primaryText: String?,
        val secondaryText: String?,
        val addSpace: Boolean = false
    ) : TextSource() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrimaryColorSpan) return false
            if (primaryText != other.primaryText) return false
            if (secondaryText != other.secondaryText) return false
            if (addSpace != other.addSpace) return false
            return true
        }
        override fun hashCode(): Int {
            var result = primaryText?.hashCode() ?: 0
            result = 31 * result + (secondaryText?.hashCode() ?: 0)
            result = 31 * result + (if (addSpace) 1 else 0)
            return result
        }
        override fun toString() =
            "PrimaryColorSpan(primaryText=$primaryText, secondaryText=$secondaryText, addSpace=$addSpace)"
    }
    /**
     * Has the same fields as PrimaryColorSpan but is its own type, so the two never compare equal
     * even with identical fields.
     */
    class SecondaryColorSpan(
        val primaryText: String?,
        val secondaryText: String?,
        val addSpace: Boolean = false
    ) : TextSource() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SecondaryColorSpan) return false
            if (primaryText != other.primaryText) return false
            if (secondaryText != other.secondaryText) return false
            if (addSpace != other.addSpace) return false
            return true
        }
        override fun hashCode(): Int {
            var result = primaryText?.hashCode() ?: 0
            result = 31 * result + (secondaryText?.hashCode() ?: 0)
            result = 31 * result + (if (addSpace) 1 else 0)
            return result
        }
        override fun toString() =
            "SecondaryColorSpan(primaryText=$primaryText, secondaryText=$secondaryText, addSpace=$addSpace)"
    }
    /**
     * Mirrors ItemTextConfig's seven fields, but its icons are Logo values. ItemTextConfig's
     * constructor from a CustomText copies everything except the icons.
     */
    class CustomText(
        val singleLine: Boolean = true,
        val textSize: Int? = null,
        val leftIcon: Logo? = null,
        val rightIcon: Logo? = null,
        val compoundPadding: Int? = null,
        val textFont: Int? = null,
        val spannableTexts: List<SpannableText>
    ) : TextSource() {
        /**
         * Part lists are equal when their SpannableText elements match by value in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomText) return false
            if (singleLine != other.singleLine) return false
            if (textSize != other.textSize) return false
            if (leftIcon != other.leftIcon) return false
            if (rightIcon != other.rightIcon) return false
            if (compoundPadding != other.compoundPadding) return false
            if (textFont != other.textFont) return false
            if (spannableTexts != other.spannableTexts) return false
            return true
        }
        /**
         * Uses the same 31-step scheme as ItemTextConfig, nulls as 0, so equal instances hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = if (singleLine) 1 else 0
            result = 31 * result + (textSize?.hashCode() ?: 0)
            result = 31 * result + (leftIcon?.hashCode() ?: 0)
            result = 31 * result + (rightIcon?.hashCode() ?: 0)
            result = 31 * result + (compoundPadding?.hashCode() ?: 0)
            result = 31 * result + (textFont?.hashCode() ?: 0)
            result = 31 * result + spannableTexts.hashCode()
            return result
        }
        /** A text in the given style made of the given parts. */
        constructor(textStyle: Int = 0, texts: List<SpannableText>) : this(textFont = textStyle, spannableTexts = texts)

        /** A text of the given parts on at most maxLines lines. */
        constructor(spannables: List<SpannableText>, maxLines: Int, textStyle: Int? = null) :
            this(singleLine = maxLines == 1, textFont = textStyle, spannableTexts = spannables)

        /**
         * The last invoke wraps one SpannableText built from its text alone, so that part has
         * colour key "111", no caps and no spaces.
         */
        companion object {
            /** A text of the given parts in the given style. */
            operator fun invoke(textStyle: Int, value: List<SpannableText>) = CustomText(textFont = textStyle, spannableTexts = value)

            /** The given parts at the given size (gravity: 0 small, 1 medium, 2 large), as the position cards build them. */
            operator fun invoke(textItems: List<SpannableText>, gravity: Int = 1) = CustomText(textSize = gravity, spannableTexts = textItems)

            /** One plain text, on one line unless told otherwise. */
            operator fun invoke(text: String?, singleLine: Boolean = true) = CustomText(singleLine = singleLine, spannableTexts = listOf(SpannableText(text = text)))
        }

        /**
         * Prints under the shorter label Custom rather than the class name.
         */
        override fun toString() =
            "Custom(singleLine=$singleLine, textSize=$textSize, leftIcon=$leftIcon, rightIcon=$rightIcon, compoundPadding=$compoundPadding, textFont=$textFont, spannableTexts=$spannableTexts)"
    }
    /**
     * Wraps an already styled SpannableString; equality and hash are handed to it, so they follow
     * SpannableString's own rules.
     */
    class SpannableContent(val spannableString: SpannableString) : TextSource() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpannableContent) return false
            if (spannableString != other.spannableString) return false
            return true
        }
        override fun hashCode() =
            spannableString.hashCode()
        override fun toString() =
            "Spannable(spannableString=$spannableString)"
    }
    /**
     * ConfigText always passes a config, but the field takes null, which hashes to 0 and equals
     * only another ConfigContent holding null.
     */
    class ConfigContent(
        val itemTextConfig: ItemTextConfig?
    ) : TextSource() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConfigContent) return false
            return itemTextConfig == other.itemTextConfig
        }
        override fun hashCode() =
            itemTextConfig?.hashCode() ?: 0
        override fun toString() =
            "Config(itemTextConfig=$itemTextConfig)"
    }
}
