/*
 * Shows the user's staking delegations as a list, driven by the view model's delegations stream of
 * Resource states. initView sets up the toolbar, the error view's reload callback and the list
 * adapter, starts observing, and then requests the first load. The error view's reload requests
 * the same load again. Each state sets the visibility of the same five views: progress bar,
 * content group, error view, empty text and stake button. A non-empty result fills the list with
 * one clickable row per delegation that opens its details, while an empty result offers a button
 * to the validators screen.
 */
package com.rentenix.ui.staking

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.base.activity.BaseActivity
import com.rentenix.base.adapter.DividerItem
import com.rentenix.core.Resource
import com.rentenix.data.model.response.CosmosBalance
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.staking.items.DelegationItem
import com.rentenix.ui.staking.navigation.DelegationDetailsNavigation
import com.rentenix.ui.staking.navigation.StakeDelegationsNavigation
import com.rentenix.ui.staking.navigation.StakeValidatorsNavigation
import com.rentenix.ui.staking.presentation.ClaimReward
import com.rentenix.ui.staking.presentation.CosmosDelegationsViewModel
import app.wallet.util.hide
import app.wallet.util.setOnClick
import app.wallet.util.show
import com.fueled.reclaim.ItemsViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class StakeDelegationsActivity : BaseActivity(), ErrorView.ReloadListener {

    private val viewModel: CosmosDelegationsViewModel by viewModel()
    /**
     * Read lazily from the launching intent. Its balance goes to the details screen, while the
     * empty view uses the balance that came with the loaded result.
     */
    private val args by lazy { StakeDelegationsNavigation.fromIntent(intent) }
    private val delegationAdapter by lazy { ItemsViewAdapter() }

    override fun layoutId(): Int = R.layout.activity_cosmos_delegations

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.apply {
            title = getString(R.string.title_my_delegations)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // The adapter, the reload listener and the observer are set up before the load is
        // requested, so the first state that arrives has views to act on.
        setUi()
        observe()
        viewModel.loadDelegations()
    }

    override fun onReloadData() {
        viewModel.loadDelegations()
    }

    private fun observe() {
        // The observer is bound to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        viewModel.delegations.observe(this, Observer { response ->
            when (response) {
                is Resource.Success -> showDelegations(response.data)
                is Resource.Loading -> showLoading()
                is Resource.Error -> showErrorView()
            }
        })
    }

    private fun setUi() {
        findViewById<ErrorView>(ViewIds.errorView).setReloadListener(this)
        setAdapter()
    }

    private fun setAdapter() {
        findViewById<RecyclerView>(ViewIds.rvRewardDelegators).run {
            layoutManager = LinearLayoutManager(this@StakeDelegationsActivity)
            adapter = delegationAdapter
        }
    }

    private fun showDelegations(pair: Pair<ClaimReward, CosmosBalance>) {
        // An empty result returns early and leaves the adapter's previous items in place. They
        // stay out of view because the empty view hides the content group.
        if (pair.first.rewards.delegations.isEmpty()) {
            handleEmptyView(pair.second)
            return
        }

        hideLoading()
        // This replaces the whole list with two items per delegation. For example, 3 delegations
        // give 6 items, and the list ends with a divider.
        delegationAdapter.replaceItems(mutableListOf<Any>().apply {
            pair.first.rewards.delegations.forEach { delegation ->
                add(
                    DelegationItem(delegation, isHighlightedLine = true) {
                        DelegationDetailsNavigation(delegation, args.balance).navigate(this@StakeDelegationsActivity)
                    }
                )
                add(DividerItem())
            }
        })
    }

    private fun handleEmptyView(cosmosBalance: CosmosBalance) {
        showEmptyView()
        // The listener is set again each time an empty result arrives, and the newest balance
        // replaces the earlier one.
        findViewById<Button>(ViewIds.bStakeNow).setOnClick {
            goToStakeValidatorsScreen(cosmosBalance)
        }
    }

    private fun goToStakeValidatorsScreen(cosmosBalance: CosmosBalance) {
        StakeValidatorsNavigation(cosmosBalance).navigate(this)
    }

    /**
     * Each of the four state helpers sets all five views. Whichever state arrives last fully
     * decides what is visible, and hideLoading acts as the content state.
     */
    private fun showEmptyView() {
        findViewById<ProgressBar>(ViewIds.progressBar).hide()
        findViewById<Group>(ViewIds.groupContent).hide()
        findViewById<ErrorView>(ViewIds.errorView).hide()
        findViewById<TextView>(ViewIds.tvNoStakesFound).show()
        findViewById<Button>(ViewIds.bStakeNow).show()
    }

    private fun showErrorView() {
        findViewById<ProgressBar>(ViewIds.progressBar).hide()
        findViewById<Group>(ViewIds.groupContent).hide()
        findViewById<ErrorView>(ViewIds.errorView).show()
        findViewById<TextView>(ViewIds.tvNoStakesFound).hide()
        findViewById<Button>(ViewIds.bStakeNow).hide()
    }

    private fun showLoading() {
        findViewById<ProgressBar>(ViewIds.progressBar).show()
        findViewById<Group>(ViewIds.groupContent).hide()
        findViewById<ErrorView>(ViewIds.errorView).hide()
        findViewById<TextView>(ViewIds.tvNoStakesFound).hide()
        findViewById<Button>(ViewIds.bStakeNow).hide()
    }

    private fun hideLoading() {
        findViewById<ProgressBar>(ViewIds.progressBar).hide()
        findViewById<Group>(ViewIds.groupContent).show()
        findViewById<ErrorView>(ViewIds.errorView).hide()
        findViewById<TextView>(ViewIds.tvNoStakesFound).hide()
        findViewById<Button>(ViewIds.bStakeNow).hide()
    }
}
