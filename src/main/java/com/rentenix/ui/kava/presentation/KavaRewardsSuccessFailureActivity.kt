/*
 * Shows a rewards success message with a single way out to home. initView hides the primary
 * button, labels the secondary one to go back home and sets the title, and both that button and
 * the back key end in navigateHome.
 */
package com.rentenix.ui.kava.presentation

import android.widget.Button
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.base.activity.BaseActivity
import com.rentenix.core.customview.TitleSubTitleTextView
import com.rentenix.core.navigation.HomeNavigator
import app.wallet.util.hide
class KavaRewardsSuccessFailureActivity : BaseActivity() {
    override fun initView() {
        findViewById<Button>(ViewIds.primaryActionButton).hide()
        findViewById<Button>(ViewIds.secondaryActionButton).text = getString(R.string.gobacktohome)
        findViewById<TitleSubTitleTextView>(ViewIds.contentView).setTitleText(getString(R.string.rewards_success))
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

    /**
     * Starts home navigation from this activity, then finishes it so this activity is not left on
     * the back stack.
     */
    private fun navigateHome() {
        HomeNavigator().navigate(this)
        finish()
    }
}
