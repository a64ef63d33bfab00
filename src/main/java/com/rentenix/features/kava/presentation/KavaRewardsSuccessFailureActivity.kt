package com.rentenix.features.kava.presentation

import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivitySuccessBinding
import app.navigation2.HomeIntent
import util.createText
import util.createTextWithString
import util.getStringOfRoot
import util.getStringRes
import util.gone

class KavaRewardsSuccessFailureActivity : BaseActivity() {

    lateinit var binding : ActivitySuccessBinding
    override fun setupScreen() {
        binding = inflateBinding()
        // Only the secondary button is offered, and it leads home.
        binding.primaryActionButton.gone()
        binding.secondaryActionButton.text = binding.getStringOfRoot(R.string.gobacktohome)
        binding.contentView.setTitleText(
            binding.contentView.context.createText(binding.contentView.getStringRes(R.string.submitted), fontStyle = 3)
        )
        binding.contentView.setExtraText(
            binding.contentView.context.createTextWithString(binding.contentView.getStringRes(R.string.rewards_success), fontStyle = 0)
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

    override fun onBackPressed() {
        // super finishes this screen; navigateToHome then opens home, so Back and the button end
        // in the same place.
        super.onBackPressed()
        navigateToHome()
    }

    private fun  navigateToHome(){
        HomeIntent().start(this)
        finish()
    }
}
