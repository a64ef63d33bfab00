package ui.list

import android.view.View
import app.ui.binding.LineDividerBinding
import com.rentenix.R

/**
 * Static divider with margins. The base bind does nothing.
 */
class MarginLineDividerItem : BindableItem<LineDividerBinding>() {
    override fun getLayoutRes() = R.layout.item_margin_line_divider

    override fun createViewHolder(itemView: View): BinderViewHolder<LineDividerBinding> {
        return BinderViewHolder(LineDividerBinding.bind(itemView))
    }
}
