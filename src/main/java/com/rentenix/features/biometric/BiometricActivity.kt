/*
 * Locks the app behind a biometric prompt. setupScreen runs the steps in order: bind the layout,
 * subscribe to navigationResult, initialize the authenticator with this activity, show the Locked
 * state, then prompt. A success shows Unlocked and calls finishIfAuthenticated. Other errors show
 * a Locked-cancel view whose action prompts again, while missing enrollment or unavailable
 * biometrics clear the splash flag and continue without a prompt.
 */
package com.rentenix.features.biometric

import androidx.biometric.BiometricPrompt
import ui.base.BaseActivity
import app.biometric.BiometricAuthenticator
import app.biometric.BiometricViewModel
import com.rentenix.R
import app.ui.binding.BiometricBinding
import app.exchange.data.UserEntity
import app.notification3.FcmWalletSwitchData
import app.navigation2.AppUpdateIntent
import app.navigation2.BiometricIntent
import app.navigation2.HomeIntent
import app.navigation2.OnBoardingWelcomeIntent
import app.network.Result
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.state.StatusState
import app.wallet.util.isBiometricUnavailable
class BiometricActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_biometric

    private val viewModel: BiometricViewModel by viewModel()

    private val authenticator: BiometricAuthenticator by inject()

    private val launchArgs by lazy {
        BiometricIntent.fromIntent(
            intent
        )
    }

    lateinit var binding: BiometricBinding

    override fun setupScreen() {
        initBinding()
        observeScreenState()
        startAuthentication()
        showLoader()
        authenticate()
    }

    private fun initBinding() {
        binding = BiometricBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Null values are skipped. The wallet-switch data from the launch intent is passed on only to
     * the Home route.
     */
    private fun observeScreenState() = viewModel.navigationResult.observe(this) {
        it?.let { navigateToResult(it, launchArgs.fcmWalletSwitchData) }
    }

    private fun navigateToResult(result: Result<UserEntity>, fcmWalletSwitchData: FcmWalletSwitchData?) {
        // Failure opens the update screen with isForceUpdate false, so skip stays visible. Idle
        // passes true, which hides skip. Any other result goes to onboarding, and this activity
        // finishes in every case.
        when (result) {
            is Result.Success -> HomeIntent(fcmWalletSwitchData)
            is Result.Failure -> AppUpdateIntent(false)
            is Result.Idle -> AppUpdateIntent(true)
            else -> OnBoardingWelcomeIntent()
        }.start(this)
        finish()
    }

    private fun startAuthentication() {
        authenticator.initialize(this)
    }

    private fun showLoader() {
        binding.genericErrorView.setConfig(StatusState.Locked)
    }

    private fun showErrorMessage(errorCode: Int) {
        binding.genericErrorView.setConfig(
            StatusState.LockedCancelState(authenticator.getErrorMessageRes(errorCode)) {
                authenticate()
            }
        )
    }

    private fun finishIfAuthenticated() {
        // When launched from background, finishing uncovers the screen underneath. Otherwise the
        // view model is asked to emit a navigationResult, which navigateToResult then handles.
        if (launchArgs.isFromBackground) finish()
        else viewModel.navigateToNextScreen()
    }

    private fun clearAuthState() {
        viewModel.setSplashCompleted(false)
    }

    private fun showPrompt() {
        binding.genericErrorView.setConfig(StatusState.Unlocked)
    }

    private fun authenticate() {
        authenticator.authenticate(
            onSuccess = { showPrompt(); finishIfAuthenticated() },
            onError = {
                when (it) {
                    BiometricPrompt.ERROR_NO_BIOMETRICS, BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                        // Nothing enrolled to unlock with: reset the splash flag and continue
                        clearAuthState()
                        finishIfAuthenticated()
                    }
                    else -> showErrorMessage(it)
                }
            })
    }

    override fun onBackPressed() {
        // The whole task goes to the background before the default back handling, so back leaves
        // the app instead of exposing the screen beneath the lock.
        moveTaskToBack(true)
        super.onBackPressed()
    }

    override fun onResume() {
        // Checked on every resume, so a device without usable biometrics skips the prompt the same
        // way as the no-enrollment case.
        if (isBiometricUnavailable()) {
            clearAuthState()
            finishIfAuthenticated()
        }
        super.onResume()
    }
}
