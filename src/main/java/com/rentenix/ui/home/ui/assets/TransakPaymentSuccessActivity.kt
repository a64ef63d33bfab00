/*
 * Shows a success screen after a payment, with an optional button that opens an explorer link and
 * a button that returns home. The optional button is set up only when the navigation arguments
 * carry a URL. The home button and the back press both start the home screen and then finish this
 * activity.
 */
package com.rentenix.ui.home.ui.assets

import android.widget.Button
import com.rentenix.R
import ui.base.BaseActivity
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import app.navigation2.HomeIntent
import app.navigation2.TransakPaymentSuccessNavigation
import app.wallet.util.createText
import app.wallet.util.hideView
import app.wallet.util.openUrl
import app.wallet.util.showView

class TransakPaymentSuccessActivity : BaseActivity() {
    /**
     * Read lazily from the launching intent, first when setupScreen asks for the explorer URL.
     */
    private val args: TransakPaymentSuccessNavigation by lazy {
        TransakPaymentSuccessNavigation.fromIntent(intent)
    }

    override fun getLayoutId() = R.layout.activity_success

    /**
     * Finishing after starting the home intent removes this screen from the back stack, so it
     * cannot be reached again.
     */
    private fun navigateHome() {
        HomeIntent().start(this)
        this.finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after the inherited back handling, so pressing back still starts the home
        // screen.
        navigateHome()
    }

    override fun setupScreen() {
        // The explorer link button is only shown when a URL was passed in
        args.etherScanUrl()?.let { url ->
            findViewById<Button>(R.id.primaryActionButton).apply {
                showView(this)
                text = getString(R.string.ether_scan_link)
                setOnClickListener {
                    openUrl(url)
                }
            }
        } ?: hideView(findViewById<Button>(R.id.primaryActionButton))

        // The secondary button is relabelled and wired to go home whether or not a URL was passed.
        findViewById<Button>(R.id.secondaryActionButton).text = getString(R.string.gobacktohome)
        findViewById<GenericListItemView>(R.id.contentView)
            .setSubtitleText(createText(getString(R.string.transak_payment_success)))
        findViewById<Button>(R.id.secondaryActionButton).setOnClickListener {
            navigateHome()
        }
    }
}
