/*
 * Shows a list of image-and-text rows, each with a switch, optionally followed by one footer row
 * whose text runs a click callback. The footer sits at index items.size and exists only while a
 * footer callback is set; getItemCount, getItemViewType and onCreateViewHolder all depend on that.
 * Checked state is kept both in each item's isChecked and in checkedPositions. Switch changes
 * update both and are reported through the callbacks given to setListeners.
 */
package app.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DestructiveTextActionBinding
import app.ui.binding.OptionSheetSwitchBinding
import app.wallet.util.isNotNull
import app.wallet.util.addOrRemove
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import generic.data.GenericImageTextData

class CheckableFooterListAdapter(
    private val imageTextGravityCenterVertical: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var checkedListener: (Int, GenericImageTextData, Boolean) -> Unit = { _, _, _ -> }
    private var primaryItemClickListener: (Boolean) -> Unit = { }

    private var footerClickListener: (() -> Unit)? = null
    private var footerText: String = ""
    private val items = ArrayList<GenericImageTextData>()
    private val checkedPositions = HashSet<Int>()

    private val viewTypeItem = 1
    private val viewTypeFooter = 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer's click handler reads footerClickListener at tap time, so a callback replaced
        // later by setFooter takes effect on the next click.
        if (holder is FooterHolder) {
            holder.footerTextView.text = footerText
            holder.itemView.setOnClickListener {
                footerClickListener?.invoke()
            }
        } else {
            val item = items[position]
            val checked = item.isChecked
            (holder as? CheckableItemHolder)?.let { checkableItemHolder ->
                val switchView = checkableItemHolder.switchView
                switchView.visibility = if (item.isCheckBoxVisible) android.view.View.VISIBLE else android.view.View.GONE
                // Detaching the listener first stops the assignment below from firing the callback
                // left by an earlier bind of this recycled view, which captured another item and
                // position.
                switchView.setOnCheckedChangeListener(null)
                // A row shows checked if either source says so; for example, an item with
                // isChecked false at position 2 still shows checked while 2 is in
                // checkedPositions.
                switchView.isChecked = checkedPositions.contains(position) || checked
                switchView.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                    if (item.isPrimaryId) {
                        // The primary item stays checked; a user toggle is only reported
                        if (buttonView.isPressed) {
                            checkableItemHolder.switchView.isChecked = true
                            primaryItemClickListener(isChecked)
                        }
                    } else {
                        // Non-primary rows write the new state back to the item and to
                        // checkedPositions before the callback runs, so the callback sees the
                        // updated item and later rebinds keep the state.
                        item.isChecked = isChecked
                        checkedPositions.addOrRemove(isChecked, position)
                        checkedListener(position, item, isChecked)
                    }
                }
                checkableItemHolder.listItemView.apply {
                    setPrimaryImage(item.logo)
                    setTitleText(item.rowOneTextTitle)
                    setExtraText(item.rowTwoTextTitle)
                    setTitleAligned(imageTextGravityCenterVertical)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A footer holder is only built while a footer callback is set; otherwise every view type
        // gets an item holder.
        val recyclerViewHolder = if (footerClickListener.isNotNull() && viewType == viewTypeFooter) {
            FooterHolder(
                DestructiveTextActionBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
        } else {
            CheckableItemHolder(
                OptionSheetSwitchBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
        }
        return recyclerViewHolder
    }

    /**
     * No notify call is made here, so calling this before setItems lets that method's
     * notifyDataSetChanged pick up the extra row and its text.
     */
    fun setFooter(footerText: String, onFooterClicked: () -> Unit) {
        this.footerClickListener = onFooterClicked
        this.footerText = footerText
    }

    fun setListeners(
        onChecked: (Int, GenericImageTextData, Boolean) -> Unit,
        onPrimaryItemClicked: (Boolean) -> Unit
    ) {
        checkedListener = onChecked
        primaryItemClickListener = onPrimaryItemClicked
    }

    /**
     * Replaces the whole list; checkedPositions is left as is, so indices checked before still
     * show checked for the new items at those indices.
     */
    fun setItems(genericImageTextItems: List<GenericImageTextData>) {
        items.clear()
        items.addAll(genericImageTextItems)
        notifyDataSetChanged()
    }

    /**
     * With a footer set, 3 items give a count of 4, and position 3 is the footer.
     */
    override fun getItemCount(): Int = items.size.let { size ->
        if (footerClickListener != null) size + 1 else size
    }

    private fun isFooterPosition(position: Int): Boolean {
        return position == items.size
    }

    /**
     * Only the index equal to items.size can be the footer, so the item indices 0 until items.size
     * always get viewTypeItem.
     */
    override fun getItemViewType(position: Int): Int {
        return if(footerClickListener != null && isFooterPosition(position)) {
            viewTypeFooter
        } else {
            viewTypeItem
        }
    }

    class CheckableItemHolder(
        binding: OptionSheetSwitchBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val listItemView: GenericListItemView = binding.genericListItemView
        val switchView: SwitchCompat = binding.switchViewSelection
    }

    class FooterHolder(
        binding: DestructiveTextActionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val footerTextView: TextView = binding.textAction
    }
}
