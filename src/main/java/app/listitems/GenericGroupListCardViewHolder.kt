/*
 * Wraps a grouped list item binding so an adapter can bind it.
 */
package app.listitems

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GenericGroupListItemBinding

class GenericGroupListCardViewHolder(
    val itemBinding: GenericGroupListItemBinding
) : RecyclerView.ViewHolder(itemBinding.root)
