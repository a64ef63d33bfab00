/*
 * Runs a WalletConnect session screen whose state lives in WalletConnectV2ViewModel, which this
 * activity observes and renders. setupScreen inflates the binding, attaches every observer, then
 * starts the wallet, session-info and pairing loads. A proposal's peer is shown in the permission
 * layout, whose connect button approves it, and a successful approval switches to the connected
 * layout. A session request leads either to a review-transaction screen, whose result is passed to
 * sendResponse, or to a sign-message dialog that approves or rejects it. Replies reach the peer
 * app as ACTION_VIEW deep links through sendResponseDeepLink.
 */
package com.rentenix.features.walletconnect.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import ui.base.BaseActivity
import app.ui.binding.WalletConnectBinding2
import com.afollestad.materialdialogs.MaterialDialog
import com.rentenix.R
import com.trustwallet.walletconnect.models.WCPeerMeta
import app.exchange.TransactionParams
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.ReviewTransactionDestination
import app.navigation2.WalletConnectV2Intent
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.SignMessageFragment
import session.SignMessage
import app.signing.ChainSigningData
import app.wallet.util.createPlainText
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.getStringRes
import app.wallet.util.hide
import app.wallet.util.lastPartAfter
import app.wallet.util.orFalse
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.show
import app.wallet.util.getErrorMessageRes
import app.wallet.util.showToast
import validator.shortenAddress
import walletconnect4.WalletConnectV2ViewModel
import walletconnect2.SessionState

class WalletConnectActivityV2 : BaseActivity() {

    /**
     * Every observer and click handler below goes through this view model; the activity's own
     * fields hold only the binding, the parsed intent arguments and the result callback.
     */
    private val walletConnectViewModel: WalletConnectV2ViewModel by viewModel()

    /**
     * Parsed from the launching intent on first use; resumeSession reads its uri to decide whether
     * pairing starts at all.
     */
    private val navArgs by lazy { WalletConnectV2Intent.fromIntent(intent) }

    /**
     * Assigned in setupBinding; every view access below assumes that already ran, otherwise
     * reading this lateinit property throws.
     */
    lateinit var binding: WalletConnectBinding2

    /**
     * Created as a property so it exists before launchSignRequest launches with it; the review
     * screen's result comes back here and is forwarded as the session response.
     */
    private val intentResultCallback = registerIntentResultCallback(this) {
        handleTransactionIntent(it)
    }

    override fun getLayoutId(): Int = R.layout.activity_wallet_connect

    /**
     * Order matters: the binding must exist before the toolbar and observers touch views, and
     * observers are attached before setupListeners starts the loads whose results they render.
     */
    override fun setupScreen() {
        setupBinding()
        setupToolbar()
        observeViewModel()
        setupListeners()
    }

