// Stand-in for Fueled reclaim (not served by any registry): a RecyclerView adapter over a list of
// AdapterItems of mixed kinds; each item's layout is its view type.
package com.fueled.reclaim

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemsViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<AdapterItem<*>>()

    fun addItem(item: AdapterItem<*>) {
        items += item
        notifyItemInserted(items.size - 1)
    }

    /** The adapter then holds exactly these items. */
    fun replaceItems(newItems: List<AdapterItem<*>>) {
        items.clear()
        items += newItems
        notifyDataSetChanged()
    }

    fun removeItemAt(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeAllItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): AdapterItem<*> = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return items.first { it.layoutId == viewType }.onCreateViewHolder(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (items[position] as AdapterItem<RecyclerView.ViewHolder>).onBindViewHolder(holder)
    }
}
