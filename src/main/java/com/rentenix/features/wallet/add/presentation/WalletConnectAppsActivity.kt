/*
 * Lets the user pick a wallet app to link over a WalletConnect session, then opens the wallet-add
 * flow for the connected account. setupScreen inflates the layout, binds the list to
 * SummaryViewModel's summary and starts the session client. Tapping an app stores its package,
 * connects and registers this activity as the session callback. From then on onStatus drives the
 * flow: Connected hands the session uri to openAppStore, Approved launches WalletAdd through
 * launcher, Disconnected kills the session and Closed drops the callback. A return from WalletAdd
 * finishes this screen with RESULT_OK, and onDestroy removes the callback.
 */
package com.rentenix.features.wallet.add.presentation

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseActivity
import com.rentenix.R
import com.rentenix.features.walletconnectapps.WalletConnectSession
import app.ui.binding.WalletConnectAppsBinding
import app.genericlist.GenericListItemModel
import app.common.listitem.AccountSource
import app.common.listitem.Logo
import logging.Logger
import app.navigation2.WalletAdd
import app.navigation2.WalletAddData
import app.navigation2.WalletConnectAppsIntent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.listadapter.ItemAdapter
import app.ui.list.ListItem
import ui.list.GenericListItem
import ui.list.MarginLineDividerItem
import app.wallet.util.createTextWithString
import app.wallet.util.getStringIf
import app.wallet.util.openAppStore
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setVisibleOrGone
import features.walletadd.viewmodel.SummaryViewModel
import walletapps.WalletSummary
import walletconnect.WalletConnectClient

class WalletConnectAppsActivity : BaseActivity(), WalletConnectSession.Callback {
    lateinit var binding: WalletConnectAppsBinding
    private val viewModel: SummaryViewModel by viewModel()
    private var adapter = ItemAdapter()
    /**
     * Empty until an item is tapped; getWalletType maps it, and an empty or unknown package gives
     * AccountSource.NA.
     */
    private var selectedPackage = ""
    /**
     * Koin injects the client lazily with synchronized initialization, so it is created on first
     * use in setupScreen.
     */
    private val sessionManager: WalletConnectClient by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    override fun getLayoutId(): Int = R.layout.activity_wallet_connect_apps

    /**
     * Holds the analytic entry point from the launch intent and passes it unchanged to WalletAdd.
     */
    private val targetPackage by lazy {
        WalletConnectAppsIntent.fromIntent(intent).analyticEntryPoint
    }

    /**
     * Drops this activity as a session callback before teardown; Closed status does the same
     * earlier when the session ends first.
     */
    override fun onDestroy() {
        unregisterCallback()
        super.onDestroy()
    }

    override fun setupScreen() {
        initBinding()
        setupViews()
        // The client starts only after the views are set up; connect is called later, from an item
        // tap.
        sessionManager.init()
    }

    private fun initBinding() {
        binding = WalletConnectAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupViews() = binding.run {
        toolbarContainer.setBackClickListener {
            finish()
        }

        walletAppsList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WalletConnectAppsActivity.adapter
        }

        viewModel.run {
            // The refresh is requested before observing; LiveData still delivers the latest
            // summary to the observer once it is active, and null summaries are ignored.
            refresh()
            summary.observe(this@WalletConnectAppsActivity) {
                it?.let { bindWalletApps(it) }
            }
        }
    }

    /**
     * The lambda checks no result code or data: whenever the helper calls it, this screen reports
     * RESULT_OK and finishes.
     */
    private val launcher = registerIntentResultCallback {
        finishFromCallback()
    }

