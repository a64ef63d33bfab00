package app.listadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ListItem
import app.ui.list.ListItemViewHolder

/**
 * RecyclerView adapter over a list of ListItem rows of any kind. Each row's layout resource is its
 * view type, and the row that was last given a layout creates the view holders for it.
 */
class ItemAdapter : RecyclerView.Adapter<ListItemViewHolder>() {

    private val items = mutableListOf<ListItem<*>>()

    private val itemsByLayout = mutableMapOf<Int, ListItem<*>>()

    fun add(item: ListItem<*>) {
        items.add(item)
        itemsByLayout[item.getLayoutRes()] = item
        notifyItemInserted(items.size - 1)
    }

    fun add(position: Int, item: ListItem<*>) {
        items.add(position, item)
        itemsByLayout[item.getLayoutRes()] = item
        notifyItemInserted(position)
    }

    fun add(newItems: Collection<ListItem<*>>) {
        val start = items.size
        items.addAll(newItems)
        newItems.forEach { itemsByLayout[it.getLayoutRes()] = it }
        notifyItemRangeInserted(start, newItems.size)
    }

    /**
     * Replaces every row.
     */
    fun setItems(newItems: Collection<ListItem<*>>) {
        items.clear()
        items.addAll(newItems)
        newItems.forEach { itemsByLayout[it.getLayoutRes()] = it }
        notifyDataSetChanged()
    }

    /**
     * Replaces the row at position.
     */
    fun set(position: Int, item: ListItem<*>) {
        items[position] = item
        itemsByLayout[item.getLayoutRes()] = item
        notifyItemChanged(position)
    }

    fun removeAt(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ListItem<*> = items[position]

    // The names the screens call these by.
    fun addItem(item: ListItem<*>) = add(item)
    fun addItem(position: Int, item: ListItem<*>) = add(position, item)
    fun addItemAt(position: Int, item: ListItem<*>) = add(position, item)
    fun insertAt(position: Int, item: ListItem<*>) = add(position, item)
    fun addItems(newItems: Collection<ListItem<*>>) = add(newItems)
    fun submitItem(item: ListItem<*>) = add(item)
    fun <T> addAllMapped(source: Collection<T>, map: (T) -> ListItem<*>) = add(source.map(map))
    fun set(newItems: Collection<ListItem<*>>) = setItems(newItems)
    // submit adds to the rows: its callers clear() first, and a screen may submit its parts in turn
    fun submit(newItems: Collection<ListItem<*>>) = add(newItems)
    fun submitItems(newItems: Collection<ListItem<*>>) = setItems(newItems)
    fun submitList(newItems: Collection<ListItem<*>>) = setItems(newItems)
    fun setAt(position: Int, item: ListItem<*>) = set(position, item)
    fun updateItem(position: Int, item: ListItem<*>) = set(position, item)
    fun removeItem(position: Int) = removeAt(position)
    fun clearItems() = clear()
    fun getAt(position: Int) = getItem(position)
    fun itemAt(position: Int) = getItem(position)

    /** Rows built in a list typed loosely (every element is a ListItem). */
    @JvmName("addAnyItems")
    fun addItems(newItems: MutableList<Any>) = add(newItems.map { it as ListItem<*> })
    @JvmName("setAnyItems")
    fun setItems(newItems: MutableList<Any>) = setItems(newItems.map { it as ListItem<*> })
    @JvmName("submitAnyItems")
    fun submit(newItems: MutableList<Any>) = addItems(newItems)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getLayoutRes()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return itemsByLayout.getValue(viewType).createViewHolder(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        (items[position] as ListItem<ListItemViewHolder>).onBindViewHolder(holder)
    }
}
