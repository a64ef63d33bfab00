/*
 * Shows the transaction link from a notification payload in a WebView, but only once the wallet
 * that payload names can be used. Setup inflates the binding, configures the WebView, subscribes
 * to the view model and then asks it for the payload's wallet status. An active status loads the
 * link. An inactive one asks the view model for a wallet name, which then opens a confirm dialog.
 * An unknown one shows a toast and closes the screen. The binding, the parsed arguments and the
 * refresh spinner are shared by all of these paths.
 */
package com.rentenix.features.home.presentation

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.NotificationActivityBinding
import app.fcm.WalletStatus
import app.home.NotificationViewModel
import app.navigation2.NotificationDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.wallet.util.showToast
import app.wallet.util.showView
import validator.shortenAddress

class NotificationActivity : BaseActivity() {

    private val viewModel by viewModel<NotificationViewModel>()
    /**
     * Parsed from the launching intent on first access; every later read of fcmWalletSwitchData
     * reuses this one parsed object.
     */
    private val args by lazy { NotificationDestination.fromIntent(intent) }
    lateinit var binding: NotificationActivityBinding

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        binding.webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = -1
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            blockNetworkImage = false
            loadsImagesAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            domStorageEnabled = true
            setSupportMultipleWindows(false)
            loadWithOverviewMode = true
            allowContentAccess = false
            setGeolocationEnabled(true)
            allowFileAccess = false
        }
        // Both callbacks clear the refresh spinner, so it stops whether a load succeeds or fails;
        // onReceivedError can also fire for a failed subresource, not just the main page.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.swipeRefresh.isRefreshing = false
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Reached both from an Active status and after a confirmed switch; each call loads the link
     * again and sets a new refresh listener.
     */
    private fun setupWebContent() {
        val switchData = args.fcmWalletSwitchData
        val url = switchData.txLink
        binding.toolbar.root.showView()
        binding.webView.showView()
        binding.webView.loadUrl(url)
        binding.swipeRefresh.apply {
            showView()
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener {
                refreshPage(this, binding)
            }
        }
    }

    /**
     * The spinner set here is cleared only by the WebViewClient callbacks installed in
     * configureWebView.
     */
    private fun refreshPage(swipeRefresh: SwipeRefreshLayout, binding: NotificationActivityBinding) {
        swipeRefresh.isRefreshing = true
        binding.webView.reload()
    }

    private fun observeViewModel() {
        // Null emissions are skipped; each non-null status picks exactly one of three paths.
        viewModel.notificationLiveData.observe(this, {
            it?.let { status ->
                when (status) {
                    is WalletStatus.Active -> setupWebContent()
                    is WalletStatus.Inactive -> requestChainSwitch()
                    is WalletStatus.Unknown -> {
                        showToast(R.string.wallet_not_available)
                        onBackPressed()
                    }
                }
            }
        })

        // Fires after requestChainSwitch asks for the name; each non-null name opens a new dialog.
        viewModel.walletNameLiveData.observe(this, {
            it?.let { coinName -> showSwitchChainDialog(coinName) }
        })
    }

    private fun showSwitchChainDialog(coinName: String) {
        val data = args.fcmWalletSwitchData
        val showAddress = data.walletAddress
        val chainId = data.coinId
        // Not cancelable, so back or an outside touch cannot dismiss it; the user must either
        // switch or cancel, and cancel closes the screen.
        AlertDialog.Builder(this, R.style.AlertDialogStyle)
            .setCancelable(false)
            .setTitle(R.string.switch_chain_dialog_title)
            .setMessage(getString(R.string.switch_dialog_description, shortenAddress(showAddress), coinName))
            .setPositiveButton(R.string.action_switch) { dialog: DialogInterface, _: Int ->
                onSwitchChainConfirmed(chainId, showAddress, dialog)
            }
            .setNegativeButton(getString(R.string.action_cancel)) { dialog, _: Int ->
                onSwitchChainCancelled(dialog)
            }.create()
            .show()
    }

    private fun onSwitchChainCancelled(dialog: DialogInterface) {
        dialog.dismiss()
        finish()
    }

    /**
     * Selects the wallet for the payload's chain and address, then loads the link right away
     * without waiting for a new status.
     */
    private fun onSwitchChainConfirmed(chainId: Int, showAddress: String, dialog: DialogInterface) {
        dialog.dismiss()
        viewModel.selectWallet(chainId, showAddress)
        setupWebContent()
    }

    private fun requestChainSwitch() {
        val chainId = args.fcmWalletSwitchData.coinId
        viewModel.updateWalletName(chainId)
    }

    private fun initBinding() {
        binding = NotificationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The binding must exist before the WebView and observers touch it, and the status fetch runs
     * last, after the observers are registered.
     */
    override fun setupScreen() {
        initBinding()
        setupToolbarRes(R.string.chain_explorer)
        configureWebView()
        observeViewModel()
        viewModel.fetchWalletStatus(args.fcmWalletSwitchData)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notification
    }

    /**
     * Sets RESULT_OK before finishing, so the caller also sees RESULT_OK when an Unknown status
     * routes here.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
        super.onBackPressed()
    }
}
