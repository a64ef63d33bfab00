/*
 * Runs a screen that pairs the wallet with a remote app from a URI and then serves that app's
 * requests. setupScreen inflates the binding, sets up the toolbar and disconnect action, and
 * subscribes to the view model's LiveData before anything touches binding; only then, if the
 * launching intent carries a URI, it asks the view model to connect. View-model events drive the
 * two panels: peer data fills the permission panel, wallet info stores the session wallet and
 * fills the address row, and a successful connect swaps to the connected panel. Transaction
 * requests go to a review screen through a result launcher whose outcome is passed back to the
 * view model. Sign-message requests open a fragment that approves or rejects by txId.
 */
package com.rentenix.features.walletconnect.presentation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import ui.base.BaseActivity
import app.chain.ChainRegistry
import com.afollestad.materialdialogs.MaterialDialog
import com.rentenix.R
import com.trustwallet.walletconnect.models.WCPeerMeta
import app.ui.binding.WalletConnectBinding2
import app.exchange.TransactionParams
import validator.shortenAddress
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.ReviewTransactionDestination
import app.navigation2.WalletConnectIntent
import app.network.OperationResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import session.SignMessage
import app.review.SignMessageFragment
import app.signing.ChainSigningData
import app.wallet.util.applyEnabledState
import app.wallet.util.enableView
import app.wallet.util.getErrorMessageRes as errorMessageOf
import app.wallet.util.createPlainText
import app.wallet.util.getStringRes
import app.wallet.util.lastPartAfter
import app.wallet.util.setImageFromState
import app.wallet.util.longOrZero
import app.wallet.util.orFalse
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setGoneIf
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showToast
import app.wallet.util.showView
import viewmodel.WalletConnectViewModel
import app.wallet.SimpleWallet

class WalletConnectActivity : BaseActivity() {

    /**
     * Resolved through Koin, and the source of every LiveData watched in observeViewModel.
     */
    private val viewModel by viewModel<WalletConnectViewModel>()
    /**
     * Maps the session wallet's chain to a drawable resource id for the address row icon.
     */
    private val iconResolver by inject<ChainRegistry>()
    /**
     * Parsed from the launching intent on first access; its uri starts the session and its
     * fromScreen feeds the analytics event in showPeerMeta.
     */
    private val request by lazy { WalletConnectIntent.fromIntent(intent) }
    /**
     * Registered while the activity is constructed, because AndroidX requires result callbacks to
     * be registered before the activity reaches STARTED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerIntentResultCallback(this, ::handleTransactionResult)
    /**
     * Assigned in inflateBinding; any access before that throws, so setupScreen inflates first.
     */
    lateinit var binding: WalletConnectBinding2
    /**
     * Last wallet delivered by walletInfo; it stays null until then, so the chain icon and the
     * disconnect dialog title read null before it arrives.
     */
    private var session: SimpleWallet? = null

    private fun startSession(uri: String) {
        viewModel.connect(uri)
        // The permission panel is shown at once, before connectResult reports anything.
        showConnectedSession(true)
    }

    private fun disconnectSession() {
        // Reached only from the positive button of the disconnect dialog.
        viewModel.killSession()
    }

    /**
     * Wraps the request with the fixed fromScreen 1030 and animation on, for launchRequest.
     */
    private fun buildParams(params: TransactionParams) = ChainSigningData(
        fromScreen = 1030,
        isAnimationEnabled = true,
        transactionParams = params,
    )

