/*
 * Shows an update prompt opened by an AppUpdateIntent, where the user can go to the store listing
 * or skip ahead. Skipping asks AppUpdateViewModel for the next screen. The activity watches
 * navigationEvent to start the next screen, then closes itself.
 */
package com.rentenix.features.appupdate

import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.AppUpdateBinding
import app.navigation2.AppUpdateIntent
import app.navigation2.HomeIntent
import app.navigation2.OnBoardingWelcomeIntent
import app.network.Result
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.update.AppUpdateViewModel
import app.wallet.util.openPlayStore
import app.wallet.util.setGoneIf
import app.wallet.util.setOnClick
class AppUpdateActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_app_update

    private val viewModel: AppUpdateViewModel by viewModel()
    private val showSkip by lazy { AppUpdateIntent.fromIntent(intent).isForceUpdate }
    lateinit var binding: AppUpdateBinding

    override fun setupScreen() {
        initBinding()
        binding.skipGroup.setGoneIf(showSkip)
        binding.skipButton.setOnClick {
            viewModel.navigateToNextScreen()
        }
        binding.updateButton.setOnClick {
            viewModel.trackUpdateAction()
            openPlayStore("com.rentenix")
        }
        observeState()
    }

    private fun initBinding() {
        binding = AppUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeState() {
        viewModel.navigationEvent.observe(this) { result ->
            result?.apply {
                // A null event is ignored. A Success leads to Home, and any other result, failures
                // included, leads to onboarding. Finishing removes this screen from the back
                // stack.
                when (result) {
                    is Result.Success -> HomeIntent()
                    else -> OnBoardingWelcomeIntent()
                }.start(this@AppUpdateActivity)
                finish()
            }
        }
    }
}
