/*
 * Shows a "submitted" confirmation after a BNB transfer and lets the user either continue to
 * minting USDX or return home. setupScreen inflates the binding before touching any view, labels
 * both buttons, fills the title and extra text, then wires the buttons. Each exit path starts the
 * next screen and then finishes this one, so the confirmation does not stay behind it.
 */
package com.rentenix.features.kava.presentation

import android.view.View
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivitySuccessBinding
import app.navigation2.HomeIntent
import app.navigation2.KavaMintUsdxIntent
import app.navigation2.KavaTransferBnbSuccessIntent
import util.createExtraText
import app.wallet.util.createText
import app.wallet.util.getString
import app.wallet.util.getStringRes
class KavaTransferBnbSuccessActivity : BaseActivity() {

    lateinit var binding: ActivitySuccessBinding
    /**
     * Parsed from the launching intent only on first access, not when the activity is constructed.
     */
    private val transferArgs by lazy {
        KavaTransferBnbSuccessIntent.fromIntent(intent)
    }

    override fun setupScreen() {
        initBinding()

        binding.primaryActionButton.text = binding.getString(R.string.mint_usdx)
        binding.secondaryActionButton.text = binding.getString(R.string.gobacktohome)

        binding.contentView.apply {

            setTitleText(
                context.createText(
                    getStringRes(R.string.submitted),
                    textSize = 3
                )
            )
            setExtraText(
                context.createExtraText(
                    getStringRes(R.string.transaction_success),
                    style = 0
                )
            )
        }

        // Set all custom listeners
        binding.run {
            primaryActionButton.setOnClickListener(::onPrimaryButtonClicked)
            secondaryActionButton.setOnClickListener(::onSecondaryButtonClicked)
        }
    }

    private fun onPrimaryButtonClicked(view: View) {
        KavaMintUsdxIntent().start(this)
        // Finishing after starting the mint screen keeps this confirmation from reappearing when
        // the user navigates back.
        finish()
    }

    private fun onSecondaryButtonClicked(view: View) {
        goToHome()
    }

    private fun initBinding() {
        binding = ActivitySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun goToHome() {
        HomeIntent().start(this)
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_success

    override fun onBackPressed() {
        super.onBackPressed()
        goToHome()
    }
}
