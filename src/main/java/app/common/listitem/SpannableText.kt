package app.common.listitem

import android.os.Parcel
import android.os.Parcelable

/**
 * text and textString default to an empty string, not null. color is the only non-nullable string.
 */
class SpannableText(
    val text: String? = "",
    val textString: String? = "",
    val color: String = "111",
    val autoCaps: Boolean = false,
    val addSpaceBefore: Boolean = false,
    val addSpaceAfter: Boolean = false
) : Parcelable {
    /** A part in the given colour key, with a space before or after it. */
    constructor(text: String, textColor: String, isBold: Boolean = false, hasLeadingSpace: Boolean = false, hasTrailingSpace: Boolean = false) :
        this(text = text, color = textColor, addSpaceBefore = hasLeadingSpace, addSpaceAfter = hasTrailingSpace)

    /** A part in the given colour key (bold or not), as the staking rows build theirs. */
    constructor(text: String?, color: String, isBold: Boolean) : this(text = text, color = color, autoCaps = false)

    /** A part in the colour key strColor, a space after it when shouldAddMargin. */
    constructor(text: CharSequence?, strColor: String, shouldAddMargin: Boolean) :
        this(text = text?.toString(), color = strColor, addSpaceAfter = shouldAddMargin)

    /** A text (or label) in the colour key style, a space after it when it runs inline. */
    constructor(text: CharSequence? = "", style: String, isInline: Boolean = false, label: String? = "") :
        this(text = text?.toString(), textString = label, color = style, addSpaceAfter = isInline)

    /** A part in the colour key its direction stands for. */
    constructor(text: String?, layoutDirection: String) : this(text = text, color = layoutDirection)

    /** A localized label (title or label) or a plain text in the given colour key, a space after it when addSpace. */
    constructor(text: String? = "", title: String? = "", label: String? = title, color: String = "111", addSpace: Boolean) :
        this(text = text, textString = label, color = color, addSpaceAfter = addSpace)

    /** The same part in the colour key highlightColor, a space after it when hasHighlight. */
    constructor(text: String? = "", label: String? = "", hasHighlight: Boolean, highlightColor: String) :
        this(text = text, textString = label, color = highlightColor, addSpaceAfter = hasHighlight)

    /** The same part in the colour key leadingIconTintColor, a space after it when addTrailingSpace. */
    constructor(leadingIconTintColor: String, text: String? = "", label: String? = "", addTrailingSpace: Boolean = false) :
        this(text = text, textString = label, color = leadingIconTintColor, addSpaceAfter = addTrailingSpace)

    /**
     * Write order must match createFromParcel. The three strings come first, then the three flags
     * as ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null strings are written as null and read back as null.
        parcel.writeString(text)
        parcel.writeString(textString)
        parcel.writeString(color)
        // Booleans are stored as 1 or 0. On read, any non-zero value means true.
        parcel.writeInt(if (autoCaps) 1 else 0)
        parcel.writeInt(if (addSpaceBefore) 1 else 0)
        parcel.writeInt(if (addSpaceAfter) 1 else 0)
    }
    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpannableText) return false
        if (text != other.text) return false
        if (textString != other.textString) return false
        if (color != other.color) return false
        if (autoCaps != other.autoCaps) return false
        if (addSpaceBefore != other.addSpaceBefore) return false
        if (addSpaceAfter != other.addSpaceAfter) return false
        return true
    }
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (textString?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        result = 31 * result + (if (autoCaps) 1 else 0)
        result = 31 * result + (if (addSpaceBefore) 1 else 0)
        result = 31 * result + (if (addSpaceAfter) 1 else 0)
        return result
    }
    override fun toString() =
        "SpannableText(text=$text, textString=$textString, color=$color, autoCaps=$autoCaps, addSpaceBefore=$addSpaceBefore, addSpaceAfter=$addSpaceAfter)"
    companion object {
        /** A localized label (or a plain text) in the given colour key, bold or not, as the position cards build theirs
         * (a factory: as a constructor its JVM signature would be the leadingIconTintColor one's). */
        operator fun invoke(text: String? = "", label: String?, color: String = "111", isBold: Boolean = false) = SpannableText(text = text, textString = label, color = color)

        @JvmField
        val CREATOR: Parcelable.Creator<SpannableText> = object : Parcelable.Creator<SpannableText> {
            override fun createFromParcel(parcel: Parcel) =
                SpannableText(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
            override fun newArray(size: Int): Array<SpannableText?> =
                arrayOfNulls(size)
        }
    }
}
