/*
 * Wraps an optional list item with a selection state that defaults to Empty, an optional
 * sub-header message and icon, and a nullable click handler.
 */
package app.genericlist

import app.common.listitem.Logo
import app.common.listitem.TextSource

data class GenericListItemCardModel(
    val genericListItemModel: GenericListItemModel? = null,
    val isOfType: SelectionState? = SelectionState.Empty,
    val subHeaderMessage: TextSource? = null,
    val subHeaderMessageIcon: Logo? = null,
    val onItemClick: (() -> Unit)? = null,
)
