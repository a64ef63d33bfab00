/*
 * Chooses the scroll direction toward an adapter index in a looping list. computeScrollDirection
 * measures the target against topLeftIndex and bottomRightIndex. For each edge, distancePair gives
 * a straight and a wrap-around distance, and the smallest of the four decides. That choice becomes
 * an adapter direction of 1 or -1, which the manager converts into a movement direction.
 * resolveScrollDirection only forwards.
 */
package app.looping

import com.bekawestberg.loopinglayout.library.LoopingLayoutManager
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

// Distance between two indices, directly and when wrapping around the end of the list.
internal fun distancePair(
    adapterIndex: Int,
    anchorIndex: Int,
    count: Int,
): Pair<Int, Int> {
    val countedWithoutLooping = abs(adapterIndex - anchorIndex)

    val lowerIndex = min(adapterIndex, anchorIndex)
    val higherIndex = max(adapterIndex, anchorIndex)

    // With count 10 and indices 2 and 8, the direct distance is 6 and the looping distance is (10
    // - 8) + 2 = 4.
    val loopingDistance = (count - higherIndex) + lowerIndex

    return countedWithoutLooping to loopingDistance
}

internal fun resolveScrollDirection(
    adapterIndex: Int,
    layoutManager: LoopingLayoutManager,
    itemCount: Int,
): Int {
    return computeScrollDirection(adapterIndex, layoutManager, itemCount)
}

internal fun computeScrollDirection(
    adapterIndex: Int,
    layoutManager: LoopingLayoutManager,
    itemCount: Int,
): Int {
    // A target equal to topLeftIndex or bottomRightIndex gets a fixed adapter direction, converted through convertAdapterDirToMovementDir.
    if (layoutManager.topLeftIndex == adapterIndex) return layoutManager.convertAdapterDirToMovementDir(-1)
    if (layoutManager.bottomRightIndex == adapterIndex) return layoutManager.convertAdapterDirToMovementDir(1)

    val (topDirect, topLooped) = distancePair(adapterIndex, layoutManager.topLeftIndex, itemCount)
    // A target below the edge index is reached forward only by wrapping past the end.
    val topIsLooping = adapterIndex < layoutManager.topLeftIndex

    val (bottomDirect, bottomLooped) = distancePair(adapterIndex, layoutManager.bottomRightIndex, itemCount)
    val bottomIsLooping = adapterIndex < layoutManager.bottomRightIndex

    // The array always has four elements, so the result is never null here.
    val leastDistance = arrayOf(topDirect, topLooped, bottomDirect, bottomLooped).minOrNull()

    // Direct distances are checked first, so a tie with a looped distance counts as direct.
    val direct = when {
        leastDistance == topDirect || leastDistance == bottomDirect -> true
        leastDistance == topLooped || leastDistance == bottomLooped -> false
        else -> throw IllegalStateException()
    }

    val lowerIsLooping = when {
        leastDistance == topDirect || leastDistance == topLooped -> topIsLooping
        leastDistance == bottomDirect || leastDistance == bottomLooped -> bottomIsLooping
        else -> throw IllegalStateException()
    }

    // Take count 10, topLeft 3, bottomRight 6 and target 8: bottomDirect 2 is least and bottom is
    // not looping, so the result is 1.
    val isAdapterAfterView = (direct && !lowerIsLooping) || (!direct && lowerIsLooping)

    return when {
        isAdapterAfterView -> 1
        else -> -1
    }.let(layoutManager::convertAdapterDirToMovementDir)
}
