/*
 * Lays items out in a horizontal grid of four rows, and smoothScrollToPosition runs at a speed set
 * by scrollSpeed. Each call builds a new LinearSmoothScroller aimed at the requested position and
 * starts it.
 */
package com.rentenix.features.generic.presentation.customview.hiveview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class AutoScrollHorizontalGridLayoutManager(
    private val context: Context,
    val scrollSpeed: Float
) : GridLayoutManager(context, 4, HORIZONTAL, false) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            private val scrollSpeedPerPixel: Float = this@AutoScrollHorizontalGridLayoutManager.scrollSpeed
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // The result is milliseconds per pixel, so a larger scrollSpeed scrolls slower:
                // scrollSpeed 480 on a 480 dpi screen gives 1 ms per pixel.
                return scrollSpeedPerPixel / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
