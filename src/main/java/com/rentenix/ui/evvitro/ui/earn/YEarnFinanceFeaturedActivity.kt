/*
 * Lists featured earn apps in a vertical RecyclerView and opens a follow-up screen for the tapped
 * app. Every emission of the view model's earnFeaturedApps swaps in new click items. Each item
 * maps the app's type to a numeric code for EarnTypeExtractor. initView sets up the toolbar and
 * the list, then observes, then loads.
 */
package com.rentenix.ui.evvitro.ui.earn

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentenix.R
import com.rentenix.core.navigation.EarnTypeExtractor
import com.rentenix.ui.base.BaseActivity
import com.rentenix.ui.evvitro.adapter.EarnAppClickItem
import com.rentenix.ui.evvitro.model.EarnAppType
import com.rentenix.ui.evvitro.ui.YearnFinanceFeaturedViewModel
import com.fueled.reclaim.ItemsViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class YEarnFinanceFeaturedActivity : BaseActivity() {

    /**
     * One lazily built adapter is shared by setUi, which attaches it, and observe, which fills it.
     */
    private val earnAppsAdapter by lazy { ItemsViewAdapter() }
    private val viewModel: YearnFinanceFeaturedViewModel by viewModel()

    private fun observe() {
        viewModel.earnFeaturedApps.observe(this, Observer {
            // Replaces the whole item list on each emission rather than merging it.
            earnAppsAdapter.replaceItems(it.map { earnAppItem ->
                EarnAppClickItem(earnAppItem) { item ->
                    EarnTypeExtractor(
                        when (item.type) {
                            // Yearn gives 2; Default and any other type give 1.
                            EarnAppType.Default -> 1
                            EarnAppType.Yearn -> 2
                            else -> 1
                        }
                    ).start(this)
                }
            })
        })
    }

    private fun setToolbar() {
        findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.screen_title_yearn_finance)
        findViewById<ImageView>(R.id.toolbarImage).setImageResource(R.drawable.ic_yearn_finance)
        // The back button just finishes this activity.
        findViewById<ImageView>(R.id.toolbarBackButton).setOnClickListener { finish() }
    }

    private fun setUi() {
        findViewById<RecyclerView>(R.id.rvFeaturedYEarnApps).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = earnAppsAdapter
        }
    }

    override fun initView() {
        setToolbar()
        setUi()
        observe()
        // Called after observe so the first result reaches the adapter.
        viewModel.load()
    }

    override fun layoutId(): Int = R.layout.activity_featured_yearn_apps
}
