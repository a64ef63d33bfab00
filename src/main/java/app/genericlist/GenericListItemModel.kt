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
)
