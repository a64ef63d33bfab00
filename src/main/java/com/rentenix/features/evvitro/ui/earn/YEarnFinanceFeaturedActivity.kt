/*
 * Lists featured apps from HomeTabViewModel's assets in a recycler view and opens an Earn screen
 * for the app that is tapped. setupScreen binds the layout, sets up the toolbar and list,
 * subscribes to getAssets and then calls loadAssets, in that order. Each emission rebuilds the
 * whole list.
 */
package com.rentenix.features.evvitro.ui.earn

import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import zentetix.ui.ChainAppItem
import com.rentenix.R
import app.ui.binding.FeaturedYearnAppsBinding
import homeviewmodel.HomeTabViewModel
import app.navigation2.Earn
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listadapter.ItemAdapter
import app.vault.ChainApp
import app.vault.Provider

class YEarnFinanceFeaturedActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_featured_yearn_apps

    private val viewModel: HomeTabViewModel by viewModel()

    lateinit var binding: FeaturedYearnAppsBinding

    /**
     * Created once on first use, so the recycler view and observeAppsList share the same instance.
     */
    private val adapter: ItemAdapter by lazy {
        ItemAdapter()
    }

    private fun initBinding() {
        binding = FeaturedYearnAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupRecyclerView() {
        binding.featuredYearnAppsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@YEarnFinanceFeaturedActivity.adapter
        }
    }

    private fun observeApps() {
        viewModel.getAssets().observe(this) {
            this.observeAppsList(it)
        }
    }

    override fun setupScreen() {
        initBinding()
        setupToolbarView()
        setupRecyclerView()
        observeApps()
        viewModel.loadAssets()
    }

    private fun setupToolbarView() {
        binding.toolbarContainer.apply {
            title.text = getString(R.string.screen_title_yearn_finance)
            image.setImageResource(R.drawable.ic_yearn_finance)
            // The back button only finishes this activity.
            backButton.setOnClickListener {
                finish()
            }
        }
    }

    private fun observeAppsList(zenteTix: List<ChainApp>) {
        // Clearing first makes each emission replace the list rather than append to it; an empty
        // emission leaves the list empty.
        adapter.clear()
        zenteTix.forEach { chainApp ->
            adapter.add(
                ChainAppItem(chainApp) { selectedApp ->
                    val earnType = when (selectedApp.type) {
                        Provider.Earn -> 1
                        Provider.EarnVault -> 2
                        else -> 1
                    }
                    Earn(earnType).start(this)
                })
        }
    }
}
