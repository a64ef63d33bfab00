/*
 * Detail screen built on ui.base BaseActivity, whose hooks here are getLayoutId and setupScreen.
 * setupScreen installs the toolbar as action bar and reads the id from the launching intent.
 */
package com.rentenix.ui.protocols.dydx

import com.rentenix.R
import ui.base.BaseActivity
import app.navigation2.IEarnDetailNavigation
import asset.viewmodel.AssetViewModel as IEarnViewModel
import androidx.appcompat.widget.Toolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class IEarnDxActivity : BaseActivity() {
    /**
     * Koin supplies AssetViewModel, imported under the alias IEarnViewModel, scoped to this
     * activity.
     */
    private val iearnViewModel: IEarnViewModel by viewModel()
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    /**
     * Parsed lazily, so reading id in setupScreen triggers IEarnDetailNavigation.fromIntent once.
     */
    val arguments: IEarnDetailNavigation by lazy { IEarnDetailNavigation.fromIntent(intent) }
    override fun getLayoutId() = R.layout.activity_iearn
    fun onReloadData() {

    }

    override fun setupScreen() {
        // toolbar is looked up in activity_iearn, the layout getLayoutId returns.
        setSupportActionBar(toolbar)
        val id = arguments.id

    }

}
