package ui.list

import androidx.viewbinding.ViewBinding
import app.ui.list.ListItemViewHolder

/**
 * Holds the view binding of one BindableItem row.
 */
class BinderViewHolder<T : ViewBinding>(val binder: T) : ListItemViewHolder(binder.root)

typealias BindingViewHolder<T> = BinderViewHolder<T>
