/*
 * Holds a list item's text parts plus line mode, size, icons, padding and font, and makes them
 * Parcelable by hand. writeToParcel and CREATOR must handle the seven fields in the same order and
 * format: a 1/0 int for the boolean, a presence flag before each optional value, and a count
 * before the parts. equals and hashCode cover every field, so configs with the same content
 * compare equal.
 */
package app.common.listitem

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.parcelize.parcelableCreator

/**
 * Only spannableTexts is required; everything else defaults to one line with no size, icons,
 * padding or font set.
 */
class ItemTextConfig(
    val singleLine: Boolean = true,
    val textSize: Int? = null,
    val leftIcon: ItemLogoConfig? = null,
    val rightIcon: ItemLogoConfig? = null,
    val compoundPadding: Int? = null,
    val textFont: Int? = null,
    val spannableTexts: List<SpannableText>
) : Parcelable {
    /** Text parts in the given font. */
    constructor(text: List<SpannableText>, textStyle: Int? = null) : this(textFont = textStyle, spannableTexts = text)

    /** Text parts, as the transfer screens build them; marginTop is the layout's own. */
    constructor(marginTop: Int = 0, content: List<SpannableText>) : this(spannableTexts = content)

    /** The parts and style of a custom text; its icons stay out. */
    constructor(texts: TextSource.CustomText) : this(texts.singleLine, texts.textSize, null, null, texts.compoundPadding, texts.textFont, texts.spannableTexts)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (singleLine) 1 else 0)
        // Each optional field writes 0 alone when null, or 1 then its value: textSize null writes
        // [0], textSize 3 writes [1, 3].
        when (textSize) { null -> parcel.writeInt(0); else -> { parcel.writeInt(1); parcel.writeInt(textSize) } }
        // Icons write themselves right after their flag; CREATOR reads them back through
        // parcelize's ItemLogoConfig creator.
        when (leftIcon) { null -> parcel.writeInt(0); else -> { parcel.writeInt(1); leftIcon.writeToParcel(parcel, flags) } }
        when (rightIcon) { null -> parcel.writeInt(0); else -> { parcel.writeInt(1); rightIcon.writeToParcel(parcel, flags) } }
        when (compoundPadding) { null -> parcel.writeInt(0); else -> { parcel.writeInt(1); parcel.writeInt(compoundPadding) } }
        when (textFont) { null -> parcel.writeInt(0); else -> { parcel.writeInt(1); parcel.writeInt(textFont) } }
        // The count comes first so the reader knows how many parts follow; an empty list writes
        // just 0.
        parcel.writeInt(spannableTexts.size)
        spannableTexts.forEach { it.writeToParcel(parcel, flags) }
    }
    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemTextConfig) return false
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
     * Starts at 1 or 0 for singleLine and folds in each field as 31 * result, nulls as 0. With
     * singleLine true, all optional fields null and no parts (an empty list hashes to 1), it goes
     * 1, 31, 961, 29791, 923521, 28629151, then 887503682.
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
    override fun toString() =
        "ItemTextConfig(singleLine=$singleLine, textSize=$textSize, leftIcon=$leftIcon, rightIcon=$rightIcon, compoundPadding=$compoundPadding, textFont=$textFont, spannableTexts=$spannableTexts)"
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemTextConfig> = object : Parcelable.Creator<ItemTextConfig> {
            // Reads in write order, and any nonzero flag means a value follows. The part count n
            // becomes IntRange(0, n - 1), so 0 gives an empty range and an empty list, and each
            // step reads one SpannableText.
            override fun createFromParcel(parcel: Parcel) =
                ItemTextConfig(
                    parcel.readInt() != 0,
                    when (parcel.readInt()) { 0 -> null; else -> parcel.readInt() },
                    when (parcel.readInt()) { 0 -> null; else -> parcelableCreator<ItemLogoConfig>().createFromParcel(parcel) },
                    when (parcel.readInt()) { 0 -> null; else -> parcelableCreator<ItemLogoConfig>().createFromParcel(parcel) },
                    when (parcel.readInt()) { 0 -> null; else -> parcel.readInt() },
                    when (parcel.readInt()) { 0 -> null; else -> parcel.readInt() },
                    parcel.readInt().let { IntRange(0, it - 1).map { SpannableText.CREATOR.createFromParcel(parcel) } },
                )
            override fun newArray(size: Int): Array<ItemTextConfig?> =
                arrayOfNulls(size)
        }
    }
}
