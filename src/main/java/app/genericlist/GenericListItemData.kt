/*
 * Packs the texts, images and two flags of one generic list row into a Parcel and rebuilds them,
 * using a hand-written writer and creator instead of a generated one. writeToParcel emits the
 * fields in a fixed order: each nullable field becomes an int marker followed by its own data, and
 * each boolean becomes an int. createFromParcel reads the same sequence back. Because the two
 * sides share no schema, adding, removing or reordering a field must be done identically in both.
 */
package app.genericlist

import android.os.Parcel
import android.os.Parcelable
import app.common.listitem.ItemLogoConfig
import app.common.listitem.ItemTextConfig
import kotlinx.parcelize.parcelableCreator

/**
 * Every field defaults to null or false, so a caller sets only the parts a row shows. The parcel
 * keeps that absence through the null markers.
 */
data class GenericListItemData(
    val rowOneTextTitle: ItemTextConfig? = null,
    val rowOneTextSubTitle: ItemTextConfig? = null,
    val rowTwoTextTitle: ItemTextConfig? = null,
    val rowTwoTextSubTitle: ItemTextConfig? = null,
    val rowThreeTextTitle: ItemTextConfig? = null,
    val rowThreeTextSubTitle: ItemTextConfig? = null,
    val rowFourTextTitle: ItemTextConfig? = null,
    val rowFourTextSubTitle: ItemTextConfig? = null,
    val rowOneMessage: ItemTextConfig? = null,
    val rowTwoMessage: ItemTextConfig? = null,
    val firstImage: ItemLogoConfig? = null,
    val secondImage: ItemLogoConfig? = null,
    val thirdImage: ItemLogoConfig? = null,
    val firstSquareImage: ItemLogoConfig? = null,
    val imageTextGravityCenterVertical: Boolean = false,
    val showVerticalDottedDivider: Boolean = false
) : Parcelable {
    /** Up to four rows, each a start text and an end text. */
    constructor(
        start1: ItemTextConfig?, end1: ItemTextConfig?, start2: ItemTextConfig? = null, end2: ItemTextConfig? = null,
        start3: ItemTextConfig? = null, end3: ItemTextConfig? = null, start4: ItemTextConfig? = null, end4: ItemTextConfig? = null,
    ) : this(start1, end1, start2, end2, start3, end3, start4, end4, rowOneMessage = null)

    /**
     * Returns 0 because none of the fields carries special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field writes only 0. A present field writes 1 and then its own data. For example,
        // a row with only rowOneTextTitle set writes 1 followed by the title's data, then a single
        // 0 for each of the other nine text fields. The reader uses the marker to decide whether
        // to call the creator at all.
        if (rowOneTextTitle == null) parcel.writeInt(0) else {parcel.writeInt(1) ; rowOneTextTitle.writeToParcel(parcel, flags)}
        if (rowOneTextSubTitle == null) parcel.writeInt(0) else {parcel.writeInt(1) ; rowOneTextSubTitle.writeToParcel(parcel, flags)}
        if (rowTwoTextTitle == null) parcel.writeInt(0) else {parcel.writeInt(1) ; rowTwoTextTitle.writeToParcel(parcel, flags)}
        if (rowTwoTextSubTitle == null) parcel.writeInt(0) else {parcel.writeInt(1) ; rowTwoTextSubTitle.writeToParcel(parcel, flags)}
        if (rowThreeTextTitle == null) parcel.writeInt(0) else {parcel.writeInt(1) ; rowThreeTextTitle.writeToParcel(parcel, flags)}
        if (rowThreeTextSubTitle == null) parcel.writeInt(0) else {parcel.writeInt(1) ; rowThreeTextSubTitle.writeToParcel(parcel, flags)}
        if (rowFourTextTitle == null) parcel.writeInt(0) else {parcel.writeInt(1) ; rowFourTextTitle.writeToParcel(parcel, flags)}
        if (rowFourTextSubTitle == null) parcel.writeInt(0) else {parcel.writeInt(1) ; rowFourTextSubTitle.writeToParcel(parcel, flags)}
        if (rowOneMessage == null) parcel.writeInt(0) else {parcel.writeInt(1) ; rowOneMessage.writeToParcel(parcel, flags)}
        if (rowTwoMessage == null) parcel.writeInt(0) else {parcel.writeInt(1) ; rowTwoMessage.writeToParcel(parcel, flags)}
        // The four image fields write their data through ItemLogoConfig's own writeToParcel. The
        // reader rebuilds them with parcelableCreator<ItemLogoConfig>() rather than a CREATOR
        // reference.
        if (firstImage == null) parcel.writeInt(0) else {parcel.writeInt(1) ; firstImage.writeToParcel(parcel, flags)}
        if (secondImage == null) parcel.writeInt(0) else {parcel.writeInt(1) ; secondImage.writeToParcel(parcel, flags)}
        if (thirdImage == null) parcel.writeInt(0) else {parcel.writeInt(1) ; thirdImage.writeToParcel(parcel, flags)}
        if (firstSquareImage == null) parcel.writeInt(0) else {parcel.writeInt(1) ; firstSquareImage.writeToParcel(parcel, flags)}
        // The booleans have no marker. Each is a single int, 1 or 0, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if(imageTextGravityCenterVertical) 1 else 0)
        parcel.writeInt(if(showVerticalDottedDivider) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericListItemData> = GenericListItemDataCreator()

        /**
         * Kept private so that instances are created only through CREATOR.
         */
        private class GenericListItemDataCreator: Parcelable.Creator<GenericListItemData> {
            override fun createFromParcel(parcel: Parcel): GenericListItemData {
                // Kotlin evaluates arguments in the order they are written, even when they are
                // named. Because of that, the readInt and createFromParcel calls below consume the
                // parcel in the same sequence that writeToParcel produced it. Moving an argument
                // out of that order would misread every field after it.
                return GenericListItemData(
                    rowOneTextTitle = if (parcel.readInt()==0) null else ItemTextConfig.CREATOR.createFromParcel(parcel),
                    rowOneTextSubTitle = if (parcel.readInt()==0) null else ItemTextConfig.CREATOR.createFromParcel(parcel),
                    rowTwoTextTitle = if (parcel.readInt()==0) null else ItemTextConfig.CREATOR.createFromParcel(parcel),
                    rowTwoTextSubTitle = if (parcel.readInt()==0) null else ItemTextConfig.CREATOR.createFromParcel(parcel),
                    rowThreeTextTitle = if (parcel.readInt()==0) null else ItemTextConfig.CREATOR.createFromParcel(parcel),
                    rowThreeTextSubTitle = if (parcel.readInt()==0) null else ItemTextConfig.CREATOR.createFromParcel(parcel),
                    rowFourTextTitle = if (parcel.readInt()==0) null else ItemTextConfig.CREATOR.createFromParcel(parcel),
                    rowFourTextSubTitle = if (parcel.readInt()==0) null else ItemTextConfig.CREATOR.createFromParcel(parcel),
                    rowOneMessage = if (parcel.readInt()==0) null else ItemTextConfig.CREATOR.createFromParcel(parcel),
                    rowTwoMessage = if (parcel.readInt()==0) null else ItemTextConfig.CREATOR.createFromParcel(parcel),
                    firstImage = if (parcel.readInt()==0) null else parcelableCreator<ItemLogoConfig>().createFromParcel(parcel),
                    secondImage = if (parcel.readInt()==0) null else parcelableCreator<ItemLogoConfig>().createFromParcel(parcel),
                    thirdImage = if (parcel.readInt()==0) null else parcelableCreator<ItemLogoConfig>().createFromParcel(parcel),
                    firstSquareImage = if (parcel.readInt()==0) null else parcelableCreator<ItemLogoConfig>().createFromParcel(parcel),
                    imageTextGravityCenterVertical = (parcel.readInt() != 0),
                    showVerticalDottedDivider = (parcel.readInt() != 0)
                )
            }

            // Returns an array of the requested size with every slot null. This is what the
            // Parcelable.Creator contract needs when the framework reads an array of this type.
            override fun newArray(size: Int): Array<GenericListItemData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
