/*
 * Shows a list of duration entries in a RecyclerView, inflating one item layout per row and
 * handing each row's DurationViewData to the item view. updateDurations replaces the backing list
 * and lets DiffUtil notify only the rows that changed.
 */
package duration.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DurationItemBinding
import com.rentenix.R

class DurationAdapter : RecyclerView.Adapter<DurationAdapter.DurationViewHolder>() {

    private val durationViewDatas = mutableListOf<DurationViewData>()

    class DurationViewHolder(itemBinding: DurationItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var binding: DurationItemBinding? = itemBinding
    }

    override fun onBindViewHolder(holder: DurationViewHolder, position: Int) {
        val durationViewData = this.durationViewDatas[position]
        holder.binding?.let { it.durationItem.setData(durationViewData) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_duration_adapter, parent, false)
        return DurationViewHolder(DurationItemBinding.bind(view))
    }

    fun updateDurations(newDurationViewDatas: MutableList<DurationViewData>) {
        // The diff must be computed before the clear below, because the callback holds this same
        // list object as its old list, and clearing first would leave nothing to compare against.
        val diffResult =
            DiffUtil.calculateDiff(DurationDiffCallback(this.durationViewDatas, newDurationViewDatas))
        this.durationViewDatas.clear()
        this.durationViewDatas.addAll(newDurationViewDatas)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return this.durationViewDatas.size
    }
}
