/*
 * Lists the staking validators for the Cosmos balance passed in the launching intent, and opens
 * the delegate screen when one is tapped. setUi reads the navigation arguments, sets up the
 * toolbar and list, asks the view model to load validators, then observes its Resource stream.
 * Loading, Completed and Error each switch which of the progress bar, error view and content view
 * is visible, and Success rebuilds the list items. The error view's reload callback repeats the
 * same load.
 */
package com.rentenix.ui.staking

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.fueled.reclaim.ItemsViewAdapter
import com.rentenix.R
import com.rentenix.base.activity.BaseActivity
import com.rentenix.base.items.BaseItem
import com.rentenix.base.items.DividerItem
import com.rentenix.core.Resource
import com.rentenix.core.navigation.StakeDelegateNavigation
import com.rentenix.data.model.response.CosmosBalance
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.staking.domain.entity.StakeValidators
import com.rentenix.ui.staking.items.ValidatorBalanceItem
import com.rentenix.ui.staking.items.ValidatorItem
import com.rentenix.ui.staking.navigation.StakeValidatorsNavigation
import com.rentenix.ui.staking.presentation.StakeValidatorViewModel
import com.rentenix.util.LayoutUtils
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.widget.ProgressBar
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StakeValidatorActivity : BaseActivity(), ErrorView.ReloadListener {

    private val validatorAdapter: ItemsViewAdapter by lazy {
        ItemsViewAdapter()
    }
    private val viewModel: StakeValidatorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<StakeValidatorViewModel>()
    }
    private val args: StakeValidatorsNavigation by lazy {
        StakeValidatorsNavigation.fromIntent(intent)
    }
    /**
     * Assigned at the start of setUi; every list item and the delegate navigation read it, so
     * touching it before setUi runs throws.
     */
    private lateinit var cosmosBalance: CosmosBalance
    /**
     * These getters call findViewById on every access instead of caching the view.
     */
    private val rvCosmosValidators get() = findViewById<RecyclerView>(R.id.rvCosmosValidators)
    private val errorView get() = findViewById<ErrorView>(R.id.errorView)
    private val tvNoOfValidators get() = findViewById<TextView>(R.id.tvNoOfValidators)
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
    private val cosmosValidatorsContentView get() = findViewById<View>(R.id.cosmosValidatorsContentView)

    override fun layoutId(): Int {
        return R.layout.activity_stake_validator
    }

    override fun setUi() {
        // Must be assigned before observe() can deliver a Success, because setValidators hands
        // this balance to the items.
        cosmosBalance = args.cosmosBalance
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            title = getString(R.string.screen_title_validators)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        initView()
        fetchValidators()
        observe()
    }

    override fun onReloadData() {
        viewModel.fetchValidators()
    }

    private fun fetchValidators() {
        viewModel.fetchValidators()
    }

    private fun observe() {
        viewModel.validators.observe(this, Observer {
            // Success only fills the list and changes no visibility; the content view appears only
            // when Completed arrives.
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Completed -> hideLoading()
                is Resource.Success -> setValidators(it.value)
                is Resource.Error -> handleError()
            }
        })
    }

    private fun setAdapter() {
        rvCosmosValidators.layoutManager = LinearLayoutManager(this)
        rvCosmosValidators.adapter = validatorAdapter
    }

    private fun initView() {
        errorView.setReloadListener(this)
        setAdapter()
    }

    private fun setValidators(validators: StakeValidators) {
        val validatorsList = validators.validators
        val validatorItems = mutableListOf<BaseItem>()
        // The count covers all validators, active and inactive.
        tvNoOfValidators.text = "${validatorsList.size}"
        validatorsList.forEach { validator ->
            validatorItems.add(
                if (validator.status.isActive) ValidatorItem(validator) {
                    handleValidatorClick(it)
                }
                else ValidatorBalanceItem(validator, cosmosBalance) {
                    handleValidatorClick(it)
                }
            )
        }
        // A single divider always follows the last validator, so an empty result shows "0" and
        // just the divider.
        validatorItems.add(DividerItem())
        // Each Success replaces the whole item list rather than appending to it.
        validatorAdapter.replaceItems(validatorItems)
    }

    private fun handleValidatorClick(validator: StakeValidators.Validator) {
        // Navigation is started before the view model is told about the selection.
        goToStakeDelegateScreen(validator)
        viewModel.onValidatorSelected(validator)
    }

    private fun goToStakeDelegateScreen(validator: StakeValidators.Validator) {
        StakeDelegateNavigation(validator, cosmosBalance).navigate(this)
    }

    /**
     * Each of the three state methods shows exactly one of the progress bar, error view and
     * content view.
     */
    private fun showLoading() {
        LayoutUtils.show(progressBar)
        LayoutUtils.hide(errorView)
        LayoutUtils.hide(cosmosValidatorsContentView)
    }

    private fun hideLoading() {
        LayoutUtils.hide(errorView)
        LayoutUtils.hide(progressBar)
        LayoutUtils.show(cosmosValidatorsContentView)
    }

    private fun handleError() {
        LayoutUtils.show(errorView)
        LayoutUtils.hide(progressBar)
        LayoutUtils.hide(cosmosValidatorsContentView)
    }
}
