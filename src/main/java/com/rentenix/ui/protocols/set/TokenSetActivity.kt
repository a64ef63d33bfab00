package com.rentenix.ui.protocols.set

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fueled.reclaim.ItemsViewAdapter
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.data.model.response.TokenSetData
import com.rentenix.core.navigation.TokenSetNavigation
import com.rentenix.presentation.base.BaseActivity
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView

/**
 * Screen for one token set. The data comes only from the launching intent.
 */
class TokenSetActivity : BaseActivity(), EmptyView.EmptyViewListener, ErrorView.ReloadListener {
    private var detailsAdapter = ItemsViewAdapter()

    /**
     * Read lazily on first access. The cast throws if the navigation payload is not TokenSetData.
     */
    val tokenSetData by lazy {
        TokenSetNavigation.fromIntent(intent).tokenSetData as TokenSetData
    }

    private fun displayTokenSet(tokenSetData: TokenSetData) {

    }

    override fun onReloadData() {}

    override fun layoutId(): Int {
        return R.layout.activity_tokenset
    }

    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        findViewById<RecyclerView>(ViewIds.recyclerDetails)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detailsAdapter
        }

        // Runs after the adapter is attached. This is also the first access to tokenSetData, so
        // the intent is read and cast here.
        displayTokenSet(tokenSetData)
    }
}
