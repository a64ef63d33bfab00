/*
 * Runs the add-wallet screen: it reads a WalletAddData from the launching intent, lets the user
 * type or scan an address, name the wallet and pick one or more chains, then sends everything to
 * WalletAddViewModel.addWallet. setupScreen inflates the layout, takes the starting chain from the
 * intent, asks the view model for the screen setup through updateWalletAddUi, and registers
 * observers whose results drive the chain selector, address field, pickers and dialogs. The
 * observers share mutable state with the submit path: selectedBlockChain, selectedChains,
 * shouldTrackAllEvmChains and isChainLocked are written by picker results and read when the
 * toolbar action is pressed. A Success result from loadingState sets RESULT_OK and closes the
 * screen.
 */
package com.rentenix.features.wallet.watch.presentation

import app.common.listitem.AccountSource
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.listitem.fromType
import app.common.listitem.isExternalWallet
import app.common.listitem.isSelfCustody
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ui.base.BaseActivity
import app.chain2.Chain
import com.rentenix.R
import app.ui.binding.WalletAddBinding
import app.navigation2.WalletAdd
import app.navigation2.WalletAddData
import app.network.OperationResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrscanner.QRScannerNavigator
import app.chain.ChainRegistry
import app.swap.ui.ChainSelectionBottomSheet
import app.swap.ui.ChainSelectionBottomSheet2
import app.swap.ui.ChainSelectionViewModel
import app.swap.ui.ChainSelectionViewModel2
import app.wallet.util.addDebouncedTextListener
import app.common.ui.toast
import app.wallet.util.applyEnabledState
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.isEvmAddress
import app.wallet.util.isOne
import app.wallet.util.localizeLabel
import app.wallet.util.orFalse
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.setDebouncedClickListener
import app.wallet.util.setVisibleOrGone
import wallet.watch.presentation.ChainSelectSheet
import wallet.watch.presentation.SupportedChainsViewModel
import wallet.watch.presentation.WalletAddViewModel
import app.wallet.SimpleWallet

class WalletAddActivity : BaseActivity() {

    lateinit var binding: WalletAddBinding
    override fun getLayoutId() = R.layout.activity_wallet_add

    private val walletManageViewModel: SupportedChainsViewModel by viewModel()
    private val addWalletViewModel: WalletAddViewModel by viewModel()
    private val chainSelectionViewModel: ChainSelectionViewModel by viewModel()
    private val trackingViewModel: ChainSelectionViewModel2 by viewModel()
    private val chainRepository: ChainRegistry by inject()
    /**
     * Assigned from the intent in setupScreen before any observer can read it; reading it earlier
     * throws because it is lateinit.
     */
    private lateinit var selectedBlockChain: Chain

    /**
     * True once a single chain arrives from walletManageViewModel.selectedChain;
     * selectEthereumChain sets it back to false. evmCompatibleState uses it to choose between
     * re-showing that chain and resetting the hint.
     */
    private var isChainLocked = false
    private var selectedChains: List<Chain> = emptyList()
    /**
     * Together with selectedChains, this is filled from the multi-chain picker result and passed
     * unchanged to addWallet and back into the picker when it reopens.
     */
    private var shouldTrackAllEvmChains: Boolean = true
    /**
     * Set to "typein" when a typed address is forwarded to the view model and to "scan" when the
     * address comes from the QR scanner or the intent.
     */
    private var inputSource: String = "typein"

    private val scanLauncher = registerIntentResultCallback { result ->
        handleScanResult(result)
    }

    /**
     * Both lazy values parse the same intent; the second one holds the entry point that is passed
     * to addWallet.
     */
    private val scanResult: WalletAddData by lazy {
        WalletAdd.fromIntent(intent).walletAddData
    }
    private val initialAddress: String by lazy {
        WalletAdd.fromIntent(intent).analyticEntryPoint
    }

    /**
     * Derived again on each read from the import type stored in the intent data, so it always
     * matches scanResult.
     */
    private val walletType: AccountSource get() = fromType(scanResult.importTypeValue)

