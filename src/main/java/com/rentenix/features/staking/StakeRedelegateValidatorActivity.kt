/*
 * Lets the user pick the target validator for a redelegation and returns it to the calling screen.
 * The source validator and the full validator list come from the launch intent. The screen shows a
 * header with the validator count, followed by one row per validator. Typing in the search toolbar
 * rebuilds the list from a case-insensitive name filter, and clearing the search closes the
 * screen. Tapping the source validator shows a toast, while tapping any other validator sets it as
 * an OK result and finishes.
 */
package com.rentenix.features.staking

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentenix.R
import app.common.listitem.TextSource
import app.genericlist.GenericListItemModel
import app.staking.StakeValidators
import app.staking.navigation.StakeRedelegateValidatorNavigation
import app.ui.binding.ActivityStakeValidatorBinding
import app.ui.state.TextCleared
import com.rentenix.app.wallet.util.createStyledText
import app.wallet.util.getStringRes
import app.common.ui.toast
import staking.list.ValidatorListItem
import ui.base.BaseActivity
import ui.list.GenericListItem
import app.listadapter.ItemAdapter
import ui.list.LineDividerItem
import app.ui.list.ListItem
import ui.list.MarginLineDividerItem

internal class StakeRedelegateValidatorActivity : BaseActivity() {

    lateinit var binding: ActivityStakeValidatorBinding

    /**
     * Compared by contractAddress on every row tap to block redelegating to the same validator.
     */
    private lateinit var sourceValidator: StakeValidators.Validator

    /**
     * Holds the unfiltered list, so every search filters from the full set rather than from the
     * previous result.
     */
    private lateinit var validators: StakeValidators

    private val args: StakeRedelegateValidatorNavigation by lazy {
        StakeRedelegateValidatorNavigation.fromIntent(intent)
    }

    private val adapter: ItemAdapter by lazy { ItemAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_stake_validator

    /**
     * Both fields must be assigned before showValidators, because row clicks read sourceValidator
     * and filtering reads validators.
     */
    override fun setupScreen() {
        initBinding()
        setupSearch()
        sourceValidator = args.sourceValidator
        validators = args.validators
        setupList()
        showValidators(validators.validators)
    }

    private fun setupRecycler() = binding.rvCosmosValidators.run {
        layoutManager = LinearLayoutManager(this@StakeRedelegateValidatorActivity)
        adapter = this@StakeRedelegateValidatorActivity.adapter
    }

    private fun setupSearch() {
        binding.searchToolbar.run {
            setSearchData(getStringRes(R.string.search_validator))
            // Clearing the text finishes the activity with no result instead of restoring the full
            // list.
            setOnChangeListener { callback ->
                when (callback) {
                    is TextCleared -> finish()
                    else -> filterValidators(callback.text)
                }
            }
        }
    }

    /**
     * Matching lowercases both sides, so "node" matches "My Node". A null name becomes "", which
     * only matches an empty query, and an empty query matches every validator.
     */
    private fun filterValidators(query: String) {
        adapter.clear()

        val filteredByName = validators.validators.filter {
            (it.name ?: "").lowercase().contains(query.lowercase())
        }

        showValidators(filteredByName)
    }

    private fun setupList() {
        setupRecycler()
    }

    /**
     * The count header is submitted before the validator rows are built.
     */
    private fun showValidators(validators: List<StakeValidators.Validator>) {
        showCount(validators.size)
        buildItems(validators)
    }

    /**
     * The count is the size of the list passed in, so a search matching 3 validators shows 3, not
     * the full total.
     */
    private fun showCount(validatorsSize: Int) {
        val items = mutableListOf<ListItem<*>>()
        items.add(
            GenericListItem(
                GenericListItemModel(
                    title = TextSource.CustomText(
                        textStyle = 0,
                        texts = createStyledText(
                            context = this@StakeRedelegateValidatorActivity,
                            fullText = getString(R.string.validators_apend, validatorsSize.toString()),
                            textColor = "222",
                            isLink = true,
                        )
                    )
                )
            ),
        )
        items.add(MarginLineDividerItem())
        adapter.submitItems(items)
    }

    private fun buildItems(validators: List<StakeValidators.Validator>) {
        val items = mutableListOf<ListItem<*>>()

        validators.forEach {
            items.add(
                ValidatorListItem(it) {
                    // The tapped row's contractAddress is compared against the source validator's.
                    when (sourceValidator.contractAddress) {
                        it.contractAddress -> {
                            toast(
                                text = getString(R.string.error_same_validators),
                            )
                        }

                        else -> returnResult(it)
                    }
                },
            )
            // Every validator row is followed by a divider.
            items.add(LineDividerItem())
        }

        adapter.submit(items)
    }

    private fun initBinding() {
        binding = ActivityStakeValidatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The caller must read the validator from the "extra_redelegate_validator" key.
     */
    private fun returnResult(validator: StakeValidators.Validator) {
        Intent().apply {
            putExtra("extra_redelegate_validator", validator)
        }.also {
            setResult(RESULT_OK, it)
        }

        finish()
    }
}
