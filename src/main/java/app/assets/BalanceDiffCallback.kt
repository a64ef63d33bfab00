/*
 * Computes row-level differences between two balance lists for a RecyclerView diff, matching rows
 * by contract address.
 */
package app.assets

import androidx.recyclerview.widget.DiffUtil
import com.rentenix.chain.ethereum.data.Balance

class BalanceDiffCallback (
    private val oldList: List<Balance>,
    private val newList: List<Balance>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the contract address alone, so a changed amount at the same address becomes
        // a content update rather than a remove and insert.
        return oldList[oldItemPosition].contractAddress.equals(newList[newItemPosition].contractAddress)
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]
    }

}
