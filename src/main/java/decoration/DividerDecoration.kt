/*
 * Reserves room after each qualifying row in getItemOffsets and paints a line of that size into it
 * in onDraw. Both ask hasDivider, so the rows that get space are the rows that get a line.
 * Instances come only through create, which fills in the defaults.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of the given size after every row from startPosition on: below the row in a
 * vertical list, to its right in a horizontal one. The insets shorten the line at its two ends.
 */
class DividerDecoration private constructor(
    @ColorInt color: Int,
    private val size: Int,
    private val startInset: Int,
    private val endInset: Int,
    private val orientation: Int,
    private val startPosition: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        // Rows without an adapter position (NO_POSITION) get neither offset nor line. With
        // startPosition 2, rows 0 and 1 get none.
        val position = parent.getChildAdapterPosition(view)
        return position != RecyclerView.NO_POSITION && position >= startPosition
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) return
        // Only one edge of outRect is set, so a vertical list gains size pixels under each row and
        // nothing else.
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            if (orientation == RecyclerView.VERTICAL) {
                // The line starts at the child's bottom edge, inside the gap getItemOffsets left.
                // It runs from left padding plus startInset to width minus right padding minus
                // endInset. For example, width 400, padding 16 and insets 8 and 0 give 24 to 384.
                val top = child.bottom.toFloat()
                canvas.drawRect(
                    (parent.paddingLeft + startInset).toFloat(), top,
                    (parent.width - parent.paddingRight - endInset).toFloat(), top + size, paint
                )
            } else {
                val left = child.right.toFloat()
                canvas.drawRect(
                    left, (parent.paddingTop + startInset).toFloat(),
                    left + size, (parent.height - parent.paddingBottom - endInset).toFloat(), paint
                )
            }
        }
    }

    companion object {
        fun create(
            @ColorInt color: Int,
            size: Int,
            startInset: Int = 0,
            endInset: Int = 0,
            orientation: Int = RecyclerView.VERTICAL,
            startPosition: Int = 0,
        ) = DividerDecoration(color, size, startInset, endInset, orientation, startPosition)
    }
}
