/*
 * Hosts a two-tab staking pager, opportunities then staked, whose adapter gets the wallet from the
 * launching intent. setupScreen inflates the binding before wiring the tabs and the reset
 * observer, because both use it. Each emission of the view model's flag moves the pager back to
 * the first tab.
 */
package com.rentenix.features.staking

import ui.base.BaseActivity
import com.rentenix.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.StakeTabsAssetBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.staking.navigation.StakeAssetTabsNavigation
import staking.presentation.FlagViewModel
import staking.presentation.StakePagerAdapter

class StakeAssetTabsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_stake_tabs_asset
    lateinit var binding: StakeTabsAssetBinding

    private val viewModel by viewModel<FlagViewModel>()

    /**
     * Read from the intent lazily, on first use when the pager adapter is built.
     */
    private val tabArgs by lazy { StakeAssetTabsNavigation.fromIntent(intent).wallet }

    override fun setupScreen() {
        inflateBinding()
        setupTabs()
        observeReset()
    }

    private fun inflateBinding() {
        binding = StakeTabsAssetBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeReset() {
        // The emitted value is ignored, so every emission, including null or false, resets to tab
        // 0.
        viewModel.flag.observe(this) { resetToFirstTab(it) }
    }

    private fun setupTabs() {
        setupToolbar(getString(R.string.stake_assets))

        binding.stakeViewPager.adapter =
            StakePagerAdapter(supportFragmentManager, this, tabArgs)

        TabLayoutMediator(binding.stakeTabs, binding.stakeViewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun resetToFirstTab(reset: Boolean?) {
        binding.stakeViewPager.currentItem = 0
    }

    /**
     * Only positions 0 and 1 have titles; any other position throws, so the adapter must not
     * report more than two pages.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val title = when (position) {
            0 -> R.string.opportunities
            1 -> R.string.staked
            else -> throw IllegalStateException(getString(R.string.exception_tab_not_support))
        }
        tab.text = getString(title)
    }
}
