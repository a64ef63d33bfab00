/*
 * Lets the user import a wallet for the chain named in the launch intent, as a phrase, a keystore
 * with a password, or a private key, chosen by tab. The action button sends the entered text to
 * the view model's prerequisite check, which can ask for a PIN screen; the returned PIN then
 * starts the import with the same inputs. Import results, chain-dependent titles and derivation
 * data come back through LiveData observers, which open the address selection and wallet add
 * screens in turn. tabType is shared state: tab selection replaces it, and clicks, the PIN result
 * and the shimmer layout choice all read it.
 */
package com.rentenix.features.wallet.imports.presentation

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ui.base.BaseActivity
import app.ui.binding.WalletImportBinding
import app.chain2.Chain
import com.rentenix.R
import com.google.android.material.tabs.TabLayout
import app.common.listitem.DataHolder
import app.navigation2.PinIntent
import app.navigation2.SolanaAddressSelectionIntent
import app.navigation2.WalletAdd
import app.navigation2.WalletAddData
import app.navigation2.WalletImportDestination
import app.network.OperationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrscanner.QRScannerNavigator
import app.common.ui.toast
import app.wallet.util.getErrorMessageRes
import app.wallet.util.hideView
import app.wallet.util.intOrZero
import app.wallet.util.registerIntentResultCallback
import app.wallet.imports.WalletImportTypeDetails
import app.wallet.imports.WalletImportViewModel

class WalletImportActivity : BaseActivity() {

    private val viewModel: WalletImportViewModel by viewModel()
    lateinit var binding: WalletImportBinding

    /**
     * Each of these three lazy values parses the launch intent separately on first access and is
     * then fixed for the activity's lifetime.
     */
    private val navArgs: Chain by lazy {
        val importRequest = WalletImportDestination.fromIntent(intent)
        importRequest.selectedImportChain
    }

    private val importExtra: String by lazy {
        val importRequest = WalletImportDestination.fromIntent(intent)
        importRequest.analyticEntryPoint
    }

    private val isAddingWallet: Boolean by lazy {
        val importRequest = WalletImportDestination.fromIntent(intent)
        importRequest.isEVMWalletImport
    }


    /**
     * Must be assigned before anything reads it: setupTabDefaults runs before setupInputEditText
     * calls resolveShimmerLayout, otherwise the read throws UninitializedPropertyAccessException.
     */
    private lateinit var tabType: WalletImportTypeDetails

    /**
     * All launchers are created as property initializers, so they already exist before setupScreen
     * runs and before any observer can launch them.
     */
    private val scanLauncher =
        registerIntentResultCallback { result -> onScannedAddress(result) }

    private val pinLauncher = registerIntentResultCallback { result -> onPinResult(result) }

    /**
     * The returned intent is ignored, so any return from the wallet add screen, whatever its
     * result, closes this screen with RESULT_OK.
     */
    private val keystoreLauncher = registerIntentResultCallback {
        onCancelImport()
    }

    private val derivationPathLauncher = registerIntentResultCallback {
        onDerivationPathResult(it)
    }

    override fun getLayoutId() = R.layout.activity_wallet_import

    /**
     * Views must exist before anything else touches them. onChainSelected runs only after the
     * observers are attached, so every value it produces reaches them. Values set earlier in
     * selectImportChain still arrive, because LiveData gives its latest value to a newly active
     * observer.
     */
    override fun setupScreen() {
        initBinding()

        setupTabDefaults()
        viewModel.selectImportChain(navArgs, isAddingWallet)
        setupToolbar()
        setupInputEditText()
        observeViewModel()
        applyTabConfiguration()

        viewModel.onChainSelected(navArgs)

    }

    private fun initBinding() {
        binding = WalletImportBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }


    /**
     * Matches the phrase tab at position 0 and the fallback branch in onTabSelected, so the first
     * screen and a reset tab look the same.
     */
    private fun setupTabDefaults() {
        tabType = WalletImportTypeDetails(
            getString(R.string.action_import),
            getString(R.string.hint_text_phrase),
            WALLET_IMPORT_TYPE_PHRASE,
            getString(R.string.helper_text_phrase),
        )
    }

    private fun setupToolbar() {
        binding.toolbarContainer.apply {
            setBackClickListener { finish() }
            setActionMenuClickListener {
                // Reads the current tab type and field text at click time. Whether a PIN screen
                // follows is decided by the view model through pinVerification.
                viewModel.checkImportPrerequisites(
                    tabType.type,
                    DataHolder(binding.inputFieldView.text),
                    binding.passwordFieldView.text
                )
            }
        }
    }