    private fun inflateBinding() {
        binding = WalletConnectBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun showPeerMeta(meta: WCPeerMeta) {
        val name = meta.name
        binding.walletConnected.genericListItemView.apply {
            // The avatar initial is the first character of the name (empty if the name is empty),
            // and the image is the first icon URL or null.
            setPrimaryImage(Logo.DefaultLogo(ItemLogoConfig(initial = name.take(1), imageUrl = meta.icons.firstOrNull())))
            setTitleText(TextSource.DefaultText(name))
            setExtraText(TextSource.DefaultText(meta.url))
        }
        // Sends whether the request's fromScreen equals 1004, along with the peer name.
        viewModel.browserWalletConnectConnectedClickEvent(
            request.fromScreen == 1004,
            meta.name
        )
    }

    /**
     * The shown address is what lastPartAfter(":") leaves of the full address, then shortened.
     */
    private fun showAccountInfo(address: String) {
        val interfaceAddress = address.lastPartAfter(":").shortenAddress()
        binding.walletConnectPermission.apply {
            // The connect button is disabled here and enabled in showConnectingPeer, so whichever
            // of walletInfo and peerMetaState arrives last decides its state.
            actionConnectWallet.applyEnabledState(false)
            actionConnectWallet.setOnClick { viewModel.approveConnection() }
            walletAddressView.setTitleText(this@WalletConnectActivity.createPlainText(interfaceAddress, textStyle = 4))
            permittedAccountsView.apply {
                setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_view_address))
                setTitleText(TextSource.DefaultText(getStringRes(R.string.view_address_permitted_account)))
                setTitleAligned(true)
            }
            requestsApprovalView.apply {
                setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_request_approval))
                setTitleText(TextSource.DefaultText(getStringRes(R.string.request_approval_transactions)))
                setTitleAligned(true)
            }
        }
    }

    /**
     * Every observer is tied to this activity's lifecycle; null values are ignored throughout.
     */
    private fun observeViewModel() {
        // Session events are observed without being handled here.
        viewModel.sessionEvents.observe(this) { }
        viewModel.errorCode.observe(this) { errorCode ->
            errorCode?.let { showToast(errorMessageOf(errorCode)) }
        }

        // Idle shows the shimmer; Success hides it, switches to the connected panel and fills in
        // the peer; ErrorCode hides it and shows a toast; other states change nothing.
        viewModel.connectResult.observe(this) {
            when (it) {
                is OperationResult.Idle -> {
                    setShimmerVisible(true)
                }

                is OperationResult.Success -> {
                    setShimmerVisible(false)
                    setConnectionPanels(true)
                    showPeerMeta(it.data)
                }

                is OperationResult.ErrorCode -> {
                    setShimmerVisible(false)
                    showToast(errorMessageOf(it.errorCode))
                }

                else -> {}
            }
        }

        viewModel.peerMetaState.observe(this) {
            it?.let { peer ->
                showConnectingPeer(peer)
            }
        }

        // Success closes the screen, while ErrorCode only shows a toast and leaves the shimmer as
        // it is.
        viewModel.loadingState.observe(this) {
            when (it) {
                is OperationResult.Success -> {
                    setShimmerVisible(false)
                    finish()
                }

                is OperationResult.ErrorCode -> {
                    showToast(errorMessageOf(it.errorCode))
                }

                else -> {}
            }
        }

        // Each non-null params opens the review screen; its answer returns through
        // handleTransactionResult.
        viewModel.transactionResult.observe(this) {
            it?.let { params ->
                launchRequest(params)
            }
        }

        viewModel.signRequest.observe(this) {
            it?.let { signRequest ->
                showApprovalSheet(signRequest)
            }
        }

        viewModel.walletInfo.observe(this) {
            it?.let { wallet ->
                session = wallet
                showAccountInfo(wallet.displayAddress)
            }
        }
    }

    private fun handleTransactionResult(intent: Intent?) {
        // A null intent yields null here, which orFalse turns into false.
        val status = intent?.getBooleanExtra("EXTRA_TRANSACTION_STATUS", false).orFalse()
        val txHash = intent?.getStringExtra("EXTRA_TRANSACTION_HASH")
        // A review left with back, or failed, still reaches respondToTransaction, with status false
        // and a null hash, so the pending request always gets an answer.
        val txID = intent?.getLongExtra("EXTRA_TRANSACTION_ID", 0L).longOrZero()
        viewModel.respondToTransaction(status, txID, txHash)
    }

    private fun setupToolbar() {
        // The toolbar comes from the included toolbar layout; the up arrow is enabled below.
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.text_wallet_connect)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun showConnectingPeer(meta: WCPeerMeta) {
        val name = meta.name
        binding.walletConnectPermission.apply {
            connectingGroup.showView()
            ivIcon.setImageFromState(
                Logo.DefaultLogo(ItemLogoConfig(initial = name.take(1), imageUrl = meta.icons.firstOrNull()))
            )
            tvInterface.text = name
            walletAddressView.apply {
                // Uses session's chain, which is null if walletInfo has not yet arrived.
                setPrimaryImage(Logo.DrawableResLogo(iconResolver.getChainId(session?.chain)))
                setTitleAligned(true)
            }
            actionConnectWallet.enableView()
        }
    }

    /**
     * Opposite of showConnectedSession: true hides the permission panel and shows the connected
     * one.
     */
    private fun setConnectionPanels(visible: Boolean) {
        binding.walletConnectPermission.root.setGoneIf(visible)
        binding.walletConnected.root.setVisibleOrGone(visible)
    }

    private fun showDisconnectDialog() {
        val dialog = MaterialDialog(this)
        // The title is formatted with the session wallet's name, which may be null.
        dialog.title(text = getString(R.string.disconnect_wallet_name, session?.walletName))
        dialog.message(R.string.disconnect_wallet_connect)
        dialog.positiveButton(R.string.text_disconnect) {
            // The dialog is dismissed before the session is killed; cancel only dismisses.
            it.dismiss()
            disconnectSession()
        }
        dialog.negativeButton(R.string.action_cancel) { it.dismiss() }
        dialog.show()
    }

    private fun launchRequest(params: TransactionParams) {
        // The review screen's result is delivered to handleTransactionResult via resultLauncher.
        resultLauncher.launch(ReviewTransactionDestination(buildParams(params)).createIntent(this@WalletConnectActivity))
    }

    /**
     * `with` exposes the request's txId: choosing a message approves it with that message, and
     * dismissing rejects it.
     */
    private fun showApprovalSheet(signRequest: SignMessage) = with(signRequest) {
        SignMessageFragment.newInstance(signRequest).also {
            it.onSelected = { message -> viewModel.approveTransaction(txId, message) }
            it.onDismiss = { viewModel.rejectTransaction(txId) }
        }.show(supportFragmentManager, "wallet_connect")
    }

    private fun setShimmerVisible(visible: Boolean) {
        binding.walletConnected.shimmerLoading.setVisibleOrGone(visible)
    }

    /**
     * operation = true shows the permission panel and hides the connected one; the account row is
     * filled in once the wallet the session is for arrives (walletInfo).
     */
    private fun showConnectedSession(operation: Boolean) {
        binding.walletConnectPermission.root.setVisibleOrGone(operation)
        binding.walletConnected.root.setGoneIf(operation)
    }

    override fun setupScreen() {
        inflateBinding()
        setupToolbar()
        binding.walletConnected.textDisconnectSession.setOnClick {
            showDisconnectDialog()
        }
        observeViewModel()
        // Without a URI no connection is attempted and the panels keep their layout defaults.
        request.uri?.let { uri ->
            startSession(uri)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wallet_connect
    }

    override fun onBackPressed() = with(viewModel) {
        // The view model closes the connection before the activity finishes with its exit
        // transition.
        closeConnection()
        finishAfterTransition()
    }
}
