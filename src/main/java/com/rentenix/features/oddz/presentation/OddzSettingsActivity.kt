/*
 * Shows and edits two swap settings, slippage tolerance and transaction deadline, in a screen with
 * two horizontal option lists. setupScreen inflates the binding, sets up the toolbar and the
 * lists, asks the view model to load, and then observes it. Each settings pair that arrives
 * rebuilds the terms row, the info and save actions, and both option lists, each ending with a
 * "custom" entry that reveals a text field. Preset taps and typed text go to the view model. Its
 * two error streams set the field error texts and decide whether saving is enabled.
 */
package com.rentenix.features.oddz.presentation

import app.generic.cards.GenericSelectionAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseActivity
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.HelperEditText
import app.ui.binding.ActivityOddzSettingsBinding
import app.velnemex.OddzSettingsViewModel
import decoration.SpacingItemDecoration
import app.wallet.util.bindText
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.dpToPx
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.normalize
import app.wallet.util.openCustomTab
import app.wallet.util.parseOrZero
import app.wallet.util.applyEnabledState as setButtonEnabled
import app.wallet.util.setOnClick
import app.wallet.util.showToast
import app.wallet.util.showView
import app.wallet.util.toIntOrZero
import infosheet.InfoBottomSheet
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.genericlist.GenericSelectionItemModel
import java.math.BigDecimal

class OddzSettingsActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_oddz_settings
    private lateinit var binding: ActivityOddzSettingsBinding

    private val viewModel: OddzSettingsViewModel by viewModel()

    // Position of the matching preset; when none matches, the trailing "custom" option is selected.
    private fun slippageIndex(slippageToleranceLabels: List<BigDecimal>, slippageTolerance: BigDecimal): Int {
        // BigDecimal equality is scale-sensitive, so the loaded value must equal the normalized
        // preset in both value and scale. The fallback 4 is the position of the custom entry that
        // setupSlippageOptions appends after its four presets.
        return slippageToleranceLabels.withIndex().firstOrNull { it.value.normalize() == slippageTolerance }?.index ?: 4
    }

    // Position of the matching preset; when none matches, the trailing "custom" option is selected.
    private fun deadlineIndex(deadlineLabels: List<Int>, transactionDeadline: Int): Int {
        // The fallback 1 is tied to the single preset in setupDeadlineOptions. For example, 10
        // gives index 0 and 15 gives index 1, the custom entry.
        return deadlineLabels.withIndex().firstOrNull { it.value == transactionDeadline }?.index ?: 1
    }

    /**
     * The binding must exist before the toolbar and lists touch it. The adapters are attached
     * before observing, so the first settings emission can submit into them.
     */
    override fun setupScreen() {
        inflateBinding()
        setupToolbar()
        setupRecyclerViews()
        loadSettings()
        observeViewModel()
    }

    private fun loadSettings() {
        viewModel.loadSettings()
    }

    private fun setupToolbar() {
        binding.toolbarContainer.apply {
            iconBack.setOnClick { onBackPressed() }
            title.bindText(R.string.oddz_setting.getString())
            subTitleRoot.hideView()
            secondaryLogo.hideView()
            secondaryLabel.hideView()
        }
    }

    private fun inflateBinding() {
        binding = ActivityOddzSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private val slippageAdapter: GenericSelectionAdapter by lazy { GenericSelectionAdapter() }
    private val deadlineAdapter: GenericSelectionAdapter by lazy { GenericSelectionAdapter() }
    private fun observeViewModel() {
        // Null emissions are ignored. Every non-null pair rebuilds the click handlers and both
        // option lists from scratch.
        viewModel.getSettings().observe(this) { ss -> ss?.let { bindSettings(it) } }
        viewModel.getSlippageError().observe(this) { isError ->
            isError?.let {
                binding.slippageCustomEditText.setErrorText(if (it) binding.getString(R.string.custom_slippage_error) else null)
                // Save is enabled only when neither flag is true, and the other stream's null
                // counts as no error. For example, slippage false with deadline still null enables
                // the button.
                binding.actionSave.setButtonEnabled(!it && viewModel.getDeadlineError().value != true)
            }
        }

        viewModel.getDeadlineError().observe(this) {
            it?.let { hasError ->
                binding.deadlineCustomEditText.setErrorText(if (hasError) binding.getString(R.string.custom_deadline_error) else null)
                // This mirrors the slippage observer, so whichever stream changes last
                // re-evaluates both flags.
                binding.actionSave.setButtonEnabled(!hasError && viewModel.getSlippageError().value != true)
            }
        }
    }

    private fun setupRecyclerViews() {
        // Both lists share this setup: horizontal layout, 16dp spacing between items, and no top
        // or bottom margin.
        fun setupRecycler(recyclerView: RecyclerView, adapter: GenericSelectionAdapter) {
            recyclerView.apply {
                val linearLayoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                layoutManager = linearLayoutManager
                this@apply.adapter = adapter
                addItemDecoration(
                    SpacingItemDecoration.create(
                        resources.dpToPx(16),
                        0,
                        topMargin = false,
                        bottomMargin = false
                    )
                )
            }
        }
        setupRecycler(binding.rvSlipToleranceValues, slippageAdapter)
        setupRecycler(binding.rvTransactionDeadlineValues, deadlineAdapter)
    }

    /**
     * The first value is the slippage tolerance and the second is the deadline in minutes, as
     * setupSlippageOptions and setupDeadlineOptions consume them.
     */
    private fun bindSettings(slippageAndDeadline: Pair<BigDecimal, Int>) {
        binding.oddzTerms.apply {
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_terms_accent))
            setTitleText(
                createResourceText(
                    this@OddzSettingsActivity,
                    R.string.oddz_terms_and_condition,
                    textSize = 2
                )
            )
            setTitleAligned(true)
            setOnClick {
                openCustomTab(
                    this@OddzSettingsActivity,
                    getStringRes(R.string.oddz_settings_terms_link)
                )
            }
        }

        binding.ivGaslessTransInfo.setOnClick {
            // A new bottom sheet is built and shown on every tap, with the description text
            // formatted from a string resource.
            InfoBottomSheet.newInstance(
                null,
                descriptionText = ItemTextConfig(
                    false,
                    spannableTexts = createTextParts(
                        this@OddzSettingsActivity,
                        getString(R.string.oddz_gasless_trans_info, "$5"),
                        secondTxt = "111"
                    )
                )
            ).let { sheet -> sheet.show(supportFragmentManager, sheet.tag) }
        }

        // The save call takes no arguments, so it stores whatever values updateSlippage and
        // updateDeadline last set. The toast appears right after the call, whatever the call's
        // outcome.
        binding.actionSave.setOnClick {
            viewModel.saveOddzPreferences()
            showToast(this, R.string.saved)
        }

        setupSlippageOptions(slippageAndDeadline.first)
        setupDeadlineOptions(slippageAndDeadline.second)
    }

    /**
     * Both custom fields share this setup: the field is shown with a hint, the initial text is
     * focused, a helper label is set, and a clear icon empties the text. Every later text change
     * is passed to onTextChanged.
     */
    private fun setupHelperInput(
        field: HelperEditText,
        initialText: String,
        hintRes: Int,
        labelRes: Int,
        onTextChanged: (String) -> Unit
    ) {
        field.showView()
        field.setHint(field.getStringRes(hintRes))
        field.setTextAndFocus(initialText)
        field.setHelperTextType(createText(field.getStringRes(labelRes)))
        field.showClearIcon {
            field.clearText()
        }
        field.setTextChangeListener(onTextChanged)
    }

    private fun showCustomDeadlineInput(deadline: Int) {
        val initialText = deadline.toString()
        val field: HelperEditText = binding.deadlineCustomEditText
        val hintRes = R.string.custom_deadline_hint
        val labelRes = R.string.custom_deadline
        setupHelperInput(
            field,
            initialText,
            hintRes,
            labelRes,
            onTextChanged = {
                viewModel.updateDeadline(it.toIntOrZero())
            }
        )
    }

    private fun showCustomSlippage(decimal: BigDecimal) {
        val initialText = decimal.toString()
        val field: HelperEditText = binding.slippageCustomEditText
        val hintRes = R.string.custom_slippage_hint
        val labelRes = R.string.custom_slippage
        setupHelperInput(
            field,
            initialText,
            hintRes,
            labelRes,
            onTextChanged = {
                viewModel.updateSlippage(it.parseOrZero())
            }
        )
    }

    private fun setupSlippageOptions(decimal: BigDecimal) {
        // The order and count of these four presets fix the custom entry at index 4, the value
        // slippageIndex falls back to.
        val slippageOptions = listOf(
            BigDecimal("0.1") to "0.1%",
            BigDecimal("0.5") to "0.5%",
            BigDecimal("1.0") to "1%",
            BigDecimal("3.0") to "3%"
        )
        val list = mutableListOf<GenericSelectionItemModel>()
        slippageOptions.forEach { (value, label) ->
            val configuration: GenericSelectionItemModel = GenericSelectionItemModel(
                label, background = "333",
            ) {
                // Picking a preset hides any open custom field and sends that preset's exact
                // BigDecimal.
                binding.slippageCustomEditText.hideView()
                viewModel.updateSlippage(value)
            }
            list.add(configuration)
        }

        list.add(
            GenericSelectionItemModel(
                this@OddzSettingsActivity.getString(R.string.custom), background = "333",
            ) {
                // The custom entry prefills the value passed in at bind time, not the most
                // recently typed text.
                showCustomSlippage(decimal)
            }
        )
        val selectedIndex = slippageIndex(slippageOptions.map { it.first }, decimal)
        slippageAdapter.submitList(list, selectedIndex)
        // A loaded value that matches no preset opens the custom field at once. For example, 2.0
        // gives index 4, and the field shows "2.0".
        if (selectedIndex == 4) {
            showCustomSlippage(decimal)
        }
    }

    private fun setupDeadlineOptions(
        deadline: Int
    ) {
        // With one preset, the custom entry lands at index 1, which matches the fallback in
        // deadlineIndex.
        val deadlineOptions = listOf(
            10 to "10 min"
        )
        val list = mutableListOf<GenericSelectionItemModel>()
        deadlineOptions.forEach { (minutes, label) ->
            val item = GenericSelectionItemModel(
                label, background = "333",
            ) {
                // Picking the preset hides the custom field and sends its minutes.
                binding.deadlineCustomEditText.hideView()
                viewModel.updateDeadline(minutes)
            }
            list.add(item)
        }

        list.add(
            GenericSelectionItemModel(
                getString(R.string.custom),
                background = "333"
            ) {
                showCustomDeadlineInput(deadline)
            }
        )
        val selectedIndex = deadlineIndex(deadlineOptions.map { it.first }, deadline)
        deadlineAdapter.submitList(
            list,
            selectedIndex
        )
        // A loaded deadline other than 10 opens the custom field at once. For example, 30 gives
        // index 1, and the field shows "30".
        if (selectedIndex == 1) {
            showCustomDeadlineInput(deadline)
        }
    }

    companion object
}
