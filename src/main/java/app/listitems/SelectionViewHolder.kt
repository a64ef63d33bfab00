/*
 * Wraps a primary and secondary text binding for an adapter to fill.
 */
package app.listitems

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PrimarySecondaryTextBinding

class SelectionViewHolder(
    val itemBinding: PrimarySecondaryTextBinding,
) : RecyclerView.ViewHolder(itemBinding.root)
