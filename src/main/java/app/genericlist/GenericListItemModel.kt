package app.genericlist

import app.common.listitem.Logo
import app.common.listitem.TextSource

/**
 * id defaults to the construction time in milliseconds. Models built in the same millisecond share
 * an id, and otherwise equal models built at different times are not equal.
 */
data class GenericListItemModel(
    val id: Long = System.currentTimeMillis(),
    val rowOneTextTitle: TextSource? = null,
    val rowOneTextSubTitle: TextSource? = null,
    val rowTwoTextTitle: TextSource? = null,
    val rowTwoTextSubTitle: TextSource? = null,
    val rowThreeTextTitle: TextSource? = null,
    val rowThreeTextSubTitle: TextSource? = null,
    val rowFourTextTitle: TextSource? = null,
    val rowFourTextSubTitle: TextSource? = null,
    val rowOneMessage: TextSource? = null,
    val rowTwoMessage: TextSource? = null,
    val firstImage: Logo? = null,
    val secondImage: Logo? = null,
    val thirdImage: Logo? = null,
    val firstSquareImage: Logo? = null,
    val imageTextGravityCenterVertical: Boolean = false,
    val showVerticalDottedDivider: Boolean = false,
    val badgeFirstImage: Logo? = null,
    val isClickDisabled: Boolean = false,
    val isViewDisabled: Boolean = false,
    val isViewSelected: Boolean = false,
    val showBackgroundColor: Boolean = false
) {
    /** A row with a title and, under it, a description. */
    constructor(id: Long, titleTextSource: TextSource?, descriptionTextSource: TextSource? = null) :
        this(id = id, rowOneTextTitle = titleTextSource, rowTwoTextTitle = descriptionTextSource)

    /** A wallet row: its name, address, chain image and import badge, selected or not. */
    constructor(
        leadingText: TextSource?, subText2: TextSource? = null, leadingImage: Logo? = null, subImage: Logo? = null,
        selected: Boolean = false, selectable: Boolean = false,
    ) : this(rowOneTextTitle = leadingText, rowTwoTextTitle = subText2, firstImage = leadingImage, badgeFirstImage = subImage, isViewSelected = selected)

    /** A headline over a supporting line, with a leading image. */
    constructor(headlineText: TextSource?, supportingText: TextSource?, optLeadingImageLogo: Logo?) :
        this(rowOneTextTitle = headlineText, rowTwoTextTitle = supportingText, firstImage = optLeadingImageLogo)

    /** A tappable row: a title beside an image. */
    /** A left text over a bottom text, a right text and a logo; a title row is a plain row here. */
    constructor(
        leftText: TextSource?, rightText: TextSource? = null, bottomText: TextSource? = null, leftLogo: Logo? = null,
        isTitle: Boolean = false,
    ) : this(rowOneTextTitle = leftText, rowOneTextSubTitle = rightText, rowTwoTextTitle = bottomText, firstImage = leftLogo)

    /** A logo at the start, a centre text with one above (top) and one beside it (bottom). */
    constructor(
        start: Logo? = null, center: TextSource? = null, topInTheMiddle: TextSource? = null,
        bottomInTheMiddle: TextSource? = null, hideInfoIcon: Boolean = false,
    ) : this(rowOneTextTitle = center, rowTwoTextTitle = topInTheMiddle, rowOneTextSubTitle = bottomInTheMiddle, firstImage = start)

    /** A row of a single title. */
    constructor(title: TextSource?) : this(rowOneTextTitle = title)

    /** Primary and secondary lines on the left, trailing ones on the right, and a logo. */
    constructor(
        primaryText: TextSource?, secondaryText: TextSource? = null, trailingPrimaryText: TextSource? = null,
        trailingSecondaryText: TextSource? = null, logo: Logo? = null,
    ) : this(
        rowOneTextTitle = primaryText, rowTwoTextTitle = secondaryText, rowOneTextSubTitle = trailingPrimaryText,
        rowTwoTextSubTitle = trailingSecondaryText, firstImage = logo,
    )

    constructor(titleTextSource: TextSource?, imageSource: Logo?, clickable: Boolean, enableRipple: Boolean, startIconVisibility: Boolean) :
        this(rowOneTextTitle = titleTextSource, firstImage = imageSource, isClickDisabled = !clickable)
}
