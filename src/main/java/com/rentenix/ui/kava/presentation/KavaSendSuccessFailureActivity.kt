/*
 * Confirms a completed transaction and offers only a route home. initView hides the primary
 * button, relabels the secondary one and sets the success title. A secondary-button click records
 * a GO_HOME event through the injected analytics before navigateHome, while the back key goes home
 * without recording it.
 */
package com.rentenix.ui.kava.presentation

import android.widget.Button
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.base.activity.BaseActivity
import com.rentenix.core.analytics.AnalyticsEvent
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.customview.TitleSubTitleTextView
import com.rentenix.core.navigation.HomeNavigator
import app.wallet.util.hide
import org.koin.android.ext.android.inject

class KavaSendSuccessFailureActivity : BaseActivity() {

    /**
     * Koin resolves this lazily on first access, so the analytics instance is looked up only when
     * the secondary button is first clicked.
     */
    private val segmentAnalytics: SegmentAnalytics by inject()

    override fun initView() {
        findViewById<Button>(ViewIds.primaryActionButton).hide()
        findViewById<Button>(ViewIds.secondaryActionButton).text = getString(R.string.gobacktohome)
        findViewById<TitleSubTitleTextView>(ViewIds.contentView).setTitleText(getString(R.string.transaction_success))

        findViewById<Button>(ViewIds.secondaryActionButton)
            .setOnClickListener {
                segmentAnalytics.track(AnalyticsEvent.GO_HOME)
                navigateHome()
            }
    }

    override fun layoutId(): Int = R.layout.activity_success

    override fun onBackPressed() {
        super.onBackPressed()
        navigateHome()
    }

    private fun navigateHome() {
        HomeNavigator().navigate(this)
        finish()
    }
}