    override fun setupScreen() {
        // The binding must exist before anything below touches it, and selectedBlockChain must be
        // set before setUpToolbar so updateChainSelection can read it.
        setUpBinding()
        selectedBlockChain = scanResult.selectedBlockChain
        setUpToolbar()
        observeViewModels()
        // Name listener: the action is enabled when a chain is shown and the name is non-empty,
        // and either an address is present or the wallet type is self-custody.
        binding.walletNameView.setTextChangeListener {
            binding.toolbarContainer.setActionMenuEnabled(
                binding.blockChainSelectionView.text.isNotEmpty() && it.isNotEmpty() && (binding.walletAddressView.text.isNotEmpty() || isSelfCustody(
                    walletType
                ))
            )
        }
        val addressView = binding.walletAddressView
        addressView.showQrIcon {
            launchScanner()
        }
        // Typed addresses are sent to the view model once the user pauses typing
        addressView.helperEditTextBinding.editTextHelper.addDebouncedTextListener(350L) { input ->
            if (!canScanAddress()) {
                inputSource = "typein"
                addWalletViewModel.onAddressChanged(input)
            }
            binding.toolbarContainer.setActionMenuEnabled(
                binding.blockChainSelectionView.text.isNotEmpty() && input.isNotEmpty() && (binding.walletNameView.text.isNotEmpty() || isSelfCustody(
                    walletType
                ))
            )
        }

        addressView.requestFocus()

        // Re-runs the enable check whenever the chain selector text changes, since view models can
        // fill it in without user input.
        binding.blockChainSelectionView.helperSelectionTextBinding.textSelection.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.toolbarContainer.setActionMenuEnabled(s?.isNotEmpty().orFalse() && addressView.text.isNotEmpty() && (binding.walletNameView.text.isNotEmpty() || isSelfCustody(
                        walletType
                    )))
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

        // The pair carries the chosen chain and its label; taking a single chain here locks the
        // selection and switches the address hint to the ENS variant only for Ethereum.
        walletManageViewModel.selectedChain.observe(this) { result ->
            result?.let { (id, _) ->
                selectedBlockChain = id
                val blockChainSelectionView = binding.blockChainSelectionView
                blockChainSelectionView.setSelectionTextStyle(
                    TextSource.DefaultText(
                        result.second
                    )
                )
                isChainLocked = true
                val logoId = getChainId(selectedBlockChain)
                blockChainSelectionView.setImageSource(Logo.DrawableResLogo(logoId))
                val stringCode =
                    if (selectedBlockChain == Chain.ethereum) R.string.hint_text_address_or_ens
                    else R.string.hint_text_address
                binding.walletAddressView.setHint(binding.getString(stringCode))
            }
        }
        // Idle shows the progress bar, Success finishes with RESULT_OK, and ErrorCode hides
        // progress and shows a toast; any other result is ignored.
        addWalletViewModel.loadingState.observe(this) { operationResult ->
            when (operationResult) {
                is OperationResult.Idle -> {
                    setProgressVisible(true)
                }

                is OperationResult.Success<*> -> {
                    setProgressVisible(false)
                    setResult(RESULT_OK)
                    finish()
                }

                is OperationResult.ErrorCode -> {
                    setProgressVisible(false)
                    toast(getErrorMessageRes(operationResult.errorCode))
                }

                else -> Unit
            }
        }
        addWalletViewModel.errorCodeState.observe(this) { errorMessage ->
            errorMessage?.let {
                toast(getErrorMessageRes(it))
            }
        }

        // The wallet list produced by requestWalletNames is shown in a confirm sheet.
        addWalletViewModel.chainsState.observe(this) { chains ->
            chains?.let {
                showConfirmDialog(
                    getString(R.string.enable_wallets),
                    getString(R.string.choose_wallets_to_access), it
                )
            }
        }

        // After the confirm sheet, the selector shows the count of enabled wallets (for example, 3
        // enabled gives prepend_wallets filled with "3") and the selection is passed back to the
        // view model.
        chainSelectionViewModel.walletManageLiveData.observe(this) {
            it?.let { walletManageData ->
                val enabledWalletCount = walletManageData.enabledWallets.size
                binding.blockChainSelectionView.setSelectionTextStyle(
                    TextSource.DefaultText(
                        getString(
                            R.string.prepend_wallets, enabledWalletCount.toString()
                        )
                    )
                )
                addWalletViewModel.manageWallet(walletManageData)
            }
        }
        // Result of the multi-chain picker. With "track all" on and at least one chain, a generic
        // label is shown; otherwise the chain names are joined with ", " (chains A and B give "A,
        // B"). The single chain's logo is used when isOne accepts the count, otherwise the
        // Ethereum accent logo.
        trackingViewModel.selectionState.observe(this) { state ->
            state?.let { (multiChains, chains) ->
                shouldTrackAllEvmChains = multiChains
                selectedChains = chains
                val selectionText = if (shouldTrackAllEvmChains && selectedChains.isNotEmpty()) {
                    getString(R.string.ethereum_compatible_wallets_for_tracking)
                } else {
                    selectedChains.joinToString { it.displayName }
                }
                val blockChainSelectionView = binding.blockChainSelectionView
                val logoId = when {
                    isOne(selectedChains.size) -> getChainId(selectedChains.first())
                    else -> R.drawable.ic_ethereum_accent
                }
                blockChainSelectionView.setSelectionText(selectionText)
                blockChainSelectionView.setImageSource(Logo.DrawableResLogo(logoId))
            }
        }
    }

