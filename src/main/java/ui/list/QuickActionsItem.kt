/*
 * Binds a nested RecyclerView on a grid whose column count equals the number of actions, so they
 * fill one row in equal widths.
 */
package ui.list

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import app.ui.list.ListItemViewHolder
import com.rentenix.R

/**
 * One row of quick actions (Send, Receive, ...), side by side in equal columns.
 */
class QuickActionsItem(private val actions: List<ImageButtonItem>) : ListItem<ListItemViewHolder>() {

    override fun getLayoutRes() = R.layout.item_quick_actions

    override fun createViewHolder(view: View) = ListItemViewHolder(view)

    override fun onBindViewHolder(viewHolder: ListItemViewHolder) {
        viewHolder.itemView.findViewById<RecyclerView>(R.id.quickActionsList).apply {
            // GridLayoutManager rejects a span count below 1, so an empty action list still gets
            // one column, with no items.
            layoutManager = GridLayoutManager(context, actions.size.coerceAtLeast(1))
            // Each bind creates a new adapter filled with the current actions.
            adapter = ItemAdapter().apply { setItems(actions) }
        }
    }
}
