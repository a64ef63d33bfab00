/*
 * Wraps the empty-view binding so its root serves as a list row.
 */
package app.listitems

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyViewBinding

class GenericEmptyViewHolder(val itemBinding: EmptyViewBinding) : RecyclerView.ViewHolder(itemBinding.root)
