/*
 * Finds the attached child of a LoopingLayoutManager that shows a given adapter index and lies
 * closest to the middle of the padded layout area. A looping layout can show one index more than
 * once, so each matching child is measured along the orientation and the smallest center distance
 * wins. findChildViewForIndex only delegates.
 */
package app.looping

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import kotlin.math.abs

internal fun findClosestChildView(targetAdapterIndex: Int, layoutManager: LoopingLayoutManager): View? {
    val snapPointStart: Int
    val snapPointHeightOrWidth: Int
    if (layoutManager.orientation == OrientationHelper.HORIZONTAL) {
        snapPointStart = layoutManager.paddingLeft
        snapPointHeightOrWidth = layoutManager.layoutWidth
    } else {
        snapPointStart = layoutManager.paddingTop
        snapPointHeightOrWidth = layoutManager.layoutHeight
    }

    // With paddingLeft 16 and layoutWidth 400, the snap point is 16 + 200 = 216.
    val snapPoint = snapPointStart + snapPointHeightOrWidth.div(2)

    val childCount = layoutManager.childCount
    var bestCandidate: View? = null
    var bestCandidateDistance = Int.MAX_VALUE
    for (childNum in 0 until childCount) {
        // A null child ends the search with null, even after an earlier match.
        val child = layoutManager.getChildAt(childNum) ?: return null
        val childPosition = layoutManager.getPosition(child)
        if (childPosition != targetAdapterIndex) continue

        val scrollToTop: Int
        val heightOrWidth: Int
        if (layoutManager.orientation == OrientationHelper.HORIZONTAL) {
            scrollToTop = layoutManager.getDecoratedLeft(child)
            heightOrWidth = layoutManager.getDecoratedMeasuredWidth(child)
        } else {
            scrollToTop = layoutManager.getDecoratedTop(child)
            heightOrWidth = layoutManager.getDecoratedMeasuredHeight(child)
        }
        val height = heightOrWidth
        val childCenterPoint = scrollToTop + height.div(2)

        // A child at left 150 with width 100 has center 200, so its distance to 216 is 16.
        val distanceToCenter = abs(childCenterPoint - snapPoint)
        // Strict less-than keeps the earlier child on a tie.
        if (distanceToCenter < bestCandidateDistance) {
            bestCandidate = child
            bestCandidateDistance = distanceToCenter
        }
    }
    return bestCandidate
}

internal fun findChildViewForIndex(targetAdapterIndex: Int, layoutManager: LoopingLayoutManager): View? =
    findClosestChildView(targetAdapterIndex, layoutManager)
