/*
 * Describes an empty-list row: optional image, title and action text, plus a click callback that
 * does nothing by default.
 */
package app.genericlist

import app.common.listitem.Logo
import app.common.listitem.TextSource

data class GenericEmptyListItemModel(
    val titleImage: Logo? = null,
    val titleText: TextSource? = null,
    val actionText: TextSource? = null,
    val onActionTextClick: () -> Unit = {}
)
