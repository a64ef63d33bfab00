/*
 * Wraps the positions header binding so its root acts as a row.
 */
package app.listitems

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PositionsHeaderBinding

class GenericListCardHeaderViewHolder(
    val itemBinding: PositionsHeaderBinding
) : RecyclerView.ViewHolder(itemBinding.root)
