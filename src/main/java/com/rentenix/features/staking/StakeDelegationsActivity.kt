/*
 * Shows the user's stake delegations for one asset and lets them pick one to redelegate.
 * setupScreen inflates the layout, sets up the toolbar, attaches the adapter, subscribes to the
 * view model's delegations LiveData and then asks for a fetch. Each result is routed through
 * handleState: Idle shows the spinner, ErrorCode shows a retryable error, and Success shows either
 * a list or an empty state. The progress, list, error, empty and stake-now views are toggled
 * together, so each show method sets every one of them.
 */
package com.rentenix.features.staking

import androidx.recyclerview.widget.LinearLayoutManager
import com.rentenix.R
import app.common.listitem.TextSource
import app.cosmos.CosmosBalance
import app.genericlist.GenericListItemModel
import app.network.OperationResult
import app.staking.navigation.StakeDelegationsNavigation
import app.staking.navigation.StakeRedelegationNavigation
import app.staking.navigation.StakeValidatorNavigation
import app.ui.binding.CosmosDelegationsBinding
import app.ui.state.StatusState
import app.wallet.util.getErrorMessageRes
import com.rentenix.app.wallet.util.createStyledText
import app.wallet.util.hide
import app.wallet.util.hideView
import app.wallet.util.show
import app.wallet.util.showView
import staking.list.CosmosRewardClaimItem
import staking.presentation.ClaimReward
import staking.presentation.CosmosDelegationsViewModel
import ui.base.BaseActivity
import ui.list.GenericListItem
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import ui.list.MarginLineDividerItem
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class StakeDelegationsActivity : BaseActivity() {

    /**
     * Assigned in setupBinding, so reading it before setupScreen has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CosmosDelegationsBinding

    private val viewModel: CosmosDelegationsViewModel by viewModel()

    /**
     * Parsed from the intent on first access, which happens only when a delegation row is tapped.
     */
    private val args: StakeDelegationsNavigation by lazy { StakeDelegationsNavigation.fromIntent(intent) }

    /**
     * One adapter instance is shared by setupRecycler, which attaches it, and showDelegations,
     * which fills it.
     */
    private val adapter: ItemAdapter by lazy { ItemAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_cosmos_delegations

    /**
     * Order matters: the toolbar comes from the binding, and the recycler and observer are set up
     * before fetchDelegations so the first result has somewhere to go.
     */
    override fun setupScreen() {
        setupBinding()
        setSupportActionBar(binding.toolbarContainer.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.title_my_delegations)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        setupList()
        observeState()
        viewModel.fetchDelegations()
    }

    private fun showContent() {
        binding.progressBar.hide()
        binding.rvRewardDelegators.show()
        binding.genericErrorView.hideView()
        binding.tvNoStakesFound.hide()
        binding.bStakeNow.hide()
    }

    private fun setupBinding() {
        binding = CosmosDelegationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeState() {
        viewModel.delegations.observe(this, ::handleState)
    }

    /**
     * Any other result type is ignored, so the views keep whatever state they last had.
     */
    private fun handleState(state: OperationResult<Pair<ClaimReward, CosmosBalance>>) {
        when (state) {
            is OperationResult.Success -> showDelegations(state.data)
            is OperationResult.Idle -> showProgress()
            is OperationResult.ErrorCode -> showError(state.errorCode)
            else -> Unit
        }
    }

    private fun setupRecycler() = binding.rvRewardDelegators.run {
        layoutManager = LinearLayoutManager(this@StakeDelegationsActivity)
        adapter = this@StakeDelegationsActivity.adapter
    }

    private fun setupList() {
        setupRecycler()
    }

    /**
     * A success with no delegations goes to the empty state using the balance carried in the
     * result pair, not the intent's balance.
     */
    private fun showDelegations(data: Pair<ClaimReward, CosmosBalance>) = with(data) {
        if (first.delegation.delegations.isEmpty()) {
            showRewards(second)
            return@with
        }
        showContent()

        // Two delegations give six items: a header, a divider, then a row and a divider for each
        // delegation.
        val items = mutableListOf<ListItem<*>>()
        items.add(
            GenericListItem(
                GenericListItemModel(
                    title = TextSource.CustomText(
                        textStyle = 0,
                        texts = createStyledText(
                            context = this@StakeDelegationsActivity,
                            fullText = getString(R.string.select_from_below_to_redelegate),
                            textColor = "222",
                            isLink = true,
                        )
                    )
                )
            ),
        )
        items.add(MarginLineDividerItem())
        first.delegation.delegations.forEach { delegation ->
            items.add(
                CosmosRewardClaimItem(
                    delegation = delegation,
                    enableNavigation = true,
                ) {
                    // The redelegation screen gets the balance from the launch intent, while the
                    // empty state uses the balance from the fetched result.
                    StakeRedelegationNavigation(delegation, args.assetBalance).start(this@StakeDelegationsActivity)
                }
            )
            items.add(MarginLineDividerItem())
        }
        adapter.submitItems(items)
    }

    /**
     * The generic error view is reused in its empty configuration, and its action opens validator
     * selection for staking.
     */
    private fun showEmptyState(
        assetBalance: CosmosBalance,
    ) {
        binding.apply {
            progressBar.hide()
            rvRewardDelegators.hide()
            tvNoStakesFound.show()
            bStakeNow.hideView()
            genericErrorView.run {
                showView()
                setConfig(StatusState.EmptyState(R.string.empty) { openStakeDetails(assetBalance) })
            }
        }
    }

    /**
     * The retry action calls fetchDelegations again, and the new result comes back through the
     * same handleState observer.
     */
    private fun showError(errorRes: Int) {
        binding.apply {
            progressBar.hide()
            rvRewardDelegators.hide()
            tvNoStakesFound.hide()
            bStakeNow.hide()
            genericErrorView.run {
                showView()
                setConfig(
                    StatusState.Error(
                        getErrorMessageRes(errorRes),
                        onClick = viewModel::fetchDelegations,
                    )
                )
            }
        }
    }

    /**
     * Only the spinner is visible while a fetch is in flight.
     */
    private fun showProgress() {
        binding.apply {
            progressBar.show()
            rvRewardDelegators.hide()
            genericErrorView.hideView()
            tvNoStakesFound.hide()
            bStakeNow.hide()
        }
    }

    private fun openStakeDetails(
        assetBalance: CosmosBalance,
    ) {
        StakeValidatorNavigation(assetBalance).start(this)
    }

    /**
     * Passes straight through to showEmptyState.
     */
    private fun showRewards(assetBalance: CosmosBalance) {
        showEmptyState(assetBalance)
    }
}
