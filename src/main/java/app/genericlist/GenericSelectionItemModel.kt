package app.genericlist

import app.common.listitem.Logo

/**
 * onItemClick defaults to a no-op; secondaryText and primaryIcon may be null.
 */
data class GenericSelectionItemModel(
      val primaryText: String,
      val secondaryText: String? = null,
      val selectedTextColor: String = "111",
      val primaryIcon: Logo? = null,
      val onItemClick: (Int) -> Unit = {}
) {
    /** An option whose selected text takes the colour key background. */
    constructor(primaryText: String, background: String, onItemClick: (Int) -> Unit) :
        this(primaryText, selectedTextColor = background, onItemClick = onItemClick)
}
