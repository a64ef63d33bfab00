/*
 * Confirms that a rewards claim was submitted and sends the user back to the home screen.
 * setupScreen hides the primary button, labels the secondary one, and fills in the title and
 * message. The secondary button and the back key both go through navigateToHome, which starts the
 * home screen and finishes this one.
 */
package com.rentenix.features.kava.presentation

import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivitySuccessBinding
import app.navigation2.HomeIntent
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hideView
class KavaRewardsSuccessFailureActivity : BaseActivity() {

    lateinit var binding : ActivitySuccessBinding
    override fun setupScreen() {
        binding = inflateBinding()
        binding.primaryActionButton.hideView()
        binding.secondaryActionButton.text = binding.getString(R.string.gobacktohome)
        binding.contentView.setTitleText(
            binding.contentView.context.createText(binding.contentView.getStringRes(R.string.submitted), textFont = 3)
        )
        binding.contentView.setExtraText(
            binding.contentView.context.createTextWithString(binding.contentView.getStringRes(R.string.rewards_success), textFont = 0)
        )
        binding.secondaryActionButton.setOnClickListener {
            navigateToHome()
        }
    }

    private fun inflateBinding() = ActivitySuccessBinding.inflate(layoutInflater).apply {
        setContentView(root)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_success
    }

    /**
     * super runs first and may already finish the activity; the home screen is still started
     * afterwards, so back leads home rather than to the screen before.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        navigateToHome()
    }

    /**
     * Finishing after starting home keeps this confirmation off the back stack.
     */
    private fun  navigateToHome(){
        HomeIntent().start(this)
        finish()
    }
}
