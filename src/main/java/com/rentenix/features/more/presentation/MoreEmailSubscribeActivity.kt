/*
 * Shows the email subscribe screen. setupScreen inflates the view binding and shows an untitled
 * toolbar with its divider hidden. Tapping save hides the main layout and reveals the nested
 * subscribe view in its place.
 */
package com.rentenix.features.more.presentation

import ui.base.BaseActivity
import app.ui.binding.ActivityMoreEmailSubscribeBinding
import com.rentenix.R
import app.wallet.util.hideView
import app.wallet.util.setOnClick
import app.wallet.util.showView
class MoreEmailSubscribeActivity : BaseActivity() {

    private fun initBinding() {
        binding = ActivityMoreEmailSubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_more_email_subscribe
    }

    lateinit var binding : ActivityMoreEmailSubscribeBinding

    override fun setupScreen() {
        // Must run first because binding is lateinit and every later line reads it.
        initBinding()

        setupToolbar("")
        binding.toolbarContainer.genericDivider.hideView()

        binding.actionSave.setOnClick {
            binding.constrainRootView.hideView()
            binding.containerSubscribeView.root.showView()
        }

    }

}
