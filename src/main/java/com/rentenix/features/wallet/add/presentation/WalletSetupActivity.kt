/*
 * Shows the wallet setup options and sends the user to a follow-up screen based on what
 * WalletSetupViewModel emits. setupScreen binds the layout, wires the option rows to view-model
 * calls, then observes viewModel.state. Loading shows progress, ErrorCode shows a toast, Initial
 * shows the no-network view, and Success picks a destination from the emitted Screen. Screens
 * opened through screenLauncher call viewModel.goBackToPreviousScreen when they return, and the
 * pin result from pinLauncher is passed to the view model. The lazily parsed walletSetupIntent
 * supplies the analytics entry point and decides whether the just-browsing action is shown.
 */
package com.rentenix.features.wallet.add.presentation

import android.app.Activity
import android.content.Intent
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.WalletSetupBinding
import app.common.listitem.AccountSource
import app.common.listitem.Logo
import app.navigation2.PinIntent
import app.navigation2.WalletAdd
import app.navigation2.WalletAddData
import app.navigation2.WalletConnectAppsIntent
import app.navigation2.WalletCreateAuthenticationDestination
import app.navigation2.WalletImportSelectionDestination
import app.navigation2.WalletSetupIntent
import app.network.OperationResult.ErrorCode
import app.network.OperationResult.Loading
import app.network.OperationResult.Initial
import app.network.OperationResult.Success
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screen.Screen
import app.ui.state.StatusState
import app.common.ui.toast
import app.wallet.util.createDetailText
import app.wallet.util.createDetailTextRes
import app.wallet.util.createTitleText
import app.wallet.util.createTitleTextRes
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showView
import com.rentenix.features.wallet.auth.presentation.SocialAuthSelectionActivity
import features.walletadd.viewmodel.WalletSetupViewModel

class WalletSetupActivity : BaseActivity() {

    /**
     * This is assigned only in inflateLayout, so reading it before setupScreen has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: WalletSetupBinding

    private val viewModel: WalletSetupViewModel by viewModel()

    /**
     * Because this is lazy, the launching intent is read on first use rather than at construction,
     * when intent is not yet available.
     */
    private val walletSetupIntent: WalletSetupIntent by lazy { WalletSetupIntent.fromIntent(intent) }

    /**
     * A pin result goes to onPinResult rather than goBack, so the view model receives the entered
     * pin.
     */
    private val pinLauncher = registerIntentResultCallback { intent ->
        onPinResult(intent)
    }
    /**
     * The returned intent is ignored, so every result, whatever its code or data, goes back
     * through goBack.
     */
    private val screenLauncher = registerIntentResultCallback { intent ->
        goBack()
    }

    override fun getLayoutId(): Int = R.layout.activity_wallet_setup

    override fun setupScreen() {
        // Inflating must come first, because setupActions and the state observer both read
        // binding.
        inflateLayout()
        setupActions()
        // The observer is tied to this activity's lifecycle. It removes progress on error or
        // success, and state types not matched below are ignored.
        viewModel.state.observe(this) {
            when (it) {
                is Loading -> showLoading()
                is ErrorCode -> {
                    hideProgress()
                    toast(getErrorMessageRes(it.errorCode))
                }
                is Initial -> renderErrorState()
                is Success -> {
                    hideProgress()
                    // Each Screen maps to one navigation action, and any other Screen value does
                    // nothing.
                    when (val screen = it.data) {
                        // Opens the wallet-add flow with the IMPORTED_WATCH account source type
                        // and no multi-wallet id.
                        Screen.Maintenance -> openWalletAdd("", AccountSource.IMPORTED_WATCH.type)
                        // Both the import-selection and create-wallet destinations carry the
                        // analytics entry point taken from the launching intent.
                        Screen.ErrorScreen -> openScreen(
                            WalletImportSelectionDestination(analyticsEntryPoint = walletSetupIntent.analyticsEntryPoint)
                                .toIntent(this)
                        )
                        is Screen.OpenCreateWallet -> openScreen(
                            WalletCreateAuthenticationDestination(
                                pincode = screen.pincode,
                                analyticsEntryPoint = walletSetupIntent.analyticsEntryPoint
                            ).toIntent(this)
                        )
                        is Screen.OpenPin -> openPin(screen.reason)
                        is Screen.Onboarding -> {
                            Intent()
                            // Onboarding closes this activity with RESULT_OK and returns its own
                            // launching intent as the result data.
                            finishWithResult()
                        }
                        is Screen.Home -> viewModel.goBackToPreviousScreen()
                        Screen.UnknownScreen -> openScreen(SocialAuthSelectionActivity::class.java)
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }
    }

    private fun showLoading() = binding.progressBar.showView()

    /**
     * The progress bar is hidden because this state can replace an earlier Loading. The error
     * view's click only hides the view and makes no new request.
     */
    private fun renderErrorState() {
        binding.progressBar.hideView()
        binding.genericErrorView.showView()
        binding.genericErrorView.setConfig(StatusState.NoNetwork(onClick = binding.genericErrorView::hideView))
    }

    private fun setupActions() {
        // The just-browsing action is visible only when setup was launched from onboarding, and
        // gone otherwise.
        binding.actionJustBrowsing.setVisibleOrGone(walletSetupIntent.isFromOnboard)
        binding.toolbarContainer.setBackClickListener(this::finish)

        with(binding.createMultiCoinView) {
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_multicoin))
            setTitleText(createTitleText(getStringRes(R.string.action_create_crypto_wallet), maxLines = 2))
            setDetailText(createDetailText(getStringRes(R.string.create_crypto_wallet_desc), false, maxLines = 0))
            // Row clicks for create, import, track and social auth all go to the view model, which
            // reports the next step through state rather than navigating directly.
            setOnClick { viewModel.createClicked() }
        }

        with(binding.importWalletView) {
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_import_wallet))
            setTitleText(createTitleText(getStringRes(R.string.bottom_sheet_existing_wallet_option_2_title), maxLines = 2))
            setDetailText(
                createDetailText(getStringRes(R.string.bottom_sheet_existing_wallet_option_2_sub_title), false, maxLines = 0)
            )
            setOnClick { viewModel.onInfoClicked() }
        }

