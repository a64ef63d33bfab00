/*
 * Shows a fixed "submitted" confirmation after a Kava action, with one button whose label and
 * behaviour depend on a feature toggle. When the toggle is on, the done action opens the
 * transaction from the hash in the launching intent, or shows a toast and goes home if the hash is
 * null or empty, and then finishes. When it is off, it starts the home screen. Back press runs the
 * same done action before the default back handling.
 */
package com.rentenix.features.kava.presentation

import ui.base.BaseActivity
import app.ui.binding.ActivitySuccessBinding
import com.rentenix.R
import app.navigation2.HomeIntent
import app.navigation2.KavaActionSuccessIntent
import org.koin.android.ext.android.get
import app.common.ui.toast
import app.toggle.ToggleService
import util.createDescriptionText
import app.wallet.util.createText
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.openKavaTx
class KavaActionSuccessActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_success

    lateinit var binding: ActivitySuccessBinding

    /**
     * Resolved from Koin on first use.
     */
    private val featureToggles by lazy { get<ToggleService>() }

    /**
     * Parsed from the activity's intent only when first read, which happens in the toggle-on path
     * of handleDoneAction.
     */
    val successArgs: KavaActionSuccessIntent by lazy {
        KavaActionSuccessIntent.fromIntent(intent)
    }

    override fun setupScreen() {
        inflateBinding()

        binding.apply {
            primaryActionButton.hideView()
            contentView.apply {
                setTitleText(context.createText(getStringRes(R.string.submitted), textSize = 3))
                setExtraText(context.createDescriptionText(getStringRes(R.string.transaction_success), textStyle = 0))
            }
            secondaryActionButton.apply {
                // The label is picked once at setup, while handleDoneAction reads the toggle again
                // at click time.
                setText(getString(if (isTransactionsToggleOn()) R.string.text_view_transaction else R.string.gobacktohome))
                setOnClickListener {
                    handleDoneAction()
                }
            }
        }
    }

    private fun inflateBinding() {
        binding = ActivitySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun isTransactionsToggleOn(): Boolean {
        return featureToggles.isToggleEnabled("dev_toggle_show_transactions_kava_actions")
    }

    private fun handleDoneAction() {
        if (isTransactionsToggleOn()) {
            if (successArgs.txnHash.isNullOrEmpty()) {
                toast(getString(R.string.error_invalid_tx_id))
                HomeIntent().start(this)
            } else {
                // The hash is non-empty in this branch, so orEmpty only changes the nullable type.
                openKavaTx(successArgs.txnHash.orEmpty())
            }
            finish()
        } else {
            HomeIntent().start(this)
        }
    }

    override fun onBackPressed() {
        handleDoneAction()
        // With the toggle on, finish has already run, and the default back handling still follows
        // either way.
        super.onBackPressed()
    }

}
