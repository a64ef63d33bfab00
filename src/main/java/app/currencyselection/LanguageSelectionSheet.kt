/*
 * Shows a bottom sheet that lists seven languages and puts a check icon on the row whose value
 * matches the language passed to newInstance. The value travels from the arguments bundle into
 * currentLanguage, which checkIconFor reads while populateLanguages builds the rows. Tapping a row
 * sends a "LANGUAGE" event with that row's value through the LanguageEventViewModel shared with
 * the host, and then closes the sheet. The binding has to be inflated in onCreateView before
 * onViewCreated fills in the header and the list.
 */
package app.currencyselection

import app.listadapter.ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import app.ui.binding.OptionsBottomsheetBinding
import app.wallet.util.createMessageText
import app.wallet.util.createTitleText
import app.wallet.util.dpToPx
import app.wallet.util.getColorCompat
import app.wallet.util.showView
import com.rentenix.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import decoration.DividerDecoration
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.list.GenericImageListItem

class LanguageSelectionSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Key under which newInstance stores the current language and currentLanguage reads it
         * back.
         */
        private const val EXTRA_CURRENT_LANGUAGE = "EXTRA_CURRENT_LANGUAGE"

        /**
         * Puts the value in the fragment arguments rather than a field, so the framework restores
         * it when the sheet is recreated.
         */
        fun newInstance(currentLanguage: String): LanguageSelectionSheet {
            return LanguageSelectionSheet().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_CURRENT_LANGUAGE, currentLanguage)
                }
            }
        }
    }

    /**
     * Koin's sharedViewModel resolves the host activity's instance, so the event posted here
     * reaches observers of that same instance outside this sheet.
     */
    private val viewModel: LanguageEventViewModel by sharedViewModel()
    /**
     * Read lazily on first use. It is null when the sheet was created without newInstance, and
     * then isCurrentLanguage is false for every row, so no check icon shows.
     */
    private val currentLanguage: String? by lazy { arguments?.getString(EXTRA_CURRENT_LANGUAGE) }

    private val adapter = ItemAdapter()

    /**
     * Assigned in onCreateView. Touching it before then throws, which is why all list setup waits
     * for onViewCreated.
     */
    lateinit var binding: OptionsBottomsheetBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = OptionsBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The header reuses a generic list-item view, made visible here, with its title and
        // message built from string resources.
        binding.genericListItem.apply {
            showView()
            // The header has no image: both image slots are hidden so the title starts at the edge.
            setPrimaryImage(null)
            setSecondaryImage(null)
            setTitleText(context.createTitleText(R.string.language_selection_title, textStyle = 3, textColor = 3))
            setExtraText(context.createMessageText(R.string.language_selection_message, textStyle = 1, textColor = 2))
        }
        // Runs only after the header is set up, because populateLanguages and setupRecyclerView
        // both reach into the inflated binding.
        populateLanguages()
    }

    /**
     * Each row uses one literal for both its check test and its click, so the value that marks a
     * row is the same value that row sends. For example, a current language of "english" checks
     * the first row, and tapping it posts "English".
     */
    private fun populateLanguages() {
        setupRecyclerView()
        // List order sets the display order, with English first and French last.
        val items = arrayListOf(
            GenericImageListItem(
                genericListItemModel = GenericListItemModel(
                    rowOneTextTitle = TextSource.DefaultText(getString(R.string.language_english_title)),
                    rowTwoTextTitle = TextSource.DefaultText(getString(R.string.language_english_sub_title))
                ),
                secondaryItemLogo = checkIconFor("English"),
                onItemClick = {
                    saveLanguage("English")
                }
            ),
            GenericImageListItem(
                genericListItemModel = GenericListItemModel(
                    rowOneTextTitle = TextSource.DefaultText(getString(R.string.language_hindi_title)),
                    rowTwoTextTitle = TextSource.DefaultText(getString(R.string.language_hindi_sub_title))
                ),
                secondaryItemLogo = checkIconFor("हिन्दी"),
                onItemClick = {
                    saveLanguage("हिन्दी")
                }
            ),
            GenericImageListItem(
                genericListItemModel = GenericListItemModel(
                    rowOneTextTitle = TextSource.DefaultText(getString(R.string.language_chinese_title)),
                    rowTwoTextTitle = TextSource.DefaultText(getString(R.string.language_chinese_sub_title))
                ),
                secondaryItemLogo = checkIconFor("中文"),
                onItemClick = {
                    saveLanguage("中文")
                }
            ),
            GenericImageListItem(
                genericListItemModel = GenericListItemModel(
                    rowOneTextTitle = TextSource.DefaultText(getString(R.string.language_vietnam_title)),
                    rowTwoTextTitle = TextSource.DefaultText(getString(R.string.language_vietnam_sub_title))
                ),
                secondaryItemLogo = checkIconFor("Tiếng Việt"),
                onItemClick = {
                    saveLanguage("Tiếng Việt")
                }
            ),
            GenericImageListItem(
                genericListItemModel = GenericListItemModel(
                    rowOneTextTitle = TextSource.DefaultText(getString(R.string.language_turkish_title)),
                    rowTwoTextTitle = TextSource.DefaultText(getString(R.string.language_turkish_sub_title))
                ),
                secondaryItemLogo = checkIconFor("Türk"),
                onItemClick = {
                    saveLanguage("Türk")
                }
            ),
            GenericImageListItem(
                genericListItemModel = GenericListItemModel(
                    rowOneTextTitle = TextSource.DefaultText(getString(R.string.language_russian_title)),
                    rowTwoTextTitle = TextSource.DefaultText(getString(R.string.language_russian_sub_title))
                ),
                secondaryItemLogo = checkIconFor("русский"),
                onItemClick = {
                    saveLanguage("русский")
                }
            ),
            GenericImageListItem(
                genericListItemModel = GenericListItemModel(
                    rowOneTextTitle = TextSource.DefaultText(getString(R.string.language_french_title)),
                    rowTwoTextTitle = TextSource.DefaultText(getString(R.string.language_french_sub_title))
                ),
                secondaryItemLogo = checkIconFor("français"),
                onItemClick = {
                    saveLanguage("français")
                }
            ),
        )
        // Hands the finished rows to the adapter that setupRecyclerView has just attached, so they
        // render straight away.
        adapter.setItems(items)
    }

    /**
     * Called once per populateLanguages call. Each call adds another item decoration to the list.
     */
    private fun setupRecyclerView() {
        val recyclerView = binding.optionsList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // Draws dividers between rows in dividerColor. The sizes are given in dp and converted to
        // pixels through dpToPx.
        recyclerView.addItemDecoration(
            DividerDecoration.create(
                recyclerView.context.getColorCompat(R.color.dividerColor),
                recyclerView.resources.dpToPx(1),
                recyclerView.resources.dpToPx(16),
                endInset = recyclerView.resources.dpToPx(16),
                orientation = 1
            )
        )
    }

    /**
     * Posts before dismissing, so the choice is sent even though the sheet closes right away. The
     * sheet itself saves nothing; whoever observes the event handles the choice.
     */
    private fun saveLanguage(language: String) {
        viewModel.postEvent("LANGUAGE", language)
        dismiss()
    }

    /**
     * Returns null for every row that is not current, which leaves that row without a secondary
     * logo.
     */
    private fun checkIconFor(languageValue: String): Logo? {
        return if (languageValue.isCurrentLanguage()) Logo.DrawableResLogo(R.drawable.ic_check) else null
    }

    /**
     * Compares without regard to case, so "FRANÇAIS" matches the "français" row. A null
     * currentLanguage never equals a non-null string.
     */
    private fun String.isCurrentLanguage(): Boolean {
        return currentLanguage.equals(this, ignoreCase = true)
    }
}
