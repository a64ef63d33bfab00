/*
 * Runs the wallet management screen: it shows a wallet list in one container and turns LiveData
 * events from three view models into bottom sheets, dialogs, fragment swaps and launches of the
 * PIN, wallet setup and seed confirmation screens. HomeViewModel events drive most of the UI.
 * Choices from the chain selection view model are passed on to WalletsManageViewModel, whose
 * navigationState then controls the progress bar and where the screen goes next. Results from
 * launched activities come back through three result launchers, and each one sends its returned
 * intent to a different handler.
 */
package com.rentenix.features.wallet.manage.presentation

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import ui.base.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.rentenix.R
import app.common.ui.toast
import app.ui.binding.WalletsManageBinding
import app.home.HomeViewModel
import app.navigation2.PinIntent
import app.navigation2.WalletSeedConfirmationDestination
import app.navigation2.WalletSetupIntent
import app.navigation2.WalletsManageIntent
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screen.Screen
import app.swap.ui.ChainSelectionBottomSheet as MultiCoinDisconnectSheet
import app.swap.ui.SimpleWalletSheet
import app.swap.ui.WalletDetailsFragment
import app.swap.ui.ChainSelectionViewModel as WalletOptionsViewModel
import app.wallet.util.getErrorMessageRes
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.replaceFragment
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.SimpleWallet
import app.selection.ManageChainsFragment as WalletFragment
import app.selection.WalletsFragment
import app.selection.WalletsManageViewModel

class WalletsManageActivity : BaseActivity() {

    private val walletsViewModel: WalletsManageViewModel by viewModel()
    private val walletManageViewModel: HomeViewModel by viewModel()
    private val walletOptionsViewModel: WalletOptionsViewModel by viewModel()

    /**
     * Lazy because the launching intent can only be read once the activity exists; the value comes
     * from analyticEntryPoint and is used only when opening seed confirmation.
     */
    private val requestedWalletId: String by lazy {
        WalletsManageIntent.fromIntent(intent).analyticEntryPoint
    }

    lateinit var binding: WalletsManageBinding

    /**
     * Launched from launchWalletRequest; the returned pin and wallet_id are passed to
     * openBackupPhraseScreen.
     */
    private val pinResultLauncher = registerIntentResultCallback { handleWalletResult(it) }
    /**
     * Launched when navigationState asks for Screen.OpenPin; only the returned pin is used.
     */
    private val connectResultLauncher = registerIntentResultCallback {
        handlePinResult(it)
    }

    private val addWalletResultLauncher =
        registerIntentResultCallback { finishWithResult(it) }

    override fun getLayoutId(): Int {
        return R.layout.activity_wallets_manage
    }

    /**
     * bindLayout must run first because initViews and the observers use binding.
     */
    override fun setupScreen() {
        bindLayout()
        initViews()
        observeViewModels()
    }

    private fun bindLayout() {
        binding = WalletsManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onBackPressed() {
        // Pops one fragment while more than one transaction is on the back stack; otherwise it
        // reports RESULT_OK to the caller and closes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
            super.onBackPressed()
        }
    }

    private fun initViews() {
        setupToolbarRes(R.string.label_manage_wallets)
        replaceFragment(R.id.walletsContainer, WalletsFragment.createInstance())
        // A refresh only sets HomeViewModel's checking status to true; it runs at startup, on
        // swipe and on every loadingState emission.
        refreshWallets()

        with(binding.swipeRefresh) {
            // The swipe spinner is cleared at once, both here and in the listener, so it never
            // stays visible during a refresh.
            isRefreshing = false
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener {
                isRefreshing = false
                refreshWallets()
            }
        }
        binding.actionAddWallet.setOnClick {
            // The setup flow's result goes to finishWithResult, which closes this screen.
            addWalletResultLauncher.launch(
                WalletSetupIntent(false, "more").createIntent(this@WalletsManageActivity)
            )
        }
    }

    private fun refreshWallets() {
        walletManageViewModel.setCheckingStatus(true)
    }

