package com.rentenix.ui.protocols.dydx

import com.rentenix.R
import com.rentenix.base.ui.BaseActivity
import com.rentenix.core.navigation.IEarnDetailNavigation
import com.rentenix.ui.common.EmptyView
import com.rentenix.ui.common.ErrorView
import com.rentenix.ui.protocols.dydx.presentation.IEarnViewModel
import kotlinx.android.synthetic.main.activity_iearn.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class IEarnDxActivity : BaseActivity(), EmptyView.EmptyViewListener, ErrorView.ReloadListener {
    private val iearnViewModel: IEarnViewModel by viewModel()
    /**
     * Lazy, so IEarnDetailNavigation.fromIntent runs only when arguments is first read.
     */
    val arguments: IEarnDetailNavigation by lazy { IEarnDetailNavigation.fromIntent(intent) }
    override fun layoutId() = R.layout.activity_iearn
    override fun onReloadData() {

    }

    override fun initView() {
        // toolbar comes from the activity_iearn synthetic import, the same layout layoutId
        // returns.
        setSupportActionBar(toolbar)
        val id = arguments.id

    }

}
