package com.rentenix.ui.home.ui.assets

import android.widget.Button
import com.rentenix.R
import com.rentenix.ViewIds
import com.rentenix.base.activity.BaseActivity
import com.rentenix.core.customview.TitleSubTitleTextView
import com.rentenix.core.navigation.HomeNavigator
import com.rentenix.core.navigation.TransakPaymentSuccessNavigation
import com.rentenix.util.ViewUtils

class TransakPaymentSuccessActivity : BaseActivity() {
    /**
     * Read lazily from the launching intent, first when initView asks for the explorer URL.
     */
    private val args: TransakPaymentSuccessNavigation by lazy {
        TransakPaymentSuccessNavigation.fromIntent(intent)
    }

    override fun layoutId() = R.layout.activity_success

    private fun navigateHome() {
        HomeNavigator().navigate(this)
        this.finish()
    }

    /**
     * Back exits through the home screen too, so both ways out of this screen end in the same
     * place.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        navigateHome()
    }

    override fun initView() {
        // The explorer link button is only shown when a URL was passed in
        args.etherScanUrl()?.let { url ->
            findViewById<Button>(ViewIds.primaryActionButton).apply {
                ViewUtils.show(this)
                text = getString(R.string.ether_scan_link)
                setOnClickListener {
                    ViewUtils.openLink(this@TransakPaymentSuccessActivity, url)
                }
            }
        } ?: ViewUtils.hide(findViewById<Button>(ViewIds.primaryActionButton))

        // The secondary button always goes home, whether or not an explorer link was passed.
        findViewById<Button>(ViewIds.secondaryActionButton).text = getString(R.string.gobacktohome)
        findViewById<TitleSubTitleTextView>(ViewIds.contentView)
            .setSubTitle(getString(R.string.transak_payment_success))
        findViewById<Button>(ViewIds.secondaryActionButton).setOnClickListener {
            navigateHome()
        }
    }
}
