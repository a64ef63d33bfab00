/*
 * A horizontal row of icons that scrolls on its own. The adapter reports Int.MAX_VALUE items and
 * maps each position back onto the icon list. setData starts a smooth scroll towards the last
 * position.
 */
package com.rentenix.features.generic.presentation.customview.hiveview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of icons that scrolls by itself without end: the icons repeat, and the row keeps
 * scrolling towards the far end of the repetition.
 */
class InfiniteAutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val iconIds = mutableListOf<Int>()

    init {
        layoutManager = AutoScrollHorizontalListLayoutManager(context, SCROLL_SPEED)
        adapter = object : Adapter<ViewHolder>() {
            // Reports zero items when there are no icons, so the modulo in onBindViewHolder never
            // divides by zero.
            override fun getItemCount() = if (iconIds.isEmpty()) 0 else Int.MAX_VALUE

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                // For example, 40 dp at density 2.75 gives 110 px icons with a 27 px gap after
                // each.
                val size = (ICON_SIZE_DP * resources.displayMetrics.density).toInt()
                val icon = ImageView(context).apply {
                    layoutParams = LayoutParams(size, size).apply { marginEnd = size / 4 }
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
                return object : ViewHolder(icon) {}
            }

            // Positions wrap around the icon list: with three icons, position 7 shows icon 1.
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                (holder.itemView as ImageView).setImageResource(iconIds[position % iconIds.size])
            }
        }
    }

    fun setData(icons: List<Int>) {
        iconIds.clear()
        iconIds.addAll(icons)
        adapter?.notifyDataSetChanged()
        // Posted so the scroll runs after the data change has been handled.
        post { smoothScrollToPosition(Int.MAX_VALUE - 1) }
    }

    private companion object {
        const val SCROLL_SPEED = 5000f
        const val ICON_SIZE_DP = 40
    }
}
