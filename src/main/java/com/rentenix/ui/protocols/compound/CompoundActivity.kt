/*
 * Compound detail screen: the id from the launching intent is passed to CompoundViewModel.load. A
 * CompoundStateObserver is registered on the view model's state just before that, with this
 * activity as lifecycle owner. Koin supplies the view model, and BaseActivity calls layoutId and
 * initView as its hooks.
 */
package com.rentenix.ui.protocols.compound

import com.rentenix.R
import com.rentenix.base.ui.BaseActivity
import com.rentenix.core.navigation.CompoundDetailNavigation
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.protocols.compound.presentation.CompoundViewModel
import androidx.appcompat.widget.Toolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class CompoundActivity : BaseActivity(), EmptyView.EmptyViewListener, ErrorView.ReloadListener {
    private val compoundViewModel: CompoundViewModel by viewModel()
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    /**
     * Lazy, so CompoundDetailNavigation.fromIntent runs once, at the first read in initView, and
     * the parsed result is reused afterwards.
     */
    val arguments: CompoundDetailNavigation by lazy {
        CompoundDetailNavigation.fromIntent(intent)
    }

    override fun layoutId() = R.layout.activity_compound

    override fun onReloadData() {
    }

    override fun initView() {
        // toolbar is looked up in activity_compound, the layout returned by layoutId.
        setSupportActionBar(toolbar)
        val compoundId = arguments.id
        compoundViewModel.state.observe(this, CompoundStateObserver())
        compoundViewModel.load(compoundId)
    }

}
