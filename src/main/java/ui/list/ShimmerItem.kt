/*
 * A placeholder row with a shimmer layout and no data; ShimmerItem2 is a second name for the same
 * class.
 */
package ui.list

import android.view.View
import app.ui.binding.ShimmerPlaceholderBinding
import com.rentenix.R

class ShimmerItem : BindableItem<ShimmerPlaceholderBinding>() {
    override fun getLayoutRes() = R.layout.layout_apps_shimmer_item

    override fun createViewHolder(itemView: View): BinderViewHolder<ShimmerPlaceholderBinding> {
        return BinderViewHolder(ShimmerPlaceholderBinding.bind(itemView))
    }

    override fun bind(binder: ShimmerPlaceholderBinding) = Unit
}

/**
 * Only a type alias, so code that uses ShimmerItem2 creates ShimmerItem objects.
 */
typealias ShimmerItem2 = ShimmerItem
