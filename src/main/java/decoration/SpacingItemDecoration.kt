package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun interface SpanCountProvider {
    fun spanCount(): Int
}

/**
 * Spacing between rows. As built by the constructor it spaces a grid: horizontalSpace between the
 * columns and verticalSpace between the rows (columns and rows swap for a horizontal grid). As
 * built by create it spaces a single-line list: space between rows, edgeSpace before the first and
 * after the last, and space across the list on the sides that topMargin and bottomMargin ask for.
 */
class SpacingItemDecoration private constructor(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val spanCountProvider: SpanCountProvider,
    private val orientation: Int,
    private val linear: LinearSpacing?,
) : RecyclerView.ItemDecoration() {

    constructor(horizontalSpace: Int, verticalSpace: Int, spanCountProvider: SpanCountProvider, orientation: Int) :
        this(horizontalSpace, verticalSpace, spanCountProvider, orientation, null)

    private class LinearSpacing(val space: Int, val edgeSpace: Int, val topMargin: Boolean, val bottomMargin: Boolean)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val linear = linear
        if (linear != null) {
            val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
            val last = (parent.adapter?.itemCount ?: 0) - 1
            val before = if (position == 0) linear.edgeSpace else linear.space
            val after = if (position == last) linear.edgeSpace else 0
            val top = if (linear.topMargin) linear.space else 0
            val bottom = if (linear.bottomMargin) linear.space else 0
            if (vertical) outRect.set(top, before, bottom, after) else outRect.set(before, top, after, bottom)
            return
        }
        val spanCount = spanCountProvider.spanCount()
        val column = position % spanCount
        val across = if (orientation == RecyclerView.VERTICAL) horizontalSpace else verticalSpace
        val along = if (orientation == RecyclerView.VERTICAL) verticalSpace else horizontalSpace
        val start = column * across / spanCount
        val end = across - (column + 1) * across / spanCount
        val lead = if (position >= spanCount) along else 0
        if (orientation == RecyclerView.VERTICAL) outRect.set(start, lead, end, 0) else outRect.set(lead, start, 0, end)
    }

    companion object {
        fun create(space: Int, edgeSpace: Int, topMargin: Boolean = false, bottomMargin: Boolean = false) =
            SpacingItemDecoration(space, space, { 1 }, RecyclerView.VERTICAL, LinearSpacing(space, edgeSpace, topMargin, bottomMargin))
    }
}
