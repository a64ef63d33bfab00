// Stand-in for Fueled reclaim (not served by any registry): one row of an ItemsViewAdapter. The
// row names its layout, makes the view holder for a view inflated from it, and binds itself to it.
package com.fueled.reclaim

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AdapterItem<VH : RecyclerView.ViewHolder> {
    abstract val layoutId: Int

    abstract fun onCreateViewHolder(view: View): VH

    abstract fun onBindViewHolder(viewHolder: VH)
}
