/*
 * Holds a generic list item binding for an adapter to fill.
 */
package app.listitems

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GenericListItemBinding2

class GenericCardViewHolder(
    val itemBinding: GenericListItemBinding2,
) : RecyclerView.ViewHolder(itemBinding.root)
