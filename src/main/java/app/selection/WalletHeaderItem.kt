/*
 * Header state for one wallet group: the rendered row model plus its plain title and subtitle.
 */
package app.selection

import app.genericlist.GenericListItemModel

data class WalletHeaderItem(
  val genericListItemModel: GenericListItemModel,
  val isExpanded: Boolean,
  val isSelected: Boolean,
  val title: String,
  val messageString: String
)