    private fun bindWalletApps(walletSummary: WalletSummary) {
        // One flag sets the title choice, the visibility of the no-wallet message, and each item's
        // ripple and start icon.
        val hasWallets = walletSummary.showMoreApps
        binding.apply {
            val title = getStringIf(
                hasWallets,
                R.string.toolbar_title_no_wallet_app,
                R.string.toolbar_title_select_wallet_app
            )
            noWalletSupportedMessage.setVisibleOrGone(hasWallets)
            toolbarContainer.setToolbarTitle(title)
        }


        // A divider comes first and then each app with a divider after it, so n apps give 2n+1
        // items; an empty app list shows a single divider.
        val items = mutableListOf<ListItem<*>>()

        // get list of wallets to display and create a list to display
        items.add(MarginLineDividerItem())

        for (wallet in walletSummary.walletConnectApps) {

            val logo = Logo.DrawableResLogo(wallet.iconResId)

            val title = this@WalletConnectAppsActivity.createTextWithString(
                text = wallet.text,
                isSingleLine = false
            )

            val item = GenericListItemModel(
                titleTextSource = title,
                imageSource = logo,
                clickable = true,
                enableRipple = hasWallets,
                startIconVisibility = hasWallets
            )

            // The tap records the package before connecting so later statuses can resolve the
            // wallet type and the app store target; every tap calls connect and adds the callback
            // again.
            items.add(
                GenericListItem(
                    model = item,
                    onClick = {
                        selectedPackage = wallet.packageName

                        sessionManager.connect()

                        sessionManager.addCallback(this)
                    }
                )
            )
            items.add(MarginLineDividerItem())
        }

        adapter.submitList(items)
    }


    private fun launchWalletApp(multiWalletId: String, walletType: Int, address: String) {
        val intent = WalletAdd(
            walletAddData = WalletAddData(
                multiWalletId = multiWalletId,
                importTypeValue = walletType,
                address = address
            ),
            analyticEntryPoint = targetPackage
        ).createIntent(this)

        launcher.launch(intent)
    }


    private fun finishFromCallback() {
        setResult(Activity.RESULT_OK)
        finish()
    }


    private fun onApproved() {
        // The current time in milliseconds, as a string, serves as the new multi-wallet id.
        val multiWalletId = System.currentTimeMillis().toString()
        val address = this.sessionManager.getConnectedAccount()
        val walletType = getWalletType()
        launchWalletApp(multiWalletId, walletType, address)
    }

    /**
     * Only these four package names map to a specific import source; anything else yields NA.
     */
    private fun getWalletType(): Int {
        return when (selectedPackage) {
            "io.metamask" -> AccountSource.IMPORTED_METAMASK.type
            "com.wallet.crypto.trustapp" -> AccountSource.IMPORTED_TRUST.type
            "im.argent.contractwalletclient" -> AccountSource.IMPORTED_ARGENT.type
            "im.token.app" -> AccountSource.IMPORTED_IMTOKEN.type
            else -> AccountSource.NA.type
        }
    }


    private fun unregisterCallback() {
        sessionManager.removeCallback(this)
    }

    private fun killSession() {
        sessionManager.kill()
    }

    /**
     * An error is only logged: the screen stays open and the callback stays registered.
     */
    override fun onStatus(status: WalletConnectSession.Status) {
        when (status) {
            WalletConnectSession.Status.Approved -> {
                Logger.log("Wallet Connect +++ Wallet Connect - Approved")
                this.onApproved()
            }
            WalletConnectSession.Status.Closed -> {
                Logger.log("Wallet Connect +++ Wallet Connect - Closed")
                this.unregisterCallback()
            }
            is WalletConnectSession.Status.Connected -> {
                Logger.log("Wallet Connect +++ Wallet Connect - Connected")
                // Uses the package from the most recent tap together with the session uri.
                openAppStore(status.uri, selectedPackage)
            }
            WalletConnectSession.Status.Disconnected -> {
                Logger.log("Wallet Connect +++ Wallet Connect - Disconnected")
                this.killSession()
            }
            is WalletConnectSession.Status.Error -> {
                Logger.log("Wallet Connect +++ Wallet Connect - Error ${status.throwable.message}")
            }
        }
    }

    override fun onMethodCall(call: WalletConnectSession.MethodCall) {

    }
}
