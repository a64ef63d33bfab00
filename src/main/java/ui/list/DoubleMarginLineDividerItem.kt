/*
 * A static divider row: it supplies its layout and binding and keeps the base bind, which does
 * nothing, so no data is ever bound.
 */
package ui.list

import android.view.View
import app.ui.binding.LineDividerBinding2
import com.rentenix.R

class DoubleMarginLineDividerItem : BindableItem<LineDividerBinding2>() {
    override fun getLayoutRes() = R.layout.item_double_margin_line_divider

    override fun createViewHolder(itemView: View): BinderViewHolder<LineDividerBinding2> {
        return BinderViewHolder(LineDividerBinding2.bind(itemView))
    }
}