        with(binding.connectWalletAppView) {
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_connect_wallet_app))
            setTitleText(createTitleText(getStringRes(R.string.connect_a_wallet), maxLines = 2))
            setDetailText(createDetailText(getStringRes(R.string.connect_wallet_desc), false, maxLines = 0))
            // Connect-wallet is the only option row that navigates without going through the view
            // model.
            setOnClick {
                openScreen(
                    WalletConnectAppsIntent(analyticEntryPoint = walletSetupIntent.analyticsEntryPoint)
                        .toIntent(this@WalletSetupActivity)
                )
            }
        }

        with(binding.trackWalletAddressView) {
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_track_wallet_address))
            setTitleText(createTitleText(getStringRes(R.string.track_any_wallet), maxLines = 2))
            setDetailText(createDetailText(getStringRes(R.string.track_any_wallet_desc), false, maxLines = 0))
            setOnClick { viewModel.onRetryClicked() }
        }

        binding.socialAuth.apply {
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_social_auth_32_dp))
            setTitleText(createTitleTextRes(R.string.social_auth_title, maxLines = 2))
            setDetailText(createDetailTextRes(R.string.social_auth_desc, false, maxLines = 0))
            setOnClick {
                viewModel.onSkipClicked()
            }
        }

        binding.actionJustBrowsing.setOnClick {
            openScreen(WelcomeDemoActivity::class.java)
        }
    }

    private fun onPinResult(intent: Intent?) {
        // If the pin screen returns no intent, null is passed on as the pin.
        val pin = intent?.getStringExtra("out_pin")
        viewModel.onNameChanged(pin)
    }

    private fun goBack() {
        viewModel.goBackToPreviousScreen()
    }

    private fun openPin(reason: Int) {
        // The pin screen is told why the pin is needed through the reason carried by
        // Screen.OpenPin.
        pinLauncher.launch(PinIntent(pinFor = reason).createIntent(this))
    }

    private fun openWalletAdd(multiWalletId: String, importTypeValue: Int) {
        val multisigIntent = WalletAddData(multiWalletId, importTypeValue)
        openScreen(WalletAdd(multisigIntent, walletSetupIntent.analyticsEntryPoint).toIntent(this))
    }

    /**
     * Both openScreen overloads launch through screenLauncher, so returning from any of them
     * triggers goBack.
     */
    private fun openScreen(data: Intent) {
        screenLauncher.launch(data)
    }

    private fun openScreen(path: Class<*>) {
        screenLauncher.launch(Intent(this, path))
    }

    private fun finishWithResult() {
        // The launching intent, including its extras, is sent back unchanged as the result data.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun hideProgress() = binding.progressBar.hideView()

    private fun inflateLayout() {
        binding = WalletSetupBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
}
