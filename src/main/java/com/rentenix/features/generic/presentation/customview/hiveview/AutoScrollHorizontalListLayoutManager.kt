/*
 * Lays items out in a horizontal list, and smoothScrollToPosition runs at a speed set by
 * scrollSpeed instead of the scroller's default. A new scroller is made for each call and copies
 * scrollSpeed when it is created.
 */
package com.rentenix.features.generic.presentation.customview.hiveview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class AutoScrollHorizontalListLayoutManager(
        private val context: Context,
        val scrollSpeed: Float
) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
            private val scrollSpeedPerPixel: Float = this@AutoScrollHorizontalListLayoutManager.scrollSpeed
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Time per pixel grows with scrollSpeed and shrinks with screen density:
                // scrollSpeed 240 at 160 dpi gives 1.5 ms per pixel.
                return scrollSpeedPerPixel / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
