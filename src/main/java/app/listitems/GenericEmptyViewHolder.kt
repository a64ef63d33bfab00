package app.listitems

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleActionBinding

/**
 * Exposes the binding so the adapter can set title and action views.
 */
class GenericEmptyViewHolder(val itemBinding: TitleActionBinding) : RecyclerView.ViewHolder(itemBinding.root)
