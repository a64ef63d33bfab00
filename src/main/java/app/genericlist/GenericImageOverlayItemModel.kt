package app.genericlist

import app.common.listitem.Logo
import app.common.listitem.TextSource

/**
 * overlayImages defaults to an empty list, so callers can iterate it without a null check.
 */
data class GenericImageOverlayItemModel(
    val rowOneTextTitle: TextSource? = null,
    val rowTwoTextTitle: TextSource? = null,
    val overlayMoreText:TextSource? = null,
    val overlayImages: List<Logo> = emptyList(),
    val badgeImage: Logo? = null,
    val isViewSelected: Boolean = false,
)
