package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of an ItemAdapter. The layout resource doubles as the row's view type, so rows that
 * share a layout share recycled view holders.
 */
abstract class ListItem<VH : ListItemViewHolder> {
    abstract fun getLayoutRes(): Int

    abstract fun createViewHolder(view: View): VH

    abstract fun onBindViewHolder(viewHolder: VH)
}

open class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
