/*
 * Shows a bottom sheet of six external wallet apps and, when one is tapped, records an analytics
 * event and then opens that wallet through a link built from the transaction parameters. The
 * arguments Bundle filled by newInstance is read in onCreate, before onViewCreated styles the rows
 * and attaches click handlers. Each handler logs first and then opens its link by one of several
 * routes: a direct URL, a URL guarded by an installed-package check, a custom tab, or
 * startActivity with a toast if that fails. The event tracker is fetched from Koin only when the
 * first event is tracked.
 */
package app.swap.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.EventParameters
import app.common.listitem.Logo
import app.common.ui.toast
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.ExchangeSwapSuccessEvent
import app.events.LendingGenerateSuccessEvent
import app.events.LendingPaybackSuccessEvent
import app.events.LendingWithdrawSuccessEvent
import app.exchange.TransactionParams
import app.ui.binding.SwapWalletsDialogBinding
import app.wallet.util.createText
import app.wallet.util.getStringRes
import app.wallet.util.isPackageInstalled
import app.wallet.util.openCustomTab
import app.wallet.util.openUrl
import com.rentenix.R
import com.rentenix.core.util.WalletsLink
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.getKoin

internal class WalletPickerSheet : BottomSheetDialogFragment() {

    /**
     * When null, onViewCreated attaches no click listeners, so the wallet rows are shown but do
     * nothing.
     */
    private var txParams: TransactionParams? = null
    /**
     * Analytics needs both this and screenName; if either is null, logWalletSelected tracks
     * nothing.
     */
    private var eventArgs: EventParameters? = null
    private var screenName: String? = null
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: SwapWalletsDialogBinding
    private var onDismissListener: (() -> Unit)? = null

