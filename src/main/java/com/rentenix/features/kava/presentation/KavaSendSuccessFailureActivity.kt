/*
 * Shows a fixed "submitted" confirmation after a Kava send and offers only a way back to the home
 * screen. setupScreen inflates the binding first, then hides the primary button, labels the
 * secondary one and fills the title and extra text. The button click and the back key both end in
 * goToHome, which starts the home screen and finishes this activity.
 */
package com.rentenix.features.kava.presentation

import android.view.View
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivitySuccessBinding
import app.navigation2.HomeIntent
import util.createExtraText
import app.wallet.util.createText
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hideView
class KavaSendSuccessFailureActivity : BaseActivity() {

    lateinit var binding: ActivitySuccessBinding

    override fun setupScreen() {
        // Must run first: binding is lateinit, so touching it before this assignment throws.
        initBinding()

        hideView(binding.primaryActionButton)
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
            // The hidden primary button gets no listener; the visible secondary button leads home.
            secondaryActionButton.setOnClickListener(::onPrimaryButtonClicked)
        }
    }

    private fun onPrimaryButtonClicked(view: View) {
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
