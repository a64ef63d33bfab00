/*
 * Shows a searchable list of staking validators for a Cosmos balance taken from the launching
 * intent, and opens a stake screen for the validator the user taps. setupScreen creates the
 * binding, reads the balance, wires the search toolbar and RecyclerView, asks the view model to
 * fetch, then observes its streams. The validators stream switches between progress bar, error
 * view and list, and clears the adapter on a non-empty success. The active and inactive streams
 * each append a titled section to that one adapter, and isEmpty replaces its rows with an empty
 * state. Search text goes back to the view model as a filter, so filtered results arrive through
 * the same observers.
 */
package com.rentenix.features.staking

import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import app.cosmos.CosmosBalance
import app.ui.binding.ActivityStakeValidatorBinding
import app.navigation2.ValidatorStakeDestination
import app.wallet.util.createTextParts
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.hide
import app.wallet.util.hideView
import app.wallet.util.show
import app.wallet.util.showView
import app.genericlist.GenericListItemModel
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.staking.navigation.StakeValidatorNavigation
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import app.staking.StakeValidators
import app.ui.state.StatusState
import app.ui.state.TextDeleted
import staking.list.ValidatorListItem
import ui.list.EmptyStateItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import staking.presentation.StakeValidatorViewModel

class StakeValidatorActivity : BaseActivity() {

    lateinit var binding: ActivityStakeValidatorBinding
    private val viewModel: StakeValidatorViewModel by viewModel()
    /**
     * Parsed from the intent on first access, which happens in setupScreen.
     */
    private val args: StakeValidatorNavigation by lazy { StakeValidatorNavigation.fromIntent(intent) }
    /**
     * Single adapter shared by both validator sections and the empty state, so each show method
     * adds to or clears the same rows.
     */
    private val adapter by lazy { ItemAdapter() }
    /**
     * Set in setupScreen before any row exists, so openStakeSheet can read it without hitting an
     * uninitialised lateinit.
     */
    private lateinit var cosmosBalance: CosmosBalance

    override fun getLayoutId() = R.layout.activity_stake_validator

    /**
     * The binding must be inflated before the toolbar and RecyclerView are set up, since both go
     * through it.
     */
    override fun setupScreen() {
        inflateLayout()
        cosmosBalance = args.cosmosBalance
        setupToolbar()
        setupContent()
        loadValidators()
        observeViewModel()
    }

    private fun inflateLayout() {
        this.binding = ActivityStakeValidatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeViewModel() {
        viewModel.validators.observe(this) {
            when (it) {
                is OperationResult.Success -> {
                    // The adapter is cleared only when the list has entries, so a null or empty
                    // success keeps the rows already shown.
                    if (it.data?.validators?.isNotEmpty() == true) {
                        adapter.clear()
                    }
                }
                is OperationResult.ErrorCode -> {
                    showError(it.errorCode)
                }
                is OperationResult.Empty -> {
                    // Empty hides the error view and progress bar and shows the list.
                    showLoading()

                }
                is OperationResult.Initial -> {
                    // Initial shows the no-network state, whose retry fetches again.
                    showGenericError()
                }
                is OperationResult.Idle -> {
                    // Idle shows the progress bar and hides the list and the error view.
                    showContent()
                }
                else -> Unit
            }
        }

        viewModel.activeValidators.observe(this) {
            when (it) {
                is OperationResult.Success -> {
                    // An empty section adds nothing, not even its header.
                    if (it.data.isNotEmpty()) {
                        showCurrentlyStaking(it.data)
                    }
                }
                else -> Unit
            }
        }

        viewModel.inactiveValidators.observe(this) {
            when (it) {
                is OperationResult.Success -> {
                    if (it.data.isNotEmpty()) {
                        showAllValidators(it.data)
                    }
                }
                else -> Unit
            }
        }

        // Only true is acted on, and a false value leaves the screen as it is.
        viewModel.isEmpty.observe(this) {
            if (it) showValidators()
        }
    }

    /**
     * Appends a header, a divider, then one row and one divider per validator; for 3 validators
     * that is 2 + 3 × 2 = 8 items with the header ending in "(3)".
     */
    private fun showCurrentlyStaking(validators: List<StakeValidators.Validator>) {
        val items = mutableListOf<ListItem<*>>()
        items.add(
            GenericListItem(
                GenericListItemModel(
                    title = TextSource.CustomText(
                        textStyle = 0,
                        texts = createTextParts(
                            getString(R.string.currently_staking) + " (${validators.size})",
                            "222",
                            true
                        )
                    )
                )
            )

        )
        items.add(MarginLineDividerItem())

        for (validator in validators) {
            items.add(
                ValidatorListItem(
                    validator,
                    onClick = {
                        onValidatorSelected(it)
                    }
                )
            )
            items.add(MarginLineDividerItem())

        }

        // Appended after whatever rows are already present, so the order of the two sections
        // depends on which stream emits first.
        adapter.addItems(items)
    }

    /**
     * Same layout as showCurrentlyStaking, with the all-validators header and count.
     */
    private fun showAllValidators(validators: List<StakeValidators.Validator>) {
        val items = mutableListOf<ListItem<*>>()
        items.add(
            GenericListItem(
                GenericListItemModel(
                    title = TextSource.CustomText(
                        textStyle = 0,
                        texts = createTextParts(
                            getString(R.string.all_validators) + " (${validators.size})",
                            "222",
                            true
                        )
                    )
                )
            )

        )
        items.add(MarginLineDividerItem())

        for (validator in validators) {
            items.add(
                ValidatorListItem(
                    validator,
                    onClick = {
                        onValidatorSelected(it)
                    }
                )
            )
            items.add(MarginLineDividerItem())

        }

        adapter.addItems(items)
    }

    private fun setupContent() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.rvCosmosValidators.apply {
            // The layout manager must be set for the RecyclerView to lay out any rows.
            layoutManager = LinearLayoutManager(this@StakeValidatorActivity)
            adapter = this@StakeValidatorActivity.adapter
        }

    }

