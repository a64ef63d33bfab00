/*
 * Hosts the token set screen. setupScreen installs the toolbar with up navigation, attaches the
 * list adapter to the recycler view, and then passes the token set data read from the launching
 * intent to displayTokenSet.
 */
package com.rentenix.ui.protocols.set

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fueled.reclaim.ItemsViewAdapter
import com.rentenix.R
import tokenset.TokenSetData
import app.navigation2.TokenSetNavigation
import ui.base.BaseActivity

class TokenSetActivity : BaseActivity() {
    private var detailsAdapter = ItemsViewAdapter()

    val tokenSetData by lazy {
        // Resolved on first access, which is during setupScreen. The cast throws there if the
        // navigation extra is not a TokenSetData.
        TokenSetNavigation.fromIntent(intent).tokenSetData as TokenSetData
    }

    private fun displayTokenSet(tokenSetData: TokenSetData) {

    }

    fun onReloadData() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_tokenset
    }

    override fun setupScreen() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        findViewById<RecyclerView>(R.id.recyclerDetails)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = detailsAdapter
        }

        displayTokenSet(tokenSetData)
    }
}