    /**
     * Empties the selector text and icon and shows the track_wallet_hint prompt instead.
     */
    private fun resetChainSelectionHint() {
        val blockChainSelectionView = binding.blockChainSelectionView
        blockChainSelectionView.setSelectionTextStyle(
            TextSource.DefaultText(
                null
            )
        )
        blockChainSelectionView.setImageSource(null)
        blockChainSelectionView.setSelectionHint(
            blockChainSelectionView.getStringRes(
                R.string.track_wallet_hint
            )
        )
    }

    /**
     * Restores the locked chain's name and logo after an address check has cleared them.
     */
    private fun showSelectedChain() {
        val blockChainSelectionView = binding.blockChainSelectionView
        blockChainSelectionView.setSelectionTextStyle(
            TextSource.DefaultText(
                selectedBlockChain.displayName
            )
        )
        val logoId = getChainId(selectedBlockChain)
        blockChainSelectionView.setImageSource(Logo.DrawableResLogo(logoId))
    }

    /**
     * For external wallet types, a scanned address carried in the intent data prefills the field;
     * other types never prefill.
     */
    private fun updateAddressFieldState(isEditable: Boolean) {
        val addressView = binding.walletAddressView
        setVisibleOrGone(addressView, isEditable)
        if (canScanAddress()) {
            scanResult.address?.let {
                addressView.setTextAndFocus(it)
                inputSource = "scan"
            }
        }
    }

    /**
     * Applies the view model's setup to the chain selector.
     */
    private fun updateChainSelection(
        chevronVisible: Boolean,
        chainIconVisible: Boolean,
        helperText: String,
        selectionText: String
    ) {
        // The icon is resolved only when requested; a null logo clears the image.
        val logoId = if (chainIconVisible) getChainId(selectedBlockChain) else null
        val blockChainSelectionView = binding.blockChainSelectionView
        blockChainSelectionView.setChevronVisible(chevronVisible)
        blockChainSelectionView.setHelperText(helperText)
        // A blank selection text leaves the current text and icon untouched.
        if (selectionText.isNotBlank()) {
            blockChainSelectionView.setSelectionText(selectionText)
            blockChainSelectionView.setImageSource(logoId?.let { Logo.DrawableResLogo(it) })
        }
        // The click handler is installed only when the chevron is shown. Watch-only imports open
        // the multi-chain picker for EVM addresses and the single-network picker for others; every
        // other type asks the view model for its wallet list.
        if (chevronVisible) {
            blockChainSelectionView.setDebouncedClickListener {
                when (walletType) {
                    AccountSource.IMPORTED_WATCH -> if (binding.walletAddressView.text.isEvmAddress()) {
                        showChainPicker()
                    } else {
                        showNetworkPicker()
                    }

                    else -> requestWalletNames()
                }
            }
        }
    }

