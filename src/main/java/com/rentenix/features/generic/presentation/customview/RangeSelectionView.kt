/*
 * A horizontal row of tappable range items, one per RangeSelectionItem, of which exactly one is
 * shown as selected. initRanges stores the default range and rebuilds the row. Each item view is
 * tagged with its RangeSelection, so selection is found again through findViewWithTag. Taps and
 * selectRange both move the selected state (alpha 1) away from the current range, which is dimmed
 * to alpha 0.5. Listener notification is optional for selectRange, and taps on an already selected
 * range are ignored.
 */
package com.rentenix.features.generic.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ItemRangeSelectionSpaceBinding
import app.ui.binding.RangeSelectionBinding
import app.ui.binding.RangeSelectionItemBinding
import app.ui.state.RangeSelection
import app.ui.state.RangeSelectionItem
import app.ui.state.RangeSelectionListener
import app.wallet.util.setOnClick

class RangeSelectionView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    /**
     * The two-argument inflate attaches the layout to this view directly. rangeSelectionContainer
     * is where the range items live.
     */
    private val binding = RangeSelectionBinding.inflate(LayoutInflater.from(context), this)
    private var listener: RangeSelectionListener? = null
    /**
     * Only a starting value. initRanges overwrites it before any lookup, and selectRange keeps it
     * in step with the highlighted item.
     */
    private var currentSelectedRange: RangeSelection = RangeSelection.ONE_DAY

    fun setListener(listener: RangeSelectionListener?) {
        this.listener = listener
    }

    /**
     * Must run before selectRange, because selectRange looks its views up by tag inside the
     * container this fills.
     */
    fun initRanges(
        defaultSelectedRange: RangeSelection,
        rangeSelectionItems: List<RangeSelectionItem>
    ) {
        this.currentSelectedRange = defaultSelectedRange
        populateRanges(rangeSelectionItems)
    }

    private fun populateRanges(rangeItems: List<RangeSelectionItem>) {
        // Clears items from an earlier call so repeated initRanges calls do not stack rows.
        binding.rangeSelectionContainer.removeAllViewsInLayout()
        rangeItems.forEachIndexed { index, rangeSelectionItem ->
            val itemViewBinding =
                RangeSelectionItemBinding.inflate(LayoutInflater.from(context), this, false)
            val spaceViewBinding =
                ItemRangeSelectionSpaceBinding.inflate(LayoutInflater.from(context), this, false)
            with(itemViewBinding.root) {
                // The tag is the RangeSelection itself. Both the click handler and findViewWithTag
                // rely on it to map views to ranges.
                tag = rangeSelectionItem.rangeSelection
                setOnClick { onRangeTagSelected(it) }
            }
            itemViewBinding.textView.text = rangeSelectionItem.text
            binding.rangeSelectionContainer.addView(itemViewBinding.root)
            // Spacers go only between items. For three items the container holds item, space,
            // item, space, item.
            if (index != rangeItems.lastIndex) binding.rangeSelectionContainer.addView(spaceViewBinding.root)
        }
        // init selection state for default selected range
        binding.rangeSelectionContainer.findViewWithTag<View>(currentSelectedRange).apply {
            // Only the default range is styled here. The other items keep their layout's selection
            // state and alpha until selectRange dims them.
            applySelectionState(
                view = this,
                selected = true,
                alpha = 1F
            )
        }
    }

    private fun onRangeTagSelected(it: View?) {
        val rangeSelection = it?.tag as RangeSelection
        // Tapping the range that is already selected does nothing, so the listener is not called
        // again for it.
        if (currentSelectedRange != rangeSelection) {
            selectRange(rangeSelection)
        }
    }

    private fun applySelectionState(view: View, selected: Boolean, alpha: Float) {
        view.apply {
            isSelected = selected
            this.alpha = alpha
        }
    }

    /**
     * Dims and unselects the current range's view, then highlights the new one.
     */
    fun selectRange(newSelectedRange: RangeSelection, notifyListener: Boolean = true) {
        binding.rangeSelectionContainer.findViewWithTag<View>(currentSelectedRange).apply {
            applySelectionState(
                view = this,
                selected = false,
                alpha = .5F
            )
        }
        binding.rangeSelectionContainer.findViewWithTag<View>(newSelectedRange).apply {
            applySelectionState(
                view = this,
                selected = true,
                alpha = 1F
            )
            // Updated only after both views are restyled, so the next call dims the right item.
            currentSelectedRange = newSelectedRange
            // Passing notifyListener false lets a caller change the selection from code without
            // getting its own callback.
            if (notifyListener) {
                listener?.onRangeSelected(newSelectedRange)
            }
        }
    }

    companion object
}
