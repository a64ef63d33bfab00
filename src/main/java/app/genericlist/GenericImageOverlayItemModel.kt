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

/** A wallet row: its title, its description, a count over the chain images and a badge, highlighted when selected. */
fun GenericImageOverlayItemModel(title: TextSource?, desc: TextSource?, third: TextSource?, logo1Image: Collection<Logo>, logo2Image: Logo?, highlight: Boolean) =
    GenericImageOverlayItemModel(rowOneTextTitle = title, rowTwoTextTitle = desc, overlayMoreText = third, overlayImages = logo1Image.toList(), badgeImage = logo2Image, isViewSelected = highlight)
