/*
 * Sets up a screen whose toolbar serves as the action bar, titled with the confirm string and
 * showing an up button. Its layout comes from getLayoutId, and views are looked up through an
 * id-keyed cache that findCachedView fills on demand.
 */
package com.rentenix.ui.walletconfirmation.presentation

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.rentenix.R
import app.navigation2.ActionsReviewDestination as TransactionsReviewScreenNavigation
import ui.base.BaseActivity

class RenteNixConfirmationActivity : BaseActivity() {
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Navigation arguments are parsed from the launching intent only on first access.
     */
    private val args: TransactionsReviewScreenNavigation by lazy { TransactionsReviewScreenNavigation.fromIntent(intent) }

    fun findCachedView(id: Int) : View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var cachedView = viewCache?.get(id)

        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache?.put(id, cachedView)
        }
        return cachedView
    }

    override fun setupScreen() {
        // The nullable cast lets a layout with no toolbar pass null instead of throwing, and
        // supportActionBar?.let then skips the title setup when there is no action bar.
        val toolbar = findCachedView(R.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.title = getString(R.string.confirm)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_frontier_wallet
    }

}