    /**
     * Unlike resetChainSelectionHint, this leaves the hint empty so nothing is shown while an
     * address is being resolved.
     */
    private fun clearChainSelection() {
        val blockChainSelectionView = binding.blockChainSelectionView
        blockChainSelectionView.setSelectionHint("")
        blockChainSelectionView.setSelectionTextStyle(
            TextSource.DefaultText(
                null
            )
        )
        blockChainSelectionView.setImageSource(null)
    }

    // Watch-only imports place the address field directly below the toolbar
    private fun adjustWalletAddressConstraints() {
        // Re-chains the top constraints so the order becomes toolbar divider, address, chain
        // selector, name.
        val addressView = binding.walletAddressView
        val addressParams = addressView.layoutParams as ConstraintLayout.LayoutParams
        addressParams.topToBottom = binding.dividerToolbar.id
        addressView.layoutParams = addressParams

        val chainParams =
            binding.blockChainSelectionView.layoutParams as ConstraintLayout.LayoutParams
        chainParams.topToBottom = binding.walletAddressView.id
        binding.blockChainSelectionView.layoutParams = chainParams

        val nameParams = binding.walletNameView.layoutParams as ConstraintLayout.LayoutParams
        nameParams.topToBottom = binding.blockChainSelectionView.id
        binding.walletNameView.layoutParams = nameParams
    }

    private fun getChainId(chain: Chain) = chainRepository.getChainId(chain)

    /**
     * The constraint change is made on the inflated views before setContentView attaches the root.
     */
    private fun setUpBinding() {
        binding = WalletAddBinding.inflate(layoutInflater)
        if (walletType == AccountSource.IMPORTED_WATCH) {
            adjustWalletAddressConstraints()
        }
        setContentView(binding.root)
    }

    /**
     * Both scanning and prefilling from intent data depend on this check.
     */
    private fun canScanAddress(): Boolean {
        return walletType.isExternalWallet()
    }

    private fun launchScanner() {
        scanLauncher.launch(QRScannerNavigator().createIntent(this))
    }

    private fun showNetworkPicker() {
        val picker = ChainSelectSheet.create()
        picker.show(supportFragmentManager, picker.tag)
    }

    /**
     * Disables input, clears the selector and asks the view model to resolve the typed text as an
     * ENS name; ensAddressState or evmCompatibleState later turns loading off.
     */
    private fun submitTrackingAddress() {
        setLoading(true)
        clearChainSelection()
        addWalletViewModel.fetchAddressFromEns(binding.walletAddressView.text)
    }

    private fun setUpToolbar() {
        val toolbarView = binding.toolbarContainer
        toolbarView.setBackClickListener {
            finish()
        }
        toolbarView.onBoardToolbarBinding.actionMenuButton.setOnClickListener {
            submitWallet(scanResult)
        }
        // The answer arrives through addDataState, which observeViewModels registers next and
        // which receives the latest value once the activity is active.
        addWalletViewModel.updateWalletAddUi(scanResult)
    }

    /**
     * Both fields are trimmed; the chain, picker selections and entry point come from activity
     * state.
     */
    private fun submitWallet(walletAddData: WalletAddData) {
        val address = binding.walletAddressView.text.trim()
        val name = binding.walletNameView.text.trim()
        addWalletViewModel.addWallet(
            address,
            name,
            selectedBlockChain,
            walletAddData,
            initialAddress,
            selectedChains,
            shouldTrackAllEvmChains
        )
    }

    /**
     * While loading, the selector loader is shown and the selector and name field are disabled;
     * the address field stays editable.
     */
    private fun setLoading(loading: Boolean) {
        setVisibleOrGone(binding.blockChainSelectionLoader, loading)
        binding.blockChainSelectionView.applyEnabledState(!loading)
        binding.walletNameView.helperEditTextBinding.editTextHelper.applyEnabledState(!loading)
    }