    private fun setupInputEditText() {
        binding.inputFieldView.apply {
            // Only the main input gates the action button. An empty password does not disable it
            // on the keystore tab.
            setTextChangeListener { text ->
                binding.toolbarContainer.setActionMenuEnabled(text.isNotEmpty())
            }
            showQrIcon { launchScanner() }
            // Chosen for the default tabType here. applyTabConfiguration sets it again whenever
            // the tab changes.
            setCustomLayout(resolveShimmerLayout())
        }
    }

    private fun launchScanner() {
        val intent = QRScannerNavigator().createIntent(this)
        scanLauncher.launch(intent)
    }

    private fun observeViewModel() {
        // Loading shows shimmers and disables the action, and ErrorCode restores them. Success
        // leaves them disabled until a later derivationPathUpdate re-enables them. Other states
        // change nothing.
        viewModel.importState.observe(this, Observer { result ->
            when (result) {
                is OperationResult.Loading -> disableInputs()
                is OperationResult.Success -> {
                    // Inputs stay disabled here. They are re-enabled only when
                    // derivationPathUpdate later emits.
                    viewModel.checkSolanaImportedWithMnemonics(
                        result.data.first,
                        result.data.second, navArgs
                    )
                }

                is OperationResult.ErrorCode -> {
                    enableInputs()
                    toast(getErrorMessageRes(result.errorCode))
                }

                else -> Unit
            }
        })

        // The request code becomes the PIN screen's pinFor, and the entered PIN comes back through
        // onPinResult.
        viewModel.pinVerification.observe(this, Observer { requestCode ->
            if (requestCode != null) {
                launchPinScreen(requestCode)
            }
        })

        viewModel.errorCode.observe(this, Observer { errorCode ->
            if (errorCode != null) {
                toast(getErrorMessageRes(errorCode))
            }
        })

        viewModel.multiWalletInfo.observe(this, Observer { dataTriple ->
            if (dataTriple != null) {
                // The triple's fields are passed positionally, second before first, then third.
                val intent =
                    SolanaAddressSelectionIntent(dataTriple.second, dataTriple.first, dataTriple.third)
                        .createIntent(this)
                derivationPathLauncher.launch(intent)
            }
        })

        viewModel.defaultChainSelected.observe(this, Observer {
            if (it != null) {
                // Tab switching is wired only once the view model reports the default chain. Until
                // then, tapping a tab leaves tabType unchanged.
                setupTabListener()
            }
        })

        viewModel.alternateChainSelected.observe(this, Observer {
            if (it != null) {
                // With tabs hidden the screen stays on the phrase defaults set in setupScreen.
                binding.importTypeTabs.hideView()
            }
        })

        // This observer and the next two all set the toolbar title, so whichever emits last
        // decides the visible title.
        viewModel.primaryChainSelected.observe(this, Observer {
            if (it != null) {
                binding.toolbarContainer.setToolbarTitle(
                    getString(R.string.toolbar_title_multi_coin_wallet_import)
                )
            }
        })

        viewModel.otherChainSelected.observe(this, Observer {
            if (it != null) {
                binding.toolbarContainer.setToolbarTitle(
                    getString(R.string.import_your_wallet)
                )
            }
        })

        viewModel.chainName.observe(this, Observer {
            if (it != null) {
                binding.toolbarContainer.setToolbarTitle(
                    getString(R.string.toolbar_title_wallet_import, it)
                )
            }
        })

        viewModel.derivationPathUpdate.observe(this, Observer {
            if (it != null) {
                // Re-enabled before leaving so the inputs are usable if the user comes back. The
                // pair carries the multi-wallet id and the import type.
                enableInputs()
                launchKeystoreImport(it.first, it.second)
            }
        })
    }

    private fun launchPinScreen(requestCode: Int) {
        val intent = PinIntent(pinFor = requestCode).createIntent(this)
        pinLauncher.launch(intent)
    }


