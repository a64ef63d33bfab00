/*
 * Shows a mint success screen whose only offered action leads home. initView hides the primary
 * button, labels the secondary one to go back home and sets the success title, and both that
 * button and the back key end in navigateHome.
 */
package com.rentenix.ui.kava.presentation

import android.widget.Button
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.base.activity.BaseActivity
import com.rentenix.core.customview.TitleSubTitleTextView
import com.rentenix.core.navigation.HomeNavigator
import app.wallet.util.hide
class KavaMintSuccessFailureActivity : BaseActivity() {
    override fun initView() {
        findViewById<Button>(ViewIds.primaryActionButton).hide()
        findViewById<Button>(ViewIds.secondaryActionButton).text = getString(R.string.gobacktohome)
        findViewById<TitleSubTitleTextView>(ViewIds.contentView).setTitleText(getString(R.string.mint_success))

        // A click leaves this screen for home instead of returning to the previous screen, then
        // closes this activity.
        findViewById<Button>(ViewIds.secondaryActionButton)
            .setOnClickListener { navigateHome() }
    }

    override fun layoutId(): Int {
        return R.layout.activity_success
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateHome()
    }

    private fun navigateHome() {
        HomeNavigator().navigate(this)
        finish()
    }
}
