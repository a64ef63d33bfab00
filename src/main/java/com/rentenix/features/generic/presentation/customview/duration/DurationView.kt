/*
 * Shows durations as a horizontal, snapping list with an indicator. init wires the RecyclerView
 * once, and setData only hands new items to the adapter.
 */
package com.rentenix.features.generic.presentation.customview.duration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import app.ui.binding.DurationViewBinding
import duration.ui.DurationAdapter
import duration.ui.DurationViewData

class DurationView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding = DurationViewBinding.inflate(LayoutInflater.from(context), this, false)
    val durationViewBinding
        get() = binding
    /**
     * The adapter is lazy, but init reads it, so it is built during construction.
     */
    private val itemsAdapter by lazy { DurationAdapter() }

    init {
        addView(binding.root)
        with(binding.recyclerView) {
            // This must be cleared before the snap helper attaches, because SnapHelper throws if
            // an OnFlingListener is already set.
            onFlingListener = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = itemsAdapter
            val linearSnapHelper = LinearSnapHelper()
            linearSnapHelper.attachToRecyclerView(this)
            // The indicator gets the same snap helper instance that drives snapping.
            binding.indicator.attachToRecyclerView(this, linearSnapHelper)
            // Let the indicator follow changes of the adapter's item count
            itemsAdapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
        }
    }

    fun setData(durationViewDatas: ArrayList<DurationViewData>) {
        itemsAdapter.updateDurations(durationViewDatas)
    }
}
