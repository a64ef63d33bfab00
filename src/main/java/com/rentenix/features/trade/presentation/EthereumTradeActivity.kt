/*
 * Shows trades in three tabs, titled ETH, USDC and USDT, on a view pager, with a search toolbar,
 * pull-to-refresh and a progress bar. The selected tab index is shared by the tab listener, the
 * search callback and the refresh handler. Typing filters the current tab's trades by the search
 * text, switching tabs applies the same text to the new tab, and refreshing syncs the current tab
 * again. The view model's LiveData drives the progress bar and whether the toolbar's right icon is
 * shown.
 */
package com.rentenix.features.trade.presentation

import ui.base.BaseActivity
import trade.buysell.TradeViewModel
import com.rentenix.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.ActivityEthereumTradeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.trade.pager.OverviewPagerAdapter
import app.ui.state.TextDeleted
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.showView
class EthereumTradeActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_ethereum_trade

    lateinit var binding: ActivityEthereumTradeBinding

    private val viewModel: TradeViewModel by viewModel()

    /**
     * Starts at 0, the first tab, and is changed only by onTabSelected.
     */
    private var selectedTab: Int = 0

    private fun initBinding() {
        binding = ActivityEthereumTradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Closes the search before syncing, so a refresh or the first load does not keep the old query
     * open. The position is not stored here.
     */
    private fun selectTab(position: Int) {
        binding.searchToolbar.closeSearch()
        viewModel.syncTrades(position)
    }

    private fun observeViewModel() {
        viewModel.loadingLiveData.observe(this) {
            // Null values are ignored, so the progress bar keeps whatever state it already has.
            if (it == null)
                return@observe

            if (it) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        }

        viewModel.hasResultsLiveData.observe(this) {
            if (it == null)
                return@observe

            // The right icon is visible only while the view model reports results.
            binding.searchToolbar.setRightIconVisible(it)
        }
    }

    private fun setupViews() {
        val binding = binding

        with(binding.searchToolbar) {
            setTitle(getStringRes(R.string.text_label_trade))
            setOnChangeListener(
                onChange = {
                    if (it is TextDeleted) {
                        finish()
                    } else {
                        viewModel.filterTrades(selectedTab, it.text)
                    }
                }
            )
        }

        with(binding.swipeToRefresh) {
            // The swipe spinner is turned off at once, so progressBar, driven by loadingLiveData,
            // is the only loading indicator shown.
            isRefreshing = false
            setOnRefreshListener {
                isRefreshing = false
                selectTab(selectedTab)
            }
        }
        with(binding.vpTrade) {
            adapter = OverviewPagerAdapter(
                fragmentManager = supportFragmentManager,
                lifecycleOwner = this@EthereumTradeActivity
            )
        }

        with(binding) {
            // Page positions 0, 1 and 2 map to tab titles. Any other position throws, so the pager
            // adapter must not offer more than three pages.
            TabLayoutMediator(tlTrade, vpTrade) { tab, position ->
                tab.text = getString(
                    when (position) {
                        0 -> R.string.tab_title_eth
                        1 -> R.string.tab_title_usdc
                        2 -> R.string.tab_title_usdt
                        else -> throw IllegalStateException(
                            getString(R.string.exception_tab_not_support)
                        )
                    }
                )
            }.attach()

            tlTrade.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to 0. For example, moving to position 2 with the query
                    // "abc" filters tab 2 by "abc".
                    selectedTab = tab?.position ?: 0
                    viewModel.filterTrades(selectedTab, searchToolbar.getText())
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    private fun showProgressBar() {
        binding.progressBar.showView()
    }

    private fun hideProgressBar() {
        binding.progressBar.hideView()
    }

    /**
     * initBinding must run first because the later steps read binding. selectTab(0) then triggers
     * the first sync before the LiveData observers are attached.
     */
    override fun setupScreen() {
        initBinding()
        setupViews()
        selectTab(selectedTab)
        observeViewModel()
    }
}
