/*
 * Shows a bottom sheet offering four sort options and passes the chosen one to a view model shared
 * with the screen that opened it. newInstance stores the current sort id in the fragment
 * arguments, and onViewCreated reads it back before building the rows. Because of that order,
 * buildSortOption can give the current option's row a different color. Tapping any row calls
 * applySort, which writes that row's id to the view model and closes the sheet.
 */
package app.assets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listadapter.ItemAdapter
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import app.ui.binding.OptionsBottomsheetBinding
import decoration.DividerDecoration
import app.wallet.util.createResourceSubtitleText
import app.wallet.util.createResourceText
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.showView
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.list.GenericListItem

class SortBottomSheet : BottomSheetDialogFragment() {
    /**
     * Stays null if the sheet was created without newInstance; then isCurrentSort is false for
     * every row and no option is highlighted.
     */
    private var currentSortId: String? = null

    /**
     * sharedViewModel resolves the instance owned by the host activity, so a selection written
     * here is visible to the screen that opened the sheet.
     */
    private val viewModel: BalanceSelectionViewModel by sharedViewModel()

    lateinit var binding: OptionsBottomsheetBinding

    /**
     * addItem only appends, so each call to setupSortOptions adds four more rows to this same
     * adapter.
     */
    private var adapter: ItemAdapter = ItemAdapter()

    companion object {
        // The id goes into the arguments Bundle rather than a field, so it is still there after
        // the system recreates the fragment.
        fun newInstance(currentSortId: String): SortBottomSheet = SortBottomSheet().apply {
            val bundle = Bundle()
            bundle.putString(
                "EXTRA_SORT_OPTION",
                currentSortId
            )
            setArguments(bundle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = OptionsBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setupSortOptions, because buildSortOption compares each row's id
        // against this value when picking its color.
        currentSortId = getArguments()?.getString("EXTRA_SORT_OPTION")
        binding.genericListItem.apply {
            showView()
            // The header has no image: both image slots are hidden so the title starts at the edge.
            setPrimaryImage(null)
            setSecondaryImage(null)
            setTitleText(context.createResourceText(R.string.sort, textSize = 3, textColor = 3))
            setExtraText(context.createResourceSubtitleText(R.string.sort_message, textStyle = 1, textColor = 2))
        }
        setupSortOptions()
    }

    private fun setupSortOptions() {
        setupRecyclerView()
        // Each row passes the same id to buildSortOption and to applySort, for example "2" for
        // option 2. If the two differ, the highlighted row and the stored selection no longer
        // match.
        adapter.addItem(
            GenericListItem(
                GenericListItemModel(
                    rowOneTextTitle = TextSource.CustomText(
                        texts = buildSortOption(
                            R.string.sort_option_1,
                            "1"
                        )
                    )
                )
            ) {
                applySort("1")
            }
        )
        adapter.addItem(
            GenericListItem(
                GenericListItemModel(
                    rowOneTextTitle = TextSource.CustomText(
                        texts = buildSortOption(
                            R.string.sort_option_2,
                            "2"
                        )
                    )
                )
            ) {
                applySort("2")
            }
        )
        adapter.addItem(
            GenericListItem(
                GenericListItemModel(
                    rowOneTextTitle = TextSource.CustomText(
                        texts = buildSortOption(
                            R.string.sort_option_3,
                            "3"
                        )
                    )
                )
            ) {
                applySort("3")
            }
        )
        adapter.addItem(
            GenericListItem(
                GenericListItemModel(
                    rowOneTextTitle = TextSource.CustomText(
                        texts = buildSortOption(
                            R.string.sort_option_4,
                            "4"
                        )
                    )
                )
            ) {
                applySort("4")
            }
        )
    }

    private fun setupRecyclerView() {
        // If the binding has no optionsList, nothing is configured here, and the rows added
        // afterwards are never displayed.
        binding.optionsList?.let { recyclerView: RecyclerView ->
            recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
            recyclerView.setAdapter(adapter)
            // This draws a 1dp line between rows, inset 16dp from both the start and end edges.
            // Each size is converted to pixels for the current screen density.
            recyclerView.addItemDecoration(
                DividerDecoration.create(
                    color = recyclerView.context.getColorCompat(
                        R.color.dividerColor
                    ),
                    size = recyclerView.resources.dpToPx(1),
                    startInset = recyclerView.resources.dpToPx(16),
                    endInset = recyclerView.resources.dpToPx(16),
                    orientation = RecyclerView.VERTICAL
                )
            )
        }
    }

    /**
     * The id reaches the view model before the sheet is dismissed, so observers get the new sort
     * even as the sheet closes.
     */
    private fun applySort(selectedId: String) {
        this.viewModel.setSelectedId(selectedId)
        dismiss()
    }

    /**
     * This returns a single SpannableText holding the resolved string. Its color is set one way
     * for the current option and another way for the rest.
     */
    private fun buildSortOption(stringRes: Int, sortId: String): List<SpannableText> {
        val sourceText = getString(stringRes)
        // the currently selected option is shown in a different color
        val spannableText = SpannableText(
            text = sourceText,
            color = if (this.isCurrentSort(sortId)) "333" else "111"
        )
        return listOf(spannableText)
    }

    /**
     * The comparison ignores case, and a null currentSortId never matches. For example, with
     * currentSortId "3", only the third row returns true.
     */
    private fun isCurrentSort(sortId: String): Boolean = sortId.equals(this.currentSortId, ignoreCase = true)
}
