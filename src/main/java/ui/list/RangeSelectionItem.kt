/*
 * Hosts a range selector in a list row. bind hands the listener and the default range with its
 * options to the selector view, and keeps the binding so that selectRange can later change the
 * selection without a rebind.
 */
package ui.list

import android.view.View
import app.ui.binding.RangeSelectionBinding2
import app.ui.state.RangeSelection
import app.ui.state.RangeSelectionListener
import com.rentenix.R

class RangeSelectionItem(
    private val defaultSelectedRange: RangeSelection,
    private val rangeSelectionItems: List<app.ui.state.RangeSelectionItem>,
    private val listener: RangeSelectionListener
) : BindableItem<RangeSelectionBinding2>() {

    /**
     * Null until bind runs; after that it is the last binding passed to bind.
     */
    private var binder: RangeSelectionBinding2? = null
    override fun getLayoutRes() = R.layout.item_token_details_range_selection

    override fun createViewHolder(itemView: View): BinderViewHolder<RangeSelectionBinding2> {
        return BinderViewHolder(RangeSelectionBinding2.bind(itemView))
    }

    /**
     * Before the first bind this does nothing, because binder is still null.
     */
    fun selectRange(rangeSelection: RangeSelection, isSelected: Boolean) {
        binder?.rangeSelection?.selectRange(rangeSelection, isSelected)
    }

    override fun bind(binder: RangeSelectionBinding2) {
        this.binder = binder
        with(binder.rangeSelection) {
            setListener(listener)
            // Each bind calls initRanges with defaultSelectedRange again, not with ranges chosen
            // later through selectRange.
            initRanges(defaultSelectedRange, rangeSelectionItems)
        }
    }

}
