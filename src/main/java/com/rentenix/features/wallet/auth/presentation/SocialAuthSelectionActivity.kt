/*
 * Signs the user in with a social provider through Web3Auth and turns the result into an imported
 * wallet. SocialAuthViewModel supplies the provider rows, and tapping one starts a Web3Auth login.
 * On success this activity holds the private key and tells the view model, which can then request
 * a PIN screen. The PIN result is sent back to the view model together with that key. The view
 * model's state then shows a loader, an error toast, or a MultiWallet that opens the wallet add
 * screen or ends the flow. Paths that end after a wallet is produced set RESULT_OK, while the
 * toolbar back button just finishes.
 */
package com.rentenix.features.wallet.auth.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentenix.R
import app.common.listitem.Logo
import app.common.ui.toast
import app.genericlist.GenericListItemModel
import app.listadapter.ItemAdapter
import app.navigation2.PinIntent
import app.navigation2.WalletAdd
import app.navigation2.WalletAddData
import app.network.OperationResult
import app.wallet.model.MultiWallet
import app.wallet.util.createText
import app.wallet.util.getDrawableCompat
import app.wallet.util.getErrorMessageRes
import app.wallet.util.registerIntentResultCallback
import com.web3auth.core.Web3Auth
import com.web3auth.core.types.LoginParams
import com.web3auth.core.types.Provider
import com.web3auth.core.types.Web3AuthOptions
import com.web3auth.core.types.WhiteLabelData
import app.wallet.util.hide
import app.wallet.util.show
import app.wallet.util.showToast
import loginproviders.LoginProvider
import viewmodels.SocialAuthViewModel
import app.ui.binding.ActivitySocialAuthSelectionBinding
import ui.base.BaseActivity
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import ui.list.ShimmerItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class SocialAuthSelectionActivity : BaseActivity() {

    private lateinit var binding: ActivitySocialAuthSelectionBinding
    private lateinit var web3Auth: Web3Auth

    /**
     * Set from the Web3Auth login response and passed to the view model with the PIN. It stays
     * null until a login succeeds, and onPinResult forwards it as it is.
     */
    private var privateKey: String? = null
    private var adapter = ItemAdapter()
    private val viewModel: SocialAuthViewModel by viewModel()
    /**
     * Defaults to GOOGLE and is overwritten by each provider row tapped before its login starts.
     */
    private var loginProvider: Provider = Provider.GOOGLE

    /**
     * Both launchers are created when the activity is constructed, before setupScreen runs.
     */
    private val pinLauncher = registerIntentResultCallback { onPinResult(it) }

    /**
     * Whatever the import screen returns, the flow then finishes with RESULT_OK.
     */
    private val walletImportLauncher = registerIntentResultCallback {
        finishAuthFlow()
    }

    override fun getLayoutId() = R.layout.activity_social_auth_selection


    /**
     * Binding comes first because every later step uses it. The adapter and the Web3Auth client
     * are ready before the observers attach, so provider rows and taps have something to act on.
     * start runs only once all observers are attached.
     */
    override fun setupScreen() {
        initBinding()
        setupList()
        setupWeb3Auth()
        observeViewModel()
        viewModel.start()
    }

    private fun initBinding() {
        binding = ActivitySocialAuthSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupList() {
        binding.toolbar.setBackClickListener { finish() }

        binding.recyclerView.show()

        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.recyclerView.context)

        binding.recyclerView.adapter = adapter

        populateList()
    }

    // Placeholder rows shown until the provider list arrives
    private fun populateList() {
        // Clearing first keeps repeated calls from stacking placeholders; the providers observer
        // later clears these six shimmer rows.
        adapter.clear()
        adapter.add(
            (1..6).map { ShimmerItem() }
        )
    }


    private fun setupWeb3Auth() {
        val web3AuthOptions = Web3AuthOptions(
            context = this,
            clientId = getString(R.string.web3auth_project_id),
            network = Web3Auth.Network.MAINNET,
            redirectUrl = Uri.parse("com.rentenix://auth"),
            whiteLabel = WhiteLabelData(
                appName = getString(R.string.app_name),
                logoLight = null,
                logoDark = null,
                defaultLanguage = "en",
                dark = true,
                theme = hashMapOf("primary" to "#123456"),
            )
        )
        web3Auth = Web3Auth(web3AuthOptions)
        web3Auth.setResultUrl(intent?.data)
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Loading shows the loader, Success and ErrorCode hide it, and any other state is
            // ignored.
            state.observe(this@SocialAuthSelectionActivity) { state ->
                when (state) {
                    is OperationResult.Loading -> showLoader()

                    is OperationResult.Success -> {
                        hideLoader()
                        val multiWallet = state.data
                        // With at least one account, the imported wallet goes on to be named; a
                        // wallet without accounts finishes at once with RESULT_OK.
                        multiWallet.addresses.firstOrNull()?.let {
                            // The first address only serves as a presence check; the request
                            // carries just the wallet id and its own import type value.
                            launchWalletImport(
                                createImportRequest(
                                    multiWallet = multiWallet,
                                    importTypeValue = multiWallet.importType.type
                                )
                            )
                        } ?: finishWithResult()
                    }

                    is OperationResult.ErrorCode -> {
                        hideLoader()
                        // The error code is mapped to a string resource for the toast, and the
                        // screen stays open for another attempt.
                        toast(getErrorMessageRes(state.errorCode))
                    }

                    else -> {}
                }
            }

            // A null pin type is ignored; any other value opens the PIN screen in that mode.
            pinRequest.observe(this@SocialAuthSelectionActivity) { pinType ->
                pinType?.let { launchPinScreen(it) }
            }

            // Rebuilds the list from scratch, dropping the shimmer rows. With two providers the
            // rows are divider, provider, divider, provider, divider. A null list leaves the
            // current rows untouched.
            providers.observe(this@SocialAuthSelectionActivity) { providerConfig ->
                if (providerConfig != null) {
                    adapter.clear()
                    adapter.add(MarginLineDividerItem())
                    providerConfig.forEach { label ->
                        val text = createText(getString(label.label), isSingleLine = false)
                        val icon = getDrawableCompat(label.iconRes)
                        adapter.add(GenericListItem(GenericListItemModel(
                            rowOneTextTitle = text,
                            firstImage = Logo.DrawableLogo(icon),)
                        ) {
                            loginWithProvider(label)
                        })
                        adapter.add(MarginLineDividerItem())
                    }
                }
            }
        }
    }

    /**
     * Records the tapped provider and then starts the Web3Auth login. On success the private key
     * is kept and the view model is notified, which can lead to a PIN request. Any error shows a
     * generic toast and keeps no key.
     */
    private fun loginWithProvider(label: LoginProvider) {
        this.loginProvider = label.provider
        web3Auth.login(
            LoginParams(
                loginProvider =loginProvider,
                extraLoginOptions = null,
            ),
        ).whenComplete { response, error ->
            if (error == null) {
                privateKey  = response.privKey
                viewModel.onLoginSuccess()
            } else {
                showToast(getString(R.string.something_went_wrong))
            }
        }

    }

    private fun launchPinScreen(mode: Int) {
        val request = PinIntent(pinFor = mode)
        val intent = request.createIntent(this)
        pinLauncher.launch(intent)
    }

    /**
     * Does nothing if the PIN screen gives back no intent or no out_pin extra.
     */
    private fun onPinResult(intent: Intent?) {
        intent ?: return
        val pin = intent.getStringExtra("out_pin")

        if (pin != null) {
            viewModel.onPinEntered(pin, privateKey)
        }
    }

    /**
     * Carries only the wallet id and an import type value, which the caller reads from the same
     * wallet.
     */
    private fun createImportRequest(
        multiWallet: MultiWallet,
        importTypeValue: Int
    ): WalletAddData =
        WalletAddData(
            multiWalletId = multiWallet.id,
            importTypeValue = importTypeValue,
        )

    private fun launchWalletImport(request: WalletAddData) {
        val intent = WalletAdd(
            walletAddData = request,
            "",
        ).createIntent(this)

        walletImportLauncher.launch(intent)
    }

    /**
     * Reached only from the import launcher's callback.
     */
    private fun finishAuthFlow() {
        finishWithResult()
    }

    /**
     * RESULT_OK is set before finish so the caller receives it. This is reached for a wallet
     * without addresses and after the import screen returns.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The progress bar and placeholder view are always shown and hidden together.
     */
    private fun showLoader() {
        binding.progressBar.show()
        binding.placeholderView.show()
    }

    private fun hideLoader() {
        binding.progressBar.hide()
        binding.placeholderView.hide()
    }

    /**
     * A relaunch with a new intent passes its data URI to Web3Auth as the login result. Because
     * web3Auth is lateinit, this depends on setupScreen having already run.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        web3Auth.setResultUrl(intent?.data)
    }
}
