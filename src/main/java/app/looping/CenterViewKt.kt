package app.looping

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import kotlin.math.abs

internal fun findClosestChildView(targetAdapterIndex: Int, layoutManager: LoopingLayoutManager): View? {
    val snapPointStart: Int
    val snapPointHeightOrWidth: Int
    if (layoutManager.l2() == OrientationHelper.HORIZONTAL) {
        snapPointStart = layoutManager.f0()
        snapPointHeightOrWidth = layoutManager.i2()
    } else {
        snapPointStart = layoutManager.h0()
        snapPointHeightOrWidth = layoutManager.h2()
    }

    // Example: start 0 and size 1000 give a snap point of 500.
    val snapPoint = snapPointStart + snapPointHeightOrWidth.div(2)

    val childCount = layoutManager.K()
    var bestCandidate: View? = null
    var bestCandidateDistance = Int.MAX_VALUE
    for (childNum in 0 until childCount) {
        // A null child ends the whole search with null, not just this slot.
        val child = layoutManager.J(childNum) ?: return null
        val childPosition = layoutManager.i0(child)
        // Several children can share the target index, so the one nearest the snap point wins.
        if (childPosition != targetAdapterIndex) continue

        val scrollToTop: Int
        val heightOrWidth: Int
        if (layoutManager.l2() == OrientationHelper.HORIZONTAL) {
            scrollToTop = layoutManager.R(child)
            heightOrWidth = layoutManager.T(child)
        } else {
            scrollToTop = layoutManager.V(child)
            heightOrWidth = layoutManager.S(child)
        }
        val height = heightOrWidth
        val childCenterPoint = scrollToTop + height.div(2)

        val distanceToCenter = abs(childCenterPoint - snapPoint)
        // Strict < keeps the earlier child when two are equally far.
        if (distanceToCenter < bestCandidateDistance) {
            bestCandidate = child
            bestCandidateDistance = distanceToCenter
        }
    }
    // Null when no child is bound to the target index.
    return bestCandidate
}

internal fun findChildViewForIndex(targetAdapterIndex: Int, layoutManager: LoopingLayoutManager): View? =
    findClosestChildView(targetAdapterIndex, layoutManager)
