/*
 * Tells DiffUtil how two duration lists differ: rows match only when all four fields are equal,
 * and their contents count as unchanged when forValue is equal.
 */
package duration.ui

import androidx.recyclerview.widget.DiffUtil

class DurationDiffCallback(
    private val oldList: MutableList<DurationViewData>,
    private val newList: List<DurationViewData>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].forValue == newList[newItemPosition].forValue
}
