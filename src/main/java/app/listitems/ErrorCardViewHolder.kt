/*
 * Holds an error-button binding so an adapter can reach its views.
 */
package app.listitems

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ErrorButtonBinding

class ErrorCardViewHolder(
    val itemBinding: ErrorButtonBinding
) : RecyclerView.ViewHolder(itemBinding.root)
