/*
 * Shows a paged, sortable list of liquidity pools for the app named in the launching intent,
 * optionally filtered by one token. initView wires the views and observers, then asks the view
 * model for page 0. The liquidityPools LiveData decides which of the shimmer, error, empty or list
 * views is visible. Each successful page goes through populateItems, which appends rows and keeps
 * a trailing progress row while more pages may follow. currentSort, filterToken and lastPageNumber
 * are shared by every load request; changing the sort or filter always restarts from page 0.
 */
package com.rentenix.ui.evvitro.ui.liquidity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.fueled.reclaim.ItemsViewAdapter
import com.rentenix.R
import com.rentenix.core.Resource
import com.rentenix.core.dialog.SortDialog
import com.rentenix.data.model.liquidity.LiquidityInfo
import com.rentenix.data.model.liquidity.LiquidityList
import com.rentenix.data.model.liquidity.LiquiditySort
import com.rentenix.ui.base.BaseActivity
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.evvitro.navigation.AddLiquidityNavigation
import com.rentenix.ui.evvitro.navigation.LiquidityPoolNavigation
import com.rentenix.ui.evvitro.presentation.LiquidityPoolListViewModel
import com.rentenix.ui.items.LiquidityPoolItem
import com.rentenix.ui.items.ProgressItem
import com.rentenix.ui.transfer.entity.TokenBalance
import com.rentenix.util.appendItems
import com.rentenix.util.errorMessageRes
import app.wallet.util.hide
import com.rentenix.util.onEndOfScroll
import app.wallet.util.show
import app.wallet.util.setVisibleOrGone
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.constraintlayout.widget.Group
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiquidityPoolListActivity : BaseActivity(), ErrorView.ReloadListener,
    EmptyView.EmptyViewListener {
    override fun layoutId(): Int = R.layout.activity_liquidity_pool_list

    private val viewModel: LiquidityPoolListViewModel by viewModel()
    /**
     * Each of these getters calls findViewById on every access instead of caching the view.
     */
    private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
    private val errorView get() = findViewById<ErrorView>(R.id.errorView)
    private val emptyView get() = findViewById<View>(R.id.emptyView)
    private val clearFilter get() = findViewById<View>(R.id.clearFilter)
    private val sortSpinner get() = findViewById<TextView>(R.id.sortSpinner)
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
    private val shimmerProgress get() = findViewById<ShimmerFrameLayout>(R.id.shimmerProgress)
    private val searchFilterGroup get() = findViewById<Group>(R.id.searchFilterGroup)
    private val appliedFilter get() = findViewById<TextView>(R.id.appliedFilter)

    /**
     * Lazy, so the intent is parsed on first use in initView rather than at construction.
     */
    private val arguments: LiquidityPoolNavigation by lazy {
        LiquidityPoolNavigation.fromIntent(intent)
    }

    private val poolAdapter by lazy {
        ItemsViewAdapter()
    }

    private val linearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Sent with every loadPools call; reassigning it only takes effect through reloadData, which
     * restarts at page 0.
     */
    private var currentSort: LiquiditySort = LiquiditySort.Default

    /**
     * Null means no filter; it is set from the token picker result and cleared by the clear-filter
     * button.
     */
    private var filterToken: TokenBalance? = null

    /**
     * Holds the page number of the last successful result, so end of scroll asks for the next one:
     * after page 2 arrives, the next request is page 3. It is -1 until the first page loads.
     */
    @Transient
    private var lastPageNumber = -1

    /**
     * Mirrors viewModel.endOfScrollEnabled and stays false until the view model emits a value, so
     * no paging happens before then.
     */
    @Transient
    private var isEndOfScrollEnabled = false

    override fun initView() {
        setToolbarTitle("${arguments.app.name} - ${getString(R.string.screen_title_add_liquidity)}")

        swipeToRefresh?.apply {
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)

            setOnRefreshListener {
                onReloadData()
            }
        }

        setAdapter()

        // Runs before the observers are attached; LiveData still delivers its latest value once
        // observe is called.
        onReloadData()

        errorView.setReloadListener(this)

        clearFilter.setOnClickListener {
            filterToken = null
            reloadData()
        }

        sortSpinner.setOnClickListener {
            SortDialog.newInstance(currentSort.key)
                .apply {
                    setOnSortSelectedListener { item ->
                        if (currentSort != item) {
                            currentSort = item
                            reloadData()
                        }
                    }

                    show(supportFragmentManager, "sort")
                }
        }

        // On Success, showItems runs first; populateItems can then switch to the empty view when
        // page 0 has no pools.
        viewModel.liquidityPools.observe(this, Observer {
            it?.apply {
                when (this) {
                    is Resource.Success -> {
                        showItems()
                        populateItems(data)
                    }

                    is Resource.Error -> {
                        showError(errorMessageRes(throwable))
                    }

                    is Resource.Loading -> {
                        showProgress()
                    }
                }
            }
        })

        viewModel.endOfScrollEnabled.observe(this, Observer {
            // A null emission is ignored, so the previous flag is kept.
            it?.run { isEndOfScrollEnabled = this }
        })

        recyclerView.apply {
            setLayoutManager(linearLayoutManager)
            setAdapter(poolAdapter)
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(this@LiquidityPoolListActivity, R.drawable.bg_divider_layer)?.let {
                decoration.setDrawable(it)
            }
            addItemDecoration(decoration)

            // Uses the same filter and sort as the list on screen, so the appended pages stay
            // consistent with the earlier ones.
            onEndOfScroll(this) {
                if (isEndOfScrollEnabled) {
                    viewModel.loadPools(arguments.app, lastPageNumber + 1, filterToken?.token, currentSort)
                }
            }
        }
    }

    /**
     * Hides every other state view so that only the error view and its message remain.
     */
    private fun showError(messageResId: Int) {
        shimmerProgress.hide()
        swipeToRefresh.hide()
        emptyView.hide()

        errorView.show()
        errorView.setErrorMessage(messageResId)
    }

    private fun showProgress() {
        shimmerProgress.show()
        swipeToRefresh.hide()
        errorView.hide()
        emptyView.hide()
    }

    private fun showItems() {
        // The label is filled even with no filter, but the group is hidden in that case, so a null
        // symbol never shows.
        appliedFilter.text = getString(R.string.label_showing_pairs_for, filterToken?.token?.symbol)
        searchFilterGroup.setVisibleOrGone(filterToken != null)
        shimmerProgress.hide()
        swipeToRefresh.show()
        // Stops the spinner started by a pull-to-refresh.
        swipeToRefresh.isRefreshing = false

        errorView.hide()
    }

    private fun showEmpty() {
        shimmerProgress.hide()
        swipeToRefresh.hide()
        errorView.hide()
        emptyView.show()

        // With a filter, the subtitle names its token; otherwise it is blanked so that text from
        // an earlier filtered empty result does not linger.
        if (filterToken != null) {
            emptyView.findViewById<TextView>(R.id.noResultsSubtitle).text = getString(
                R.string.label_no_results_for,
                filterToken?.token?.symbol
            )
        } else {
            emptyView.findViewById<TextView>(R.id.noResultsSubtitle).text = ""
        }
    }

    /**
     * Refreshes the sort label and icon from currentSort, then requests page 0 with the current
     * filter.
     */
    override fun onReloadData() {
        sortSpinner.text = getString(currentSort.titleRes)
        sortSpinner.setCompoundDrawablesWithIntrinsicBounds(currentSort.iconRes, 0, 0, 0)

        viewModel.loadPools(arguments.app, 0, filterToken?.token, currentSort)
    }

    private fun reloadData() = onReloadData()

    private fun populateItems(list: LiquidityList) {
        lastPageNumber = list.page

        // In each page, the pinned pools come before the regular pools.
        val items = list.pinnedPools + list.pools

        // Page 0 replaces the list rather than appending, so a reload or a new filter starts
        // clean.
        if (list.page == 0) {
            poolAdapter.removeAllItems()
        }

        // An empty later page does not show the empty view. Nothing is appended and no new
        // progress row is added, so the list simply ends there.
        if (list.page == 0 && items.isEmpty()) {
            showEmpty()
            return
        }

        // Drop the trailing progress item before the next page is appended
        val endOfListIndex = poolAdapter.itemCount - 1
        // The itemCount check keeps getItem from being called with index -1 on an empty adapter.
        if (poolAdapter.itemCount > 0 && poolAdapter.getItem(endOfListIndex) is ProgressItem) {
            poolAdapter.removeItemAt(endOfListIndex)
        }

        appendItems(poolAdapter, items) {
            // Tapping a row reports the pool to the view model and then opens the add-liquidity
            // screen for that pool id.
            LiquidityPoolItem(it, "$") { liquidityInfo ->
                viewModel.onPoolSelected(arguments.app, it)

                AddLiquidityNavigation(
                    arguments.app,
                    liquidityInfo.id
                ).start(this)
            }
        }

        handleEndOfScroll(items)
    }

    /**
     * A progress row is added only when the page had items, so an empty page ends the list without
     * one.
     */
    private fun handleEndOfScroll(list: List<LiquidityInfo>) {
        // A progress item at the end stands for the page still to be loaded
        if (list.isNotEmpty()) {
            poolAdapter.addItem(ProgressItem())
        }
    }

    private fun setAdapter() {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LiquidityPoolListActivity)
            adapter = adapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // A cancelled pick or a missing intent leaves the current filter unchanged.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            when (requestCode) {
                REQUEST_TOKEN -> {
                    // The picker's token becomes the filter, and the list reloads from page 0 with
                    // it.
                    val token = intent.getParcelableExtra<Parcelable>("extra_token") as TokenBalance
                    filterToken = token
                    reloadData()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // The chosen token comes back in onActivityResult under REQUEST_TOKEN.
                startActivityForResult(
                    Intent(this, PoolTokenListPickerActivity::class.java),
                    REQUEST_TOKEN
                )
            }
        }

        // The superclass result is returned even when the search item was handled here.
        return super.onOptionsItemSelected(item)
    }

    private companion object {
        const val REQUEST_TOKEN = 100
    }
}
