/*
 * A plain divider row: it supplies the layout and a root-only binding, binds no data and relies on
 * the base class's empty bind.
 */
package ui.list

import android.view.View
import app.ui.binding.RootViewBinding
import com.rentenix.R

class LineDividerItem : BindableItem<RootViewBinding>() {
    override fun getLayoutRes() = R.layout.item_line_divider

    override fun createViewHolder(itemView: View): BinderViewHolder<RootViewBinding> {
        return BinderViewHolder(RootViewBinding.bind(itemView))
    }
}
