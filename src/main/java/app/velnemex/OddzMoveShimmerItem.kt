/*
 * Placeholder list row that inflates the shimmer layout as an option row; bind sets no data, so
 * the row shows only its layout.
 */
package app.velnemex

import android.view.View
import app.ui.binding.OptionRowBinding
import ui.list.BindableItem
import ui.list.BindingViewHolder
import com.rentenix.R

class OddzMoveShimmerItem: BindableItem<OptionRowBinding>() {

    override fun createViewHolder(view: View): BindingViewHolder<OptionRowBinding> {
        return BindingViewHolder<OptionRowBinding>(OptionRowBinding.bind(view))
    }
    override fun getLayoutRes(): Int = R.layout.layout_option_move_shimmer_item

    override fun bind(binder: OptionRowBinding) {
    }
}