    private fun setupBinding() {
        binding = WalletConnectBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupToolbar() {
        binding.toolbar.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.run {
                title = getString(R.string.text_wallet_connect)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    private fun observeViewModel() {
        walletConnectViewModel.sessionProposal.observe(this) {
            // Only deletion, proposal and request states act here; any other state is ignored.
            when (it) {
                is SessionState.SessionDeleted -> finish()

                is SessionState.ProposalReceived -> walletConnectViewModel.loadPeerMeta()

                is SessionState.RequestReceived -> {
                    // The request is stored as pending before it is handed on for processing.
                    val data = it.data
                    walletConnectViewModel.setPendingRequest(data)
                    walletConnectViewModel.handleSessionRequest(data)
                }

                else -> {}
            }
        }
        walletConnectViewModel.pairingResult.observe(this) {
            when (it) {
                is OperationResult.Error -> showToast(it.message.toString())
                else -> {}
            }
        }
        walletConnectViewModel.peerMetaLiveData.observe(this) { meta ->
            meta?.apply { showConnecting(this) }
        }
        // Idle shows the shimmer as loading; an error code closes the screen and shows a toast,
        // which still appears because finish only schedules the close; success swaps to the
        // connected layout with the peer's details.
        walletConnectViewModel.sessionProposalResult.observe(this) {
            when (it) {
                is OperationResult.ErrorCode -> {
                    setShimmerVisible(false)
                    finish()
                    showToast(getErrorMessageRes(it.errorCode))
                }

                is OperationResult.Idle -> setShimmerVisible(true)

                is OperationResult.Success -> {
                    setShimmerVisible(false)
                    showConnectedLayout()
                    bindPeerMeta(it.data)
                }

                else -> {}
            }
        }
        walletConnectViewModel.sessionActive.observe(this) {
            // Any non-null value closes the screen, whatever it holds.
            if (null != it)
                finish()
        }
        walletConnectViewModel.sessionInfo.observe(this) {
            if (null != it) {
                showConnectedLayout()
                // Rebuilds a WCPeerMeta from the stored session info so bindPeerMeta can be
                // reused; the topic fills the description, and a null icon becomes a single empty
                // string, so icons.firstOrNull() later yields an empty string rather than null.
                bindPeerMeta(
                    WCPeerMeta(
                        name = it.name,
                        url = it.url,
                        icons = listOf(it.icon ?: ""),
                        description = it.topic
                    )
                )
            }
        }
        walletConnectViewModel.transactionResult.observe(this) {
            when (it) {
                is OperationResult.ErrorCode -> {
                    setShimmerVisible(false)
                    showToast(getErrorMessageRes(it.errorCode))
                }

                is OperationResult.Idle -> setShimmerVisible(true)

                is OperationResult.Success -> {
                    // Opens the review screen; its result returns through intentResultCallback to
                    // handleTransactionIntent.
                    launchSignRequest(it.data)
                    setShimmerVisible(false)
                }

                else -> {}
            }
        }
        walletConnectViewModel.signResult.observe(this) {
            when (it) {
                is OperationResult.ErrorCode -> {
                    setShimmerVisible(false)
                    showToast(getErrorMessageRes(it.errorCode))
                }

                is OperationResult.Idle -> setShimmerVisible(true)

                is OperationResult.Success -> {
                    setShimmerVisible(false)
                    showTransactionDialog(it.data)
                }

                else -> {}
            }
        }
        walletConnectViewModel.chainDrawableId.observe(this) {
            if (null != it)
                showIconResource(it)
        }
        // A non-null chain name opens the disconnect confirmation; the disconnect link only calls
        // updateChainName, so the dialog opens from this observer, not from the click itself.
        walletConnectViewModel.chainName.observe(this) {
            if (null != it)
                showDisconnectDialog(it)
        }
        walletConnectViewModel.errorCode.observe(this) {
            it?.let { code -> showToast(getErrorMessageRes(code)) }
        }
    }

    private fun setupListeners() {
        binding.walletConnected.apply {
            textDisconnectSession.setOnClick { walletConnectViewModel.updateChainName() }
            // These loads run after observeViewModel, so their results reach observers that are
            // already attached.
            walletConnectViewModel.loadSelectedWallet()
            walletConnectViewModel.loadSessionInfo()
            resumeSession()
        }
    }

    private fun handleTransactionIntent(intent: Intent?) {
        // When the intent is null, the status falls back to false and the hash becomes an empty
        // string, and a response is still sent.
        val status: Boolean =
            intent?.getBooleanExtra("EXTRA_TRANSACTION_STATUS", false).orFalse()
        val txHash: String? = intent?.getStringExtra("EXTRA_TRANSACTION_HASH")
        walletConnectViewModel.sendResponse(::sendResponseDeepLink, status, if (null != txHash) txHash else "")
    }

    /**
     * Fills the permission layout from the proposal's peer; the chain icon arrives separately
     * through the chainDrawableId observer. An empty name gives an empty initial, and a peer with
     * no icons gives a null imageUrl.
     */
    private fun showConnecting(wcPeerMeta: WCPeerMeta) = wcPeerMeta.run {
        walletConnectViewModel.loadChainDrawableId()
        binding.walletConnectPermission.run {
            connectingGroup.show()
            actionConnectWallet.enableView()
            // The click handler is set again on each peerMeta emission, so the button always
            // approves through the current view model state.
            actionConnectWallet.setOnClick { walletConnectViewModel.approveSessionProposal() }
            ivIcon.setImageFromState(
                Logo.DefaultLogo(ItemLogoConfig(initial = name.take(1), imageUrl = icons.firstOrNull()))
            )
            tvInterface.setText(name)
        }
    }

    private fun showTransactionDialog(signMessage: SignMessage) {
        // Both callbacks pass sendResponseDeepLink, so the view model can reach the peer app
        // whether the request is approved with the selected value or rejected on dismiss.
        val dialog = SignMessageFragment.newInstance(signMessage).apply {
            onSelected = {
                walletConnectViewModel.approveSessionRequest(
                    this@WalletConnectActivityV2::sendResponseDeepLink,
                    it
                )
            }
            onDismiss = {
                walletConnectViewModel.rejectSessionRequest(this@WalletConnectActivityV2::sendResponseDeepLink)
            }
        }
        dialog.show(supportFragmentManager, "DIALOG_TAG")
    }

    private fun showDisconnectDialog(walletName: String) {
        MaterialDialog(this).apply {
            title(text = getString(R.string.disconnect_wallet_name, walletName))
            message(R.string.disconnect_wallet_connect)
            // Confirming only calls updateSessionActive; closing the screen happens in the
            // sessionActive observer when a non-null value arrives.
            positiveButton(R.string.text_disconnect) {
                it.dismiss()
                walletConnectViewModel.updateSessionActive()
            }
            negativeButton(R.string.action_cancel) { it.dismiss() }
            show()
        }
    }

    private fun showIconResource(resId: Int) {
        binding.walletConnectPermission.walletAddressView.run {
            setPrimaryImage(Logo.DrawableResLogo(resId))
            setTitleAligned(true)
        }
    }

    private fun bindPeerMeta(wcPeerMeta: WCPeerMeta) {
        binding.walletConnected.genericListItemView.run {
            val name = wcPeerMeta.name
            setPrimaryImage(
                Logo.DefaultLogo(
                    ItemLogoConfig(
                        initial = name.take(1),
                        imageUrl = wcPeerMeta.icons.firstOrNull()
                    )
                )
            )
            setTitleText(TextSource.DefaultText(name))
            setExtraText(TextSource.DefaultText(wcPeerMeta.url))
        }
    }

    /**
     * The permission and connected layouts are shown one at a time; showConnectedWithAccount flips
     * them the other way.
     */
    private fun showConnectedLayout() {
        binding.run {
            walletConnectPermission.root.hide()
            walletConnected.root.show()
        }
    }

    private fun showConnectedWithAccount(account: String) {
        binding.walletConnectPermission.root.show()
        binding.walletConnected.root.hide()
        showConnectedAccount(account)
    }

    private fun resumeSession() {
        // Without a uri in the launching intent nothing is paired, and the walletAddress observer
        // is never added, so the account row stays empty.
        navArgs.uri?.let {
            walletConnectViewModel.pair(it)
            // the account row shows the wallet the session is asked for, once loadSelectedWallet has it
            walletConnectViewModel.walletAddress.observe(this) { address -> address?.let(::showConnectedWithAccount) }
        }
    }

    private fun setShimmerVisible(shouldShow: Boolean) =
        binding.walletConnected.shimmerLoading.setVisibleOrGone(shouldShow)

    private fun showConnectedAccount(account: String) {
        // Only the text after ":" is kept, then shortened for display.
        val sepAddress =
            account.lastPartAfter(":").shortenAddress()
        binding.walletConnectPermission.run {
            // The connect button is dimmed here while showConnecting enables it, so the order of
            // the walletAddress and peerMeta emissions decides how it ends up looking.
            actionConnectWallet.setDisabledAlpha()
            walletAddressView.run {
                setTitleText(
                    this@WalletConnectActivityV2.createPlainText(sepAddress, textStyle = 4)
                )
            }
            permittedAccountsView.run {
                setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_view_address))
                setTitleText(TextSource.DefaultText(getStringRes(R.string.view_address_permitted_account)))
                setTitleAligned(true)
            }
            requestsApprovalView.run {
                setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_request_approval))
                setTitleText(TextSource.DefaultText(getStringRes(R.string.request_approval_transactions)))
                setTitleAligned(true)
            }
        }
    }

    // Opens the response deep link; ignored when no app can handle it.
    private fun sendResponseDeepLink(deepLink: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, deepLink))
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun launchSignRequest(transactionParams: TransactionParams) {
        // Wraps this screen's params with a fixed origin screen id and with animation turned on.
        val signRequest = transactionParams.buildSignRequest()
        val intent = ReviewTransactionDestination(signRequest).createIntent(this@WalletConnectActivityV2)
        intentResultCallback.launch(intent)
    }

    private fun TransactionParams.buildSignRequest() = ChainSigningData(
        fromScreen = 1030,
        isAnimationEnabled = true,
        transactionParams = this
    )
}
