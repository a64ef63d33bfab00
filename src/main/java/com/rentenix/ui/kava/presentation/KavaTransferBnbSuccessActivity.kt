/*
 * Shows a transfer success screen with two exits. The primary button, labelled with the mint_usdx
 * string, leads on through TransferSuccessNavigator, while the secondary button and the back key
 * go home. Transfer details come from the launching intent through the navigation args and are
 * read only when the primary button is clicked, then sent as an analytics event.
 */
package com.rentenix.ui.kava.presentation

import android.widget.Button
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.base.activity.BaseActivity
import com.rentenix.core.analytics.SegmentAnalytics
import com.rentenix.core.analytics.TransferBnbSuccessEvent
import com.rentenix.core.customview.TitleSubTitleTextView
import com.rentenix.core.navigation.HomeNavigator
import com.rentenix.core.navigation.KavaTransferBnbSuccessScreenNavigation
import com.rentenix.core.navigation.TransferSuccessNavigator
import org.koin.android.ext.android.inject

class KavaTransferBnbSuccessActivity :
    BaseActivity() {

    private val segmentAnalytics: SegmentAnalytics by inject()

    /**
     * Parsed lazily from the launching intent, so fromIntent runs only on the first primary-button
     * click.
     */
    private val args: KavaTransferBnbSuccessScreenNavigation by lazy {
        KavaTransferBnbSuccessScreenNavigation.fromIntent(intent)
    }

    override fun initView() {
        findViewById<Button>(ViewIds.primaryActionButton).text = getString(R.string.mint_usdx)
        findViewById<Button>(ViewIds.secondaryActionButton).text = getString(R.string.gobacktohome)
        findViewById<TitleSubTitleTextView>(ViewIds.contentView).setTitleText(getString(R.string.transaction_success))

        findViewById<Button>(ViewIds.primaryActionButton).setOnClickListener {
            segmentAnalytics.trackEvent(
                TransferBnbSuccessEvent(
                    args.transferDetails.asset,
                    args.transferDetails.amount,
                    "transfer_success"
                )
            )
            // The event is tracked before navigating and finishing, so the asset and amount are
            // recorded even though this activity then closes.
            TransferSuccessNavigator().navigate(this)
            finish()
        }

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