    private fun observeViewModels() {
        addWalletViewModel.addDataState.observe(this) { data ->
            data?.let {
                val toolbarView = binding.toolbarContainer
                toolbarView.setToolbarTitle(localizeLabel(toolbarView.context, it.title))
                toolbarView.setActionMenuText(
                    localizeLabel(
                        toolbarView.context, it.actionMenuText
                    )
                )
                // The selection text falls back from the localized view model label to
                // defaultSelection and then to "", and a blank value leaves the selector as it is.
                updateChainSelection(
                    it.chevronVisible,
                    it.chainIconVisible,
                    localizeLabel(
                        toolbarView.context, it.helperText
                    ),
                    it.selectionText?.let { sel ->
                        localizeLabel(
                            toolbarView.context, sel
                        )
                    } ?: (it.defaultSelection ?: "")
                )
                updateAddressFieldState(it.addressEnabled)
            }
        }
        // A non-empty label marks the address as identified and shows it as an Ethereum-style
        // selection; an empty one starts ENS resolution.
        addWalletViewModel.walletNameState.observe(this) { identifiedChain ->
            identifiedChain?.let {
                val blockChainSelectionView = binding.blockChainSelectionView
                if (it.isNotEmpty()) {
                    selectEthereumChain(it)
                } else {
                    submitTrackingAddress()
                }
            }
        }
        // The resolved address replaces the typed text and the selector shows the EVM-compatible
        // label.
        addWalletViewModel.ensAddressState.observe(this) { ensAddress ->
            ensAddress?.let { resolvedAddress ->
                binding.walletAddressView.setTextAndFocus(resolvedAddress)
                selectEthereumChain("Ethereum compatible wallets")
                setLoading(false)
            }
        }
        // False with a locked chain re-shows that chain; every other case, including true, resets
        // to the hint. Both paths end loading.
        addWalletViewModel.evmCompatibleState.observe(this) { shouldClearChainSelection ->
            shouldClearChainSelection?.let {
                if (!it && isChainLocked) {
                    showSelectedChain()
                } else {
                    resetChainSelectionHint()
                }
                setLoading(false)
            }
        }
    }

    private fun showChainPicker() {
        // The current selection is handed in, so reopening the picker starts from the last result
        // delivered to trackingViewModel.
        val chainPicker = ChainSelectionBottomSheet2.newInstance(
            selectedChains = selectedChains, shouldTrackAllEvmChains = shouldTrackAllEvmChains
        )
        chainPicker.show(supportFragmentManager, chainPicker.tag)
    }

    /**
     * The toolbar action is disabled while progress is visible, so a request cannot be sent twice.
     */
    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.isVisible = visible
        binding.toolbarContainer.setActionMenuEnabled(!visible)
    }

    private fun requestWalletNames() {
        addWalletViewModel.showChainSelectionBottomSheet(scanResult.multiWalletId)
    }

    private fun showConfirmDialog(
        title: String, description: String, walletData: List<SimpleWallet>
    ) {
        val picker = ChainSelectionBottomSheet.newInstance(
            title,
            description,
            null,
            walletData,
            getString(R.string.action_confirm)
        )
        picker.show(supportFragmentManager, picker.tag)
    }

    /**
     * Unlocks the chain so a later evmCompatibleState result resets the hint rather than restoring
     * the earlier chain.
     */
    private fun selectEthereumChain(title: String) {
        isChainLocked = false
        val blockChainSelectionView = binding.blockChainSelectionView
        val label = localizeLabel(blockChainSelectionView.context, title)
        blockChainSelectionView.setSelectionTextStyle(
            TextSource.DefaultText(
                text = label
            )
        )
        blockChainSelectionView.setImageSource(Logo.DrawableResLogo(R.drawable.ic_ethereum_accent))
    }

    private fun handleScanResult(intent: Intent?) {
        // Only the part before the first "@" is kept: "abc@1" becomes "abc", and text without "@"
        // is used whole.
        val fullEntry = intent?.getStringExtra("SCANNED_ADDRESS")
        val address = fullEntry?.substringBefore("@")
        binding.walletAddressView.setTextAndFocus(address)
        inputSource = "scan"
    }
}
