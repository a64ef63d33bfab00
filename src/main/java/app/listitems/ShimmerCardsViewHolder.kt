/*
 * Wraps a shimmer binding; it is private, so only the root is reachable.
 */
package app.listitems

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShimmerPositionBinding

class ShimmerCardsViewHolder(
    private val itemBinding: ShimmerPositionBinding
) : RecyclerView.ViewHolder(itemBinding.root)