    /**
     * Resolved once, on first access, under a lock, so the tracker is not looked up unless an
     * event is actually tracked.
     */
    private val senderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<EventTracker>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwapWalletsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All six rows get the same setup: aligned title, a drawable logo, and the same createText
        // arguments with only the string resource changed.
        binding.trustWalletContainer.apply {
            setTitleAligned(true)
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.wallet_trust))
            setTitleText(context.createText(getStringRes(R.string.swap_trust_wallet), false, false, 2))
        }

        binding.coinbaseWalletContainer.apply {
            setTitleAligned(true)
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.wallet_coinbase))
            setTitleText(context.createText(getStringRes(R.string.swap_coinbase_wallet), false, false, 2))
        }

        binding.formaticWalletContainer.apply {
            setTitleAligned(true)
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.ic_fortmatic_logo))
            setTitleText(context.createText(getStringRes(R.string.fortmatic), false, false, 2))
        }

        binding.metamaskWalletContainer.apply {
            setTitleAligned(true)
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.wallet_metamask))
            setTitleText(context.createText(getStringRes(R.string.swap_metamask_wallet), false, false, 2))
        }
        binding.imTokenWalletContainer.apply {
            setTitleAligned(true)
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.wallet_imtoken))
            setTitleText(context.createText(getStringRes(R.string.swap_imtoken_wallet), false, false, 2))
        }
        binding.aTokenWalletContainer.apply {
            setTitleAligned(true)
            setPrimaryImage(Logo.DrawableResLogo(R.drawable.wallet_atoken))
            setTitleText(context.createText(getStringRes(R.string.swap_atoken_wallet), false, false, 2))
        }

        // One WalletsLink is built from the parameters and shared by every click listener.
        txParams?.let { params ->
            val walletsLink = WalletsLink(params)
            binding.trustWalletContainer.setOnClickListener { onTrustWalletClick(walletsLink, it) }
            binding.coinbaseWalletContainer.setOnClickListener {
                onCoinbaseWalletClick(
                    walletsLink,
                    it
                )
            }
            binding.metamaskWalletContainer.setOnClickListener { onMetaMaskClick(walletsLink, it) }
            binding.imTokenWalletContainer.setOnClickListener { onImTokenClick(walletsLink, it) }
            binding.formaticWalletContainer.setOnClickListener { onFortmaticClick(walletsLink, it) }
            binding.aTokenWalletContainer.setOnClickListener { onATokenClick(walletsLink, it) }
        }

        // Opens the sheet fully expanded with a peek height of 0; if the dialog or its sheet view
        // is missing, the default behaviour stays.
        dialog
            ?.findViewById<View>(R.id.design_bottom_sheet)
            ?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
            }
    }

    /**
     * Runs before onCreateView and onViewCreated, so these fields are already filled when
     * onViewCreated reads txParams. The keys must match the ones newInstance writes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            txParams = getParcelable("BUNDLE_TRANSACTION_PARAMS")
            eventArgs = getParcelable("BUNDLE_EVENT_PARAMETERS")
            screenName = getString("BUNDLE_SCREEN_NAME")
        }
    }

    /**
     * Trust and MetaMask open their links directly, with no package check.
     */
    private fun onTrustWalletClick(walletsLink: WalletsLink, view: View) {
        logWalletSelected("trust")
        openUrl(walletsLink.trustWalletsLink)
    }

    /**
     * Coinbase and imToken first check that the given package is installed.
     */
    private fun onCoinbaseWalletClick(walletsLink: WalletsLink, view: View) {
        logWalletSelected("coinbase")
        openWalletLink(walletsLink.coinbaseLink, "org.toshi")
    }

    private fun onMetaMaskClick(walletsLink: WalletsLink, view: View) {
        logWalletSelected("metamask")
        openUrl(walletsLink.metaMaskDeepLink)
    }

    private fun onImTokenClick(walletsLink: WalletsLink, view: View) {
        logWalletSelected("iamtoken")
        openWalletLink(walletsLink.imTokenLink, "im.token.app")
    }

    private fun onFortmaticClick(walletsLink: WalletsLink, view: View) {
        logWalletSelected("fortmatic")
        // Fortmatic opens in a custom tab launched from the clicked view's context, not through
        // openUrl.
        view.context.openCustomTab(walletsLink.formaticLink)
    }

    private fun onATokenClick(walletsLink: WalletsLink, view: View) {
        logWalletSelected("atoken")
        openATokenLink(walletsLink)
    }

    /**
     * Any exception from startActivity, such as no app handling the URI, is caught. The user gets
     * a toast when the fragment still has an activity.
     */
    private fun openATokenLink(walletsLink: WalletsLink) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(walletsLink.aTokenLink)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            activity?.let { activity ->
                activity.toast(getString(R.string.error_swap_app_not_installed))
            }
        }
    }

    /**
     * If the package is missing, a toast is shown instead of opening the link. When the fragment
     * is detached, isPackageInstalled is false and the toast is also skipped, because activity is
     * null.
     */
    private fun openWalletLink(link: String, packageName: String) {
        if (isPackageInstalled(packageName)) {
            openUrl(link)
        } else {
            activity?.toast(R.string.error_swap_app_not_installed)
        }
    }

    /**
     * Maps screenName to an event. For example, "Payback" with wallet "coinbase" gives
     * LendingPaybackSuccessEvent(eventParameters, "coinbase"). The three uppercase names become a
     * generic AnalyticsEvent named after the screen. Its properties come from
     * eventParameters.copy() with "signing_wallet" set to the wallet. Any other screen name
     * returns without tracking.
     */
    private fun logWalletSelected(wallet: String) {
        val eventParameters = eventArgs ?: return
        val screenName = screenName ?: return
        val event: AnalyticsEvent = when (screenName) {
            "Withdraw" -> LendingWithdrawSuccessEvent(eventParameters, wallet)
            "Payback" -> LendingPaybackSuccessEvent(eventParameters, wallet)
            "Generate" -> LendingGenerateSuccessEvent(eventParameters, wallet)
            "ExchangeSwap" -> ExchangeSwapSuccessEvent(eventParameters, wallet)
            "FEATURE_APPROVE_ASSET",
            "REMOVE_LIQUIDITY_SUCCESS",
            "ADD_LIQUIDITY_SUCCESS" -> AnalyticsEvent(
                screenName,
                eventParameters.copy().apply {
                    this.params["signing_wallet"] = wallet
                }.toProperties()
            )
            else -> return
        }
        transactionSender.trackWithProperties(event)
    }

    /**
     * Every read goes through senderLazy, so the Koin lookup happens on the first tracked event.
     */
    private val transactionSender get() = senderLazy.value

    /**
     * Returns false when the fragment has no activity or no package manager.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        return activity
            ?.packageManager
            ?.isPackageInstalled(packageName)
            ?: false
    }

    /**
     * Calls the optional listener after the base class has handled the dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    /**
     * Builds and returns a separate sheet. The receiver is only the call target, and none of its
     * fields are read. eventArgs and screenName may be null, which turns off analytics in the new
     * sheet.
     */
    fun newInstance(
        txParams: TransactionParams,
        eventArgs: EventParameters?,
        screenName: String?
    ): WalletPickerSheet {
        return WalletPickerSheet().apply {
            arguments = Bundle().apply {
                putParcelable("BUNDLE_TRANSACTION_PARAMS", txParams)
                putParcelable("BUNDLE_EVENT_PARAMETERS", eventArgs)
                putString("BUNDLE_SCREEN_NAME", screenName)
            }
        }
    }

    companion object {
        /**
         * Creates a temporary sheet only to call the instance newInstance, which returns a
         * different, fully argumented sheet.
         */
        fun newInstance(
            txParams: TransactionParams,
            eventArgs: EventParameters?,
            screenName: String?
        ): WalletPickerSheet = WalletPickerSheet().newInstance(txParams, eventArgs, screenName)
    }
}
