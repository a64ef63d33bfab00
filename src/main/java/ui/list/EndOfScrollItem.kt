/*
 * A row whose view is bound as a progress bar layout and that carries no data.
 */
package ui.list

import android.view.View
import app.ui.binding.ProgressBarLayoutBinding
import com.rentenix.R

class EndOfScrollItem : BindableItem<ProgressBarLayoutBinding>() {
    override fun getLayoutRes() = R.layout.item_end_of_scroll

    override fun createViewHolder(itemView: View): BinderViewHolder<ProgressBarLayoutBinding> {
        return BinderViewHolder(ProgressBarLayoutBinding.bind(itemView))
    }

    /**
     * Overridden as an explicit no-op, since nothing on this row depends on item data.
     */
    override fun bind(binder: ProgressBarLayoutBinding) = Unit
}
