/*
 * A fixed blank row: only the layout and its binding are given, and the inherited empty bind
 * leaves the view as inflated.
 */
package ui.list

import android.view.View
import app.ui.binding.RootViewBinding2
import com.rentenix.R

class EmptySpaceItem : BindableItem<RootViewBinding2>() {
    override fun getLayoutRes() = R.layout.item_empty_space

    override fun createViewHolder(itemView: View): BinderViewHolder<RootViewBinding2> {
        return BinderViewHolder(RootViewBinding2.bind(itemView))
    }
}
