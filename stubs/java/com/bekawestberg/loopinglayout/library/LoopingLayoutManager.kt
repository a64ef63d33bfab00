// Stand-in for LoopingLayout (not served by any registry): a linear layout manager with the
// LoopingLayoutManager members these sources read. It lays its items out once, without looping.
package com.bekawestberg.loopinglayout.library

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class LoopingLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /** Width of the area items are laid out in. */
    val layoutWidth: Int get() = width - paddingLeft - paddingRight

    /** Height of the area items are laid out in. */
    val layoutHeight: Int get() = height - paddingTop - paddingBottom

    /** Adapter index of the item shown at the top (or left) edge. */
    val topLeftIndex: Int get() = findFirstVisibleItemPosition()

    /** Adapter index of the item shown at the bottom (or right) edge. */
    val bottomRightIndex: Int get() = findLastVisibleItemPosition()

    /** +1 is toward higher adapter indices; on screen that is the other way round in a reversed layout. */
    fun convertAdapterDirToMovementDir(adapterDir: Int): Int = if (reverseLayout) -adapterDir else adapterDir
}