    private fun setupTabListener() {
        binding.importTypeTabs.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // For example, tapping position 1 gives type 1 (keystore), which shows the
                // password field and uses the long-text shimmer. A null tab or an unknown position
                // falls back to phrase.
                tabType = when (tab?.position) {
                    NEW_WALLET_POSITION -> {
                        WalletImportTypeDetails(
                            getString(R.string.action_import),
                            getString(R.string.hint_text_phrase),
                            WALLET_IMPORT_TYPE_PHRASE,
                            getString(R.string.helper_text_phrase),
                        )
                    }

                    IMPORT_POSITION -> {
                        WalletImportTypeDetails(
                            getString(R.string.action_import),
                            getString(R.string.hint_text_keystore),
                            WALLET_IMPORT_TYPE_KEY_STORE,
                            getString(R.string.helper_text_keystore),
                        )
                    }

                    PRIVATE_KEY_POSITION -> {
                        WalletImportTypeDetails(
                            getString(R.string.action_import),
                            getString(R.string.hint_text_private_key),
                            WALLET_IMPORT_TYPE_PRIVATE_KEY,
                            getString(R.string.helper_text_private_key),
                        )
                    }

                    else -> {
                        WalletImportTypeDetails(
                            getString(R.string.action_import),
                            getString(R.string.hint_text_phrase),
                            WALLET_IMPORT_TYPE_PHRASE,
                            getString(R.string.helper_text_phrase),
                        )
                    }
                }
                // Clears both fields, so switching tabs discards whatever was typed.
                applyTabConfiguration()

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // No-op
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // No-op
            }
        })
    }

    /**
     * Mirror of enableInputs: these two must change the same three views so Loading and ErrorCode
     * leave the screen consistent.
     */
    private fun disableInputs() {
        binding.inputFieldView.showShimmer()
        binding.passwordFieldView.showShimmer()
        binding.toolbarContainer.setActionMenuEnabled(false)
    }

    private fun enableInputs() {
        binding.inputFieldView.hideShimmer()
        binding.passwordFieldView.hideShimmer()
        binding.toolbarContainer.setActionMenuEnabled(true)
    }

    private fun applyTabConfiguration() {
        // The password field is only needed for keystore imports
        val isPassword = tabType.type == WALLET_IMPORT_TYPE_KEY_STORE

        binding.toolbarContainer.setActionMenuText(tabType.actionButtonText)
        with(binding.inputFieldView) {
            clearText()
            setHelperText(tabType.helperText)
            setHint(tabType.hint)
            setCustomLayout(resolveShimmerLayout())

        }
        with(binding.passwordFieldView) {
            clearText()
            // Hidden for the phrase and private key types. Its text is still passed to the view
            // model, and applyTabConfiguration has just cleared it.
            isVisible = isPassword
            // Done on the password field.
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            setCustomLayout(resolveShimmerLayout())

        }
    }

    private fun resolveShimmerLayout(): Int {
        return when (tabType.type) {
            // Keystore and private key imports use the long-text shimmer, and every other type,
            // including phrase, uses the multiple-text shimmer.
            WALLET_IMPORT_TYPE_PRIVATE_KEY,
            WALLET_IMPORT_TYPE_KEY_STORE,
                -> {
                R.layout.shimmer_long_text_item
            }

            else -> {
                R.layout.shimmer_multiple_text_item
            }
        }
    }

    private fun onPinResult(result: Intent?) {
        // With no PIN extra, including a null result, no import starts and the inputs stay as they
        // are. The field text is read at return time, with an empty wallet name.
        result?.getStringExtra("out_pin")?.also { pin ->
            viewModel.startImport(
                tabType.type,
                DataHolder(binding.inputFieldView.text),
                binding.passwordFieldView.text,
                walletName = "",
                pin, navArgs, importExtra
            )
        }
    }

    private fun onScannedAddress(result: Intent?) {
        // The scanned string replaces the main input and focuses it, which also triggers the text
        // listener that enables the action button.
        binding.inputFieldView.setTextAndFocus(result?.getStringExtra("SCANNED_ADDRESS"))
    }

    private fun onDerivationPathResult(result: Intent?) {
        // A null result falls back to 0 and an empty id, and these values are still passed to the
        // view model rather than skipping the update.
        val derivationPath = result?.getIntExtra("EXTRA_SELECTED_DERIVATION_PATH", 0) ?: 0
        val multiWalletId = result?.getStringExtra("EXTRA_MULTI_WALLET_ID") ?: ""
        val importType = (result?.getIntExtra("EXTRA_IMPORT_TYPE", 0)).intOrZero()
        viewModel.updateSolanaDerivationPath(multiWalletId, derivationPath, importType)
    }

    private fun launchKeystoreImport(multiWalletId: String, importType: Int) {
        // The request carries the chain and EVM flag from the launch intent together with the
        // values from derivationPathUpdate.
        val intent = WalletAdd(buildImportRequest(multiWalletId, importType), importExtra).createIntent(this)
        keystoreLauncher.launch(intent)
    }

    private fun buildImportRequest(
        multiWalletId: String,
        importType: Int
    ) = WalletAddData(
        multiWalletId = multiWalletId,
        importTypeValue = importType,
        selectedBlockChain = navArgs,
        isEVMWalletImport = isAddingWallet
    )


    /**
     * Called for every return from the wallet add screen, not only a cancel.
     */
    private fun onCancelImport() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Tab positions map to import types only through onTabSelected, so reordering tabs means
     * updating that when together with these values.
     */
    private companion object {
        private const val NEW_WALLET_POSITION = 0
        private const val IMPORT_POSITION = 1
        private const val PRIVATE_KEY_POSITION = 2

        private const val WALLET_IMPORT_TYPE_PHRASE = 0
        private const val WALLET_IMPORT_TYPE_KEY_STORE = 1
        private const val WALLET_IMPORT_TYPE_PRIVATE_KEY = 2
    }

}
