/*
 * Base for list items built on a view binding: onBindViewHolder takes the holder's binding and
 * hands it to bind, which subclasses override to fill their views.
 */
package ui.list

import androidx.viewbinding.ViewBinding
import app.ui.list.ListItem

abstract class BindableItem<T : ViewBinding> : ListItem<BinderViewHolder<T>>() {
    override fun onBindViewHolder(viewHolder: BinderViewHolder<T>) {
        val binder = viewHolder.binder
        bind(binder)
    }
    /**
     * Does nothing by default, so static rows need no override.
     */
    open fun bind(binder: T) = Unit
}
