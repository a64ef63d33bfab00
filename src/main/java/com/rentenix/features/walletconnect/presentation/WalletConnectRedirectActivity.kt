/*
 * Serves as the entry screen for WalletConnect pairing. A URI arrives either from the launching
 * intent's data or from a QR scan, and is passed to WalletConnectViewModel. The view model's
 * classified result then sends the user to the version-one or version-two WalletConnect screen.
 * setupScreen inflates the binding before anything reads it, and starts SignClient initialization
 * and the settled-session check last. A separate observer opens the version-two screen without a
 * URI when the view model reports settled sessions.
 */
package com.rentenix.features.walletconnect.presentation

import android.content.Intent
import app.network.apiUrl
import ui.base.BaseActivity
import com.rentenix.R
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import app.ui.binding.WalletConnectRedirectBinding
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setOnClick
import app.wallet.util.showToast
import app.wallet.util.showView
import app.navigation2.WalletConnectIntent
import app.navigation2.WalletConnectRedirectIntent
import app.navigation2.WalletConnectV2Intent
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrscanner.QRScannerNavigator
import walletconnect4.UriType
import walletconnect4.WalletConnectViewModel

class WalletConnectRedirectActivity : BaseActivity() {

    private lateinit var binding: WalletConnectRedirectBinding

    /**
     * Parsed once, on first access, from the launching intent; chainId reads its fromScreen value,
     * which both target screens receive unchanged.
     */
    private val redirectData by lazy { WalletConnectRedirectIntent.fromIntent(intent) }

    private val chainId by lazy { redirectData.fromScreen }

    private val viewModel: WalletConnectViewModel by viewModel()

    private val scanLauncher = registerIntentResultCallback { handleScannedIntent(it) }

    private fun handleScannedIntent(intent: Intent?) {
        // A null result intent or a missing SCANNED_ADDRESS extra shows the initial panel again;
        // otherwise the scanned text goes to the view model for classification.
        val scannedAddress = intent?.getStringExtra("SCANNED_ADDRESS")
        if (scannedAddress == null) {
            binding.walletConnectInitial.root.showView()
        } else {
            viewModel.handleScannedUri(scannedAddress)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarContainer.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.text_wallet_connect)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun setupViews() {
        binding.walletConnectInitial.root.showView()

        binding.walletConnectInitial.scanQRCode.setOnClick { launchScanner() }

        // A URI in the launching intent's data is classified at once, with no scan needed; without
        // data, the screen waits on the scan button.
        intent.data?.let {
            viewModel.handleScannedUri(it.toString())
        }
    }

    private fun launchScanner() {
        val intent = QRScannerNavigator().createIntent(this)
        scanLauncher.launch(intent)
    }

    private fun observeViewModel() {

        // Each non-null pair holds the URI type first and the raw URI second; the URI is forwarded
        // unchanged to the screen matching its version.
        viewModel.scanResult.observe(this) {
            if (it != null) {
                when (it.first) {
                    is UriType.VersionOne -> {
                        WalletConnectIntent(
                            fromScreen = chainId,
                            uri = it.second
                        ).start(this)
                    }
                    is UriType.VersionTwo -> {
                        WalletConnectV2Intent(
                            fromScreen = chainId,
                            uri = it.second
                        ).start(this)
                    }
                    is UriType.Unknown -> {
                        // An unknown type keeps the user on this screen and only shows an error
                        // toast.
                        showToast(R.string.something_went_wrong)
                    }
                }
            }
        }
        viewModel.hasSettledSessions.observe(this) {
            if (it != null) {
                // Only true navigates; false or null leaves the user here to pair a new session.
                if (it) {
                    WalletConnectV2Intent(
                        fromScreen = chainId,
                        uri = null
                    ).start(this)
                }
            }
        }
    }

    private fun initWalletConnect() {
        val appMetaData = Sign.Model.AppMetaData(
            name = "Horizon Wallet",
            description = "A Chain-Agnostic DeFi Aggregation Layer",
            url = "https://wallet.example",
            icons = listOf(
                "https://assets.unmarshal.io/tokens/ethereum_0xf8C3527CC04340b208C854E985240c02F7B7793f.png"
            ),
            redirect = ""
        )
        // apiUrl gets a key and a fallback relay address; the toast is posted through
        // runOnUiThread so it runs on the main thread whichever thread reports the error.
        Sign.Params.Init(
            application,
            apiUrl("app.url.walletconnect.relay", "wss://relay.walletconnect.com?projectId=YOUR_PROJECT_ID"),
            appMetaData
        ).also {
            SignClient.initialize(it) {
                // Initialization errors are reported to the user
                runOnUiThread { showToast(R.string.something_went_wrong) }
            }
        }
    }

    override fun setupScreen() {
        // The binding must exist before setupToolbar and setupViews read it, so inflation comes
        // first.
        binding = WalletConnectRedirectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupViews()
        observeViewModel()
        initWalletConnect()
        // Runs after observeViewModel, so the hasSettledSessions observer is already registered
        // when the answer comes in.
        viewModel.checkSettledSessions()
    }

    override fun getLayoutId(): Int {
        // This layout id is returned, while setupScreen sets the content view from the inflated
        // binding instead.
        return R.layout.activity_wallet_connect_redirect
    }
}
