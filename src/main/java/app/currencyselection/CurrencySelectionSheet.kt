/*
 * Shows a bottom sheet listing four fixed currencies and reports the one the user taps.
 * onCreateView inflates the binding, and onViewCreated fills the header and then calls
 * populateCurrencies, which wires the list and adds one row per currency. Each row's click handler
 * passes that currency's resolved string to saveCurrency, which posts it to the shared view model
 * under the "CURRENCY" key and closes the sheet.
 */
package app.currencyselection

import app.listadapter.ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.OptionsBottomsheetBinding
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import decoration.DividerDecoration
import app.genericlist.GenericListItemModel
import ui.list.GenericListItem
import app.common.listitem.TextSource
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.wallet.util.createResourceTextFont
import app.wallet.util.createResourceTextFontIcons
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.showView
class CurrencySelectionSheet: BottomSheetDialogFragment() {
    /**
     * Attached to the list in setupRecyclerView before populateCurrencies adds any rows to it.
     */
    private var currencyAdapter: ItemAdapter = ItemAdapter()
    /**
     * Obtained with Koin's sharedViewModel, so the instance belongs to the host activity and other
     * screens using that activity's view model can receive the posted event.
     */
    private val viewModel: LanguageEventViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView, so setupRecyclerView, populateCurrencies and onViewCreated may
     * only read it after that call.
     */
    lateinit var binding: OptionsBottomsheetBinding

    /**
     * The posted value is the localized string resolved from the tapped row's resource, the same
     * text shown as that row's title, so receivers get the display label rather than a separate
     * code. Dismissing right after posting closes the sheet on the first tap.
     */
    private fun saveCurrency(currency: String) {
        viewModel.postEvent("CURRENCY", currency)
        dismiss()
    }

    private fun populateCurrencies() {
        // Runs first so the adapter is attached to the list before the rows below are added.
        setupRecyclerView()

        // Rows appear in the order they are added: USD, INR, yuan, then dong. Each row pairs a
        // title and a description resource, and its click lambda resolves the title resource again
        // to pass to saveCurrency.
        currencyAdapter.addItem(
            GenericListItem(
                GenericListItemModel(
                    id = 0L,
                    titleTextSource = TextSource.DefaultText(
                        getString(R.string.currency_usd)
                    ),
                    descriptionTextSource = TextSource.DefaultText(
                        getString(R.string.currency_usd_desc)
                    ),
                )
            ) {
                saveCurrency(getString(R.string.currency_usd))
            }
        )

        currencyAdapter.addItem(
            GenericListItem(
                GenericListItemModel(
                    id = 0L,
                    titleTextSource = TextSource.DefaultText(
                        getString(R.string.currency_inr)
                    ),
                    descriptionTextSource = TextSource.DefaultText(
                        getString(R.string.currency_inr_desc)
                    ),
                )
            ) {
                saveCurrency(getString(R.string.currency_inr))
            }
        )

        currencyAdapter.addItem(
            GenericListItem(
                GenericListItemModel(
                    id = 0L,
                    titleTextSource = TextSource.DefaultText(
                        getString(R.string.currency_yuan)
                    ),
                    descriptionTextSource = TextSource.DefaultText(
                        getString(R.string.currency_yuan_desc)
                    ),
                )
            ) {
                saveCurrency(getString(R.string.currency_yuan))
            }
        )

        currencyAdapter.addItem(
            GenericListItem(
                GenericListItemModel(
                    id = 0L,
                    titleTextSource = TextSource.DefaultText(
                        getString(R.string.currency_dong)
                    ),
                    descriptionTextSource = TextSource.DefaultText(
                        getString(R.string.currency_dong_desc)
                    ),
                )
            ) {
                saveCurrency(getString(R.string.currency_dong))
            }
        )
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.optionsList
        // A LinearLayoutManager built from only a context lays the rows out in a single vertical
        // column.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = currencyAdapter
        // Dividers are 1dp thick and inset 16dp from each side, with every dp value converted to
        // pixels through the list's own resources.
        recyclerView.addItemDecoration(
            DividerDecoration.create(
                color = recyclerView.context.getColorCompat(R.color.dividerColor),
                size = dpToPx(recyclerView.resources, 1),
                startInset = dpToPx(recyclerView.resources, 16),
                endInset = dpToPx(recyclerView.resources, 16),
                orientation = 1,
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = OptionsBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header row is made visible, then given a multi-line title and a multi-line message,
        // both from string resources.
        binding.genericListItem.showView()
        // The header has no image: both image slots are hidden so the title starts at the edge.
        binding.genericListItem.setPrimaryImage(null)
        binding.genericListItem.setSecondaryImage(null)
        binding.genericListItem.setTitleText(
            binding.genericListItem.context.createResourceTextFont(
                resId = R.string.currency_selection_title,
                textFont = 3,
                isSingleLine = false,
            )
        )
        binding.genericListItem.setExtraText(
            binding.genericListItem.context.createResourceTextFontIcons(
                resId = R.string.currency_selection_message,
                textFont = 1,
                isSingleLine = false,
            )
        )

        // Called after the header is set up, when binding already holds the inflated view.
        populateCurrencies()
    }
}
