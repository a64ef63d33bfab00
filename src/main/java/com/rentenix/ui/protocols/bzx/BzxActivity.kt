/*
 * Detail screen that installs the toolbar as action bar, takes an id from the launching intent and
 * asks BzxViewModel to load it. A BzxStateObserver is attached to the view model's state first,
 * with this activity as lifecycle owner.
 */
package com.rentenix.ui.protocols.bzx

import com.rentenix.R
import com.rentenix.base.ui.BaseActivity
import com.rentenix.core.navigation.BzxDetailNavigation
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.protocols.bzx.presentation.BzxViewModel
import androidx.appcompat.widget.Toolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class BzxActivity : BaseActivity(), EmptyView.EmptyViewListener, ErrorView.ReloadListener {
    private val bzxViewModel: BzxViewModel by viewModel()
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    /**
     * Built on first access and then reused, so the intent is parsed once, when initView reads the
     * id.
     */
    val arguments: BzxDetailNavigation by lazy { BzxDetailNavigation.fromIntent(intent) }
    override fun layoutId() = R.layout.activity_uniswap
    override fun onReloadData() {

    }

    override fun initView() {
        setSupportActionBar(toolbar)
        val bzxId = arguments.id
        // Tying observation to this activity means updates are delivered only while it is active
        // and stop when it is destroyed.
        bzxViewModel.state.observe(this, BzxStateObserver())
        bzxViewModel.load(bzxId)
    }


}