    private fun observeViewModels() {
        // Every observer skips null values through ?.apply, so a null emission does nothing.
        walletManageViewModel.walletToggle.observe(this) {
            it?.apply {
                showWalletSheet(this.first, this.second)
            }
        }
        walletManageViewModel.chainTabs.observe(this) {
            it?.apply {
                showMultiCoinDisconnectSheet(
                    this.walletId,
                    this.address,
                    this.wallets
                )
            }
        }

        walletManageViewModel.walletIdSelection.observe(this) {
            it?.apply {
                showWalletFragment(it)
            }
        }

        walletManageViewModel.simpleWalletToggle.observe(this) {
            it?.apply {
                showWalletOptionsSheet(
                    this.first,
                    this.second
                )
            }
        }
        walletManageViewModel.searchQuery.observe(this) {
            it?.apply { launchWalletRequest(it) }
        }

        walletManageViewModel.walletChange.observe(this) {
            it?.apply {
                confirmWalletDelete(it)
            }
        }
        walletManageViewModel.simpleWalletEvent.observe(this) {
            it?.apply { showDisconnectDialog(it) }
        }

        // Any non-null value triggers a refresh, whatever the value is.
        walletsViewModel.loadingState.observe(this) {
            it?.apply {
                refreshWallets()
            }
        }

        walletsViewModel.navigationState.observe(this) {
            it?.apply {
                // Idle shows the progress bar. ErrorCode hides it and toasts the mapped message.
                // Success hides it and navigates by screen type. A Success with any other screen
                // type only hides the bar.
                if (this is OperationResult.Idle) {
                    setLoading(true)
                } else if (this is OperationResult.ErrorCode) {
                    setLoading(false)
                    toast( getErrorMessageRes(errorCode))
                } else if (this is OperationResult.Success) {
                    setLoading(false)
                    val screen = data
                    // Onboarding returns RESULT_OK along with this activity's own launching
                    // intent, then finishes.
                    if (screen is Screen.Onboarding) {
                        Intent()
                        setResult(Activity.RESULT_OK, this@WalletsManageActivity.intent)
                        finish()
                    } else if (screen is Screen.OpenPin) {
                        val intent = PinIntent(screen.reason).createIntent(this@WalletsManageActivity)
                        connectResultLauncher.launch(intent)
                    } else if (screen is Screen.OpenRecoveryPhrase) {
                        // The third argument is requestedWalletId, which comes from the launching
                        // intent.
                        WalletSeedConfirmationDestination(
                            screen.walletBackupInfo,
                            true,
                            requestedWalletId
                        ).start(this@WalletsManageActivity)
                    }
                }
            }
        }
        walletOptionsViewModel.walletManageLiveData.observe(this) {
            it?.apply {
                // Passes the chain selection choice on to WalletsManageViewModel, which may then
                // emit navigationState or loadingState.
                walletsViewModel.onManageWallet(it)
            }
        }
    }

    /**
     * A null intent, as when a result carries no data, gives Pair(null, null), so the handlers
     * must accept null values.
     */
    private fun Intent?.parseWalletResultExtras(): Pair<String?, String?> {
        val pin = this?.getStringExtra("out_pin")
        val walletId = this?.getStringExtra("wallet_id")
        return Pair(pin, walletId)
    }

    private fun handlePinResult(it: Intent?) {
        // The wallet_id extra is read but dropped here.
        val (pin, _) = it.parseWalletResultExtras()
        walletsViewModel.setBackupPhrase(pin)
    }

    private fun handleWalletResult(it: Intent?) {
        val (pin, walletId) = it.parseWalletResultExtras()
        walletsViewModel.openBackupPhraseScreen(walletId, pin)
    }

    private fun confirmWalletDelete(it: SimpleWallet) {
        // A selected wallet is never removed: the user only gets a long warning toast. Both
        // walletChange and the disconnect dialog lead here.
        if (it.isSelected) {
            val message = getString(R.string.wallet_delete_warning)
            toast(message, Toast.LENGTH_LONG)
        } else {
            walletsViewModel.removeWallet(it)
        }
    }

    fun setLoading(isLoading: Boolean) {
        binding.progressBar.setVisibleOrGone(isLoading)
    }

    private fun showDisconnectDialog(it: SimpleWallet) {
        val content = MaterialDialog(this)
        content.title(text = getString(R.string.disconnect_wallet_name, it.walletName))
        content.message(R.string.disconnect_wallet_dialog_text)
        // Confirming still goes through the selected-wallet check, so disconnecting the selected
        // wallet only shows the warning.
        content.positiveButton(R.string.text_disconnect) { _ ->
            content.dismiss()
            confirmWalletDelete(it)
        }
        content.negativeButton(R.string.action_cancel) { _ ->
            content.dismiss()
        }
        content.show()
    }

    // Result code reported to the caller after the add-wallet flow returns
    private fun finishWithResult(it: Intent?) {
        // Passes on the intent returned by the setup flow as it is, which may be null.
        setResult(
            1102,
            it
        )
        finish()
    }

    private fun showWalletOptionsSheet(
        wallet: SimpleWallet,
        topUpAvailable: Boolean
    ) {
        val bottomSheet = SimpleWalletSheet.create(wallet, topUpAvailable)
        bottomSheet.show(
            this.supportFragmentManager,
            bottomSheet.tag
        )
    }

    private fun showWalletFragment(it: String) {
        // Replaces the list in walletsContainer with WalletFragment for the given id; back
        // navigation pops it when more than one back stack entry exists.
        replaceFragment(R.id.walletsContainer, WalletFragment.newInstance(it))
    }

    private fun showMultiCoinDisconnectSheet(
        walletId: String,
        address: String,
        extraWallets: List<SimpleWallet>
    ) {
        // The title is the multi-coin disconnect label, and the save label is passed as footer
        // text.
        val title = getString(R.string.bottom_sheet_option_disconnect_multi_coin)
        val footer = getString(R.string.btn_save)
        val bottomSheet =
            MultiCoinDisconnectSheet.newInstance(title, address, footer, extraWallets, footer)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    private fun showWalletSheet(walletModel: SimpleWallet,addTopUpToWalletOption: Boolean) {
        // The middle argument is always true here; only the top-up flag varies by caller.
        val bottomSheet = WalletDetailsFragment.newInstance(walletModel,true,addTopUpToWalletOption)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    private fun launchWalletRequest(it: String) {
        // Called with a wallet id from searchQuery; the PIN result goes to handleWalletResult
        // through pinResultLauncher.
        val intent = PinIntent(
            1,
            walletId = it
        ).createIntent(this)
        pinResultLauncher.launch(intent)
    }

    companion object
}
