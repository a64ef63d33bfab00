/*
 * Shows a bottom sheet listing the two liquidity sort orders and reports which one the user taps.
 * newInstance stores the current choice's id in the fragment arguments. onViewCreated reads that
 * id into selectedId, then bindItems turns each option into a row whose checked flag is true only
 * for the matching id. A tap calls onItemSelected and then closes the sheet.
 */
package app.sortselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.liquidity.SortOption
import app.liquidity.HIGH_TO_LOW
import app.liquidity.LOW_TO_HIGH
import app.ui.binding.PoolSortBinding
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import ui.list.LiquiditySortItem
import app.wallet.util.addAllMapped

class SortOptionsSheet: BottomSheetDialogFragment() {
    lateinit var binding: PoolSortBinding
    /**
     * Set by the caller, which receives the chosen option; if it is left null, a tap only
     * dismisses the sheet.
     */
    var onItemSelected: ((SortOption) -> Unit)? = null
    private val items = listOf(
        SortOption.SortHighToLow.HIGH_TO_LOW,
        SortOption.SortLowToHigh.LOW_TO_HIGH
    )
    private val adapter = ItemAdapter()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PoolSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Default used until onViewCreated reads the arguments.
     */
    private var selectedId: Int = SortOption.SortHighToLow.HIGH_TO_LOW.id

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to HIGH_TO_LOW both when there are no arguments and when the key is missing.
        // For example, newInstance(LOW_TO_HIGH.id) marks the low-to-high row, while a sheet
        // created without newInstance marks high-to-low.
        selectedId = arguments?.getInt(SELECTED_ITEM, SortOption.SortHighToLow.HIGH_TO_LOW.id) ?: SortOption.SortHighToLow.HIGH_TO_LOW.id

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SortOptionsSheet.adapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        bindItems()
    }

    private fun bindItems() {
        // Builds one row per option in list order; the second argument is true only where item.id
        // equals selectedId, so this must run after selectedId has been read.
        adapter.addAllMapped(items) { item ->
            LiquiditySortItem(
                sortItem = item, selectedId == item.id,
                onClick = {
                    onItemSelected?.invoke(it)
                    dismiss()
                })
        }
    }

    companion object {
        fun newInstance(selected: Int): SortOptionsSheet {
            return SortOptionsSheet().apply {
                arguments = Bundle().apply { putInt(SELECTED_ITEM, selected) }
            }
        }

        private const val SELECTED_ITEM = "_selection"
    }
}
