/*
 * Shows a single-choice list of rows, each with primary text and optional secondary text, and
 * tracks the chosen row in selectedPosition. submitList sets the list and the starting choice,
 * then redraws all rows. Tapping a row reports its position to the item's callback, moves the
 * choice there, and redraws the old and new rows so onBindViewHolder can restyle them. The row at
 * the chosen position gets the selection colour and the accent background.
 */
package app.generic.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.listitems.SelectionViewHolder
import app.genericlist.GenericSelectionItemModel
import app.ui.binding.PrimarySecondaryTextBinding
import app.wallet.util.*
import com.rentenix.R

class GenericSelectionAdapter : RecyclerView.Adapter<ViewHolder>() {

    private val selectionItems = arrayListOf<GenericSelectionItemModel>()
    /**
     * Index of the chosen row; it starts at 0, so the first row is selected unless submitList
     * passes another index.
     */
    private var selectedPosition = 0

    private fun isSelected(position: Int): Boolean = selectedPosition == position

    /**
     * The parameter shadows the field of the same name: plain selectedPosition here is this row's
     * position, and the field is reached through this@GenericSelectionAdapter.
     */
    override fun onBindViewHolder(holder: ViewHolder, selectedPosition: Int) {
        val item = selectionItems[selectedPosition]

        with(
            holder.let { (it as SelectionViewHolder).binding } ?: return
        ) {
            root.setOnClick {
                item.onItemClick.invoke(selectedPosition)
                // refresh both the newly selected and the previously selected row
                val previous = this@GenericSelectionAdapter.selectedPosition
                this@GenericSelectionAdapter.selectedPosition = selectedPosition
                notifyItemChanged(this@GenericSelectionAdapter.selectedPosition)
                // Rebinding the previous row gives it back the plain background; tapping the
                // already chosen row notifies the same position twice.
                notifyItemChanged(previous)
            }
            // Holders are reused, so each bind resets to the unselected background first; the
            // selected branch below overrides it.
            root.setBackgroundResource(R.drawable.bg_outline_round_rect_secondary)

            primaryTextView.setItemContent(
                createText(
                    context = context(),
                    primaryText = item.primaryText,
                    leftIcon = item.primaryIcon
                )
            )

            secondaryTextView.setItemContent(
                createText(
                    context = context(),
                    primaryText = item.secondaryText
                )
            )
            if (isSelected(
                    selectedPosition
                )
            ) {

                // The colour is looked up by the item's key and applied to both text views.
                context().let { context ->
                    getColorByKey(
                        context, item.selectedTextColor
                    ).let { selectionColor ->
                        primaryTextView.binding.titleText.setColoredText(selectionColor)
                        secondaryTextView.binding.titleText.setColoredText(selectionColor)
                    }
                }

                root.setBackgroundResource(R.drawable.bg_outline_round_solid_light_rect_accent)
            }
            secondaryTextView.setVisibleOrGone(isNotNull(item.secondaryText))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PrimarySecondaryTextBinding.bind(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_generic_selection, parent, false)
        )
        return SelectionViewHolder(binding)
    }

    fun submitList(newGenericSelectionItemList: List<GenericSelectionItemModel>, selectedPosition: Int = 0) =
        submitList(ArrayList(newGenericSelectionItemList), selectedPosition)

    fun submitList(newGenericSelectionItemList: ArrayList<GenericSelectionItemModel>, selectedPosition:Int = 0) {
        // Set before notifyDataSetChanged so the redraw already uses the new choice; for example,
        // submitList(items, 2) draws row 2 with the accent background.
        this.selectedPosition = selectedPosition
        selectionItems.clear()
        selectionItems.addAll(newGenericSelectionItemList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return selectionItems.size
    }

}
