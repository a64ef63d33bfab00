/*
 * One option in a sort list. bind shows the option's title string and direction icon, shows the
 * check mark according to isSelected, and passes the option to onClick when the row is tapped.
 */
package ui.list

import android.view.View
import app.liquidity.SortOption
import app.ui.binding.SortableItemBinding
import app.wallet.util.getString
import app.wallet.util.setVisibleOrGone
import com.rentenix.R

class LiquiditySortItem(
    private val sortItem: SortOption,
    private val isSelected: Boolean,
    private val onClick: (SortOption) -> Unit
) : BindableItem<SortableItemBinding>() {

    override fun getLayoutRes() = R.layout.item_liquidity_sort

    override fun createViewHolder(itemView: View): BinderViewHolder<SortableItemBinding> {
        return BinderViewHolder(SortableItemBinding.bind(itemView))
    }

    override fun bind(binder: SortableItemBinding) {
        // The base bind is a no-op, so this call has no effect.
        super.bind(binder)

        binder.titleView.text = binder.getString(sortItem.titleId)
        binder.sortDirection.setImageResource(sortItem.drawable)
        // isSelected is fixed when the item is created, so showing a different selection takes new
        // items.
        binder.checkbox.setVisibleOrGone(isSelected)

        binder.root.setOnClickListener {
            onClick(sortItem)
        }
    }
}
