/*
 * Shows image-and-text rows that each carry a switch, with no footer, so every position maps to
 * one item and one holder type. A row shows checked when its item's isChecked is set or its
 * position is in checkedPositions. Toggling a non-primary row updates both before the checked
 * callback runs. The primary row is forced back on, and the toggle is only reported.
 */
package app.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OptionSheetSwitchBinding
import app.wallet.util.addOrRemove
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import generic.data.GenericImageTextData

class CheckableListAdapter(
    private val imageTextGravityCenterVertical: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var checkedListener: (Int, GenericImageTextData, Boolean) -> Unit = { _, _, _ -> }
    private var primaryItemClickListener: (Boolean) -> Unit = { }

    private val items = ArrayList<GenericImageTextData>()
    private val checkedPositions = HashSet<Int>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val checked = item.isChecked
        (holder as? SwitchOnlyItemHolder)?.let { switchOnlyItemHolder ->
            val switchView = switchOnlyItemHolder.switchView
            // Cleared first so that setting isChecked on a recycled view does not run the listener
            // from its previous bind.
            switchView.setOnCheckedChangeListener(null)
            switchView.isChecked = checkedPositions.contains(position) || checked
            switchView.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                if (item.isPrimaryId) {
                    // The primary item stays checked; a user toggle is only reported
                    if (buttonView.isPressed) {
                        switchOnlyItemHolder.switchView.isChecked = true
                        primaryItemClickListener(isChecked)
                    }
                } else {
                    item.isChecked = isChecked
                    checkedPositions.addOrRemove(isChecked, position)
                    checkedListener(position - 1, item, isChecked)
                }
            }
            switchOnlyItemHolder.listItemView.apply {
                setPrimaryImage(item.logo)
                setTitleText(item.rowOneTextTitle)
                setExtraText(item.rowTwoTextTitle)
                setTitleAligned(imageTextGravityCenterVertical)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recyclerViewHolder = SwitchOnlyItemHolder(
            OptionSheetSwitchBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
        return recyclerViewHolder
    }

    override fun getItemCount(): Int = items.size

    companion object {}

    /**
     * Empties the position set without notifying, so switches already on screen keep their look
     * until rebound. Items whose isChecked is true still show checked.
     */
    fun clearChecked() {
        checkedPositions.clear()
    }

    fun setListeners(
        onChecked: (Int, GenericImageTextData, Boolean) -> Unit,
        onPrimaryItemClicked: (Boolean) -> Unit
    ) {
        checkedListener = onChecked
        primaryItemClickListener = onPrimaryItemClicked
    }

    /**
     * notifyDataSetChanged rebinds every row, which re-reads checkedPositions, so calling
     * clearChecked before this resets the display.
     */
    fun setItems(genericImageTextItems: List<GenericImageTextData>) {
        items.clear()
        items.addAll(genericImageTextItems)
        notifyDataSetChanged()
    }

    /**
     * Replaces the item at index 0 rather than inserting, so the count stays the same. The list
     * must not be empty, because removeAt(0) on an empty ArrayList throws
     * IndexOutOfBoundsException.
     */
    fun prependItem(genericImageTextData: GenericImageTextData) {
        items.removeAt(0)
        items.add(0, genericImageTextData)
        notifyItemChanged(0)
    }

    class SwitchOnlyItemHolder(
        binding: OptionSheetSwitchBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val listItemView: GenericListItemView = binding.genericListItemView
        val switchView: SwitchCompat = binding.switchViewSelection
    }
}