    private fun setupToolbar() {
        binding.searchToolbar.setTitle(binding.searchToolbar.getStringRes(R.string.screen_title_validators))
        // Deleting the search text leaves the screen through onBackPressed, and any other change
        // is sent to the view model as a filter query.
        binding.searchToolbar.setOnChangeListener {
            if (it is TextDeleted) {
                onBackPressed()
            } else {
                viewModel.filterValidators(it.text)
            }
        }
    }

    private fun onValidatorSelected(validator: StakeValidators.Validator) {
        openStakeSheet(validator)
    }

    /**
     * Starts the stake screen with the tapped validator and the balance this screen received.
     */
    private fun openStakeSheet(validator: StakeValidators.Validator) {
        ValidatorStakeDestination(
            validator,
            cosmosBalance
        ).start(this)
    }

    private fun showLoading() {
        binding.genericErrorView.hideView()
        binding.progressBar.hide()
        binding.rvCosmosValidators.show()
    }

    /**
     * Maps the error code to a message resource, and its retry button calls loadValidators again.
     */
    private fun showError(errorCode: Int) {
        binding.progressBar.hideView()
        binding.rvCosmosValidators.hideView()
        binding.genericErrorView.showView()
        binding.genericErrorView.setConfig(
            StatusState.Error(
                titleId = getErrorMessageRes(errorCode),
                onClick = {
                    loadValidators()
                }
            )
        )
    }

    private fun loadValidators() {
        viewModel.fetchValidators()
    }

    private fun showGenericError() {
        binding.progressBar.hideView()
        binding.rvCosmosValidators.hideView()
        binding.genericErrorView.showView()
        binding.genericErrorView.setConfig(
            StatusState.NoNetwork(
                onClick = {
                    loadValidators()
                }
            )
        )
    }

    /**
     * Shows the list, then replaces all its rows with a single no-results item.
     */
    private fun showValidators() {
        binding.genericErrorView.hideView()
        binding.progressBar.hide()
        binding.rvCosmosValidators.showView()
        showEmptyState()
    }

    private fun showContent() {
        binding.progressBar.show()
        binding.genericErrorView.hideView()
        binding.rvCosmosValidators.hide()
    }

    /**
     * Clearing first means no section rows remain next to the empty state.
     */
    private fun showEmptyState() {
        adapter.clear()
        adapter.add(
            EmptyStateItem(
                Logo.DrawableResLogo(R.drawable.ic_empty_validator),
                TextSource.DefaultText(getString(R.string.no_results_found))
            )
        )
    }
}
