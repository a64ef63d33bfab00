package com.rentenix.ui.protocols.dydx

import com.rentenix.R
import com.rentenix.base.ui.BaseActivity
import com.rentenix.core.navigation.IEarnDetailNavigation
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.protocols.dydx.presentation.IEarnViewModel
import androidx.appcompat.widget.Toolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

class IEarnDxActivity : BaseActivity(), EmptyView.EmptyViewListener, ErrorView.ReloadListener {
    private val iearnViewModel: IEarnViewModel by viewModel()
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    /**
     * Lazy, so IEarnDetailNavigation.fromIntent runs only when arguments is first read.
     */
    val arguments: IEarnDetailNavigation by lazy { IEarnDetailNavigation.fromIntent(intent) }
    override fun layoutId() = R.layout.activity_iearn
    override fun onReloadData() {

    }

    override fun initView() {
        // toolbar is looked up in activity_iearn, the layout layoutId returns.
        setSupportActionBar(toolbar)
        val id = arguments.id

    }

}
