/*
 * Drives a screen for moving a token from one chain to another, with the source, destination and
 * recipient address read once from the launching intent. Setup fills the static header, registers
 * observers on the view model and then asks it to load. From then on, amount edits and max taps go
 * to the view model, and its live data results update the balance, the receive amount, the error
 * view and the send button. Tapping the primary button packs the current input and the last
 * received amount into signing data and opens the review sheet.
 */
package com.rentenix.features.pelrenix.presentation

import ui.base.BaseActivity
import app.chain2.Chain
import com.rentenix.R
import app.ui.binding.ActivityInterChainTransferBinding
import app.genericlist.GenericListItemData
import app.pelrenix.PelreNixData
import app.pelrenix.InterChainTransferViewModel
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation.InterChainTransferNavigation
import app.network.OperationResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.chain.ChainRegistry
import app.navigation2.ReviewTransactionDestination
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.InterChainData
import app.signing.SigningData
import app.wallet.util.bindState
import app.wallet.util.createIconText
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.createTextParts
import util.createTextWithIcons
import app.wallet.util.enableView
import util.formatWithScale
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hide
import app.wallet.util.hideView
import app.wallet.util.setDisabledAlpha
import app.wallet.util.setEnabledOrDisabled
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.show
import app.wallet.util.showKeyboardDelayed
import app.wallet.util.showView
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2
class InterChainTransferActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_inter_chain_transfer
    /**
     * The binding must be inflated first because every later step writes to it. Observers are
     * registered before load so the screen is wired before results start arriving. The keyboard is
     * requested last, once the input view is configured.
     */
    override fun setupScreen() {
        inflateBinding()
        setupToolbar()
        bindSymbol()
        bindFromToken()
        bindToToken()
        showReceiveSection()
        observeViewModel()
        // Load gets the full navigation arguments, so chain and address checks are left to the
        // view model.
        viewModel.load(args)
        binding.inputValue.setHelperText(binding.inputValue.context.createResourceText(R.string.helper_text_qty))
        onAmountTextChanged()
        onMaxClicked()
        binding.toDataView.setTitleText(createTextWithIcons(getStringRes(binding.toDataView, R.string.to)))
        binding.toDataView.setExtraText(createText(args.toAddress, isSingleLine = false, textFont = 2, textSize = 2))
        binding.primaryActionButton.setOnClick { openTransactionSheet() }

        binding.inputValue.transactionEditTextV2Binding.transactionInput.showKeyboardDelayed()
    }

    /**
     * Lateinit and assigned only in inflateBinding, so reading it before setupScreen has run
     * throws.
     */
    lateinit var binding: ActivityInterChainTransferBinding
    private val viewModel: InterChainTransferViewModel by viewModel()

    private val repository: ChainRegistry by inject()

    private fun onAmountTextChanged() {
        // Each edit forwards the raw text together with the navigation arguments, so the view
        // model recomputes from scratch rather than from earlier edits.
        binding.inputValue.setTextChangeListener {
            binding.inputValue.clearPrimaryHint()
            binding.inputValue.showPrimaryHint()
            viewModel.onAmountChanged(it, args)
        }
    }

    private fun onMaxClicked() {
        // The max tap does not write the input itself. The input text is only replaced by the
        // messageLiveData observer below.
        binding.inputValue.setMaxClickListener {
            viewModel.updateFeeMessage()
        }
    }

    /**
     * Lazy because the intent is only usable once the activity exists. It is parsed on the first
     * access and reused afterwards.
     */
    private val args by lazy {
        InterChainTransferNavigation.factory.fromIntent(intent).pelreNixAddresses
    }

    private fun inflateBinding() {
        binding = ActivityInterChainTransferBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeViewModel() {
        viewModel.transferLiveData.observe(this) {
            // Null emissions are ignored here and in every other observer, so a null value leaves
            // the current view state as it is.
            it?.let(::onTransferLoaded)
        }
        viewModel.stateListLiveData.observe(this) {
            // Only Success carries data to render. Other result types that are not listed fall
            // into the empty branch and leave the screen unchanged.
            when (it) {
                is OperationResult.Success -> {
                    showLoadingState()
                    onTransferLoaded(it.data)
                }

                is OperationResult.ErrorCode -> showLoadingState()

                is OperationResult.Idle -> hideLoadingState()

                else -> {}
            }
        }
        viewModel.messageLiveData.observe(this) {
            it?.let { message -> binding.inputValue.setText(message) }
        }
        viewModel.canSendLiveData.observe(this) {
            // The send button follows the view model's verdict alone. No validation of the amount
            // happens in this activity.
            it?.let { canSend -> binding.primaryActionButton.setEnabledOrDisabled(canSend) }
        }
        viewModel.resultCodeLiveData.observe(this) {
            it?.let(::showErrorState)
        }
        viewModel.amountPairLiveData.observe(this) {
            // The pair is read as first = receive amount and second = fee, matching the parameter
            // order of showReceiveAmount.
            it?.let { pair -> showReceiveAmount(pair.first, pair.second) }
        }
    }

    private fun isEvmedorChain(): Boolean {
        return args.fromChain == Chain.evmedor
    }

    /**
     * Re-running showReceiveSection hides any error and resets the receive value to "--" before
     * the balance line is updated.
     */
    private fun onTransferLoaded(transfer: PelreNixData) {
        val toChain = args.toChain

        val fromTokenBalance = transfer.senderTokenBalance.formatWithScale()
        showReceiveSection()
        // The sender's balance is formatted with formatWithScale and placed in the input's
        // secondary title through the bal_colon_append string.
        binding.inputValue.setSecondaryTitle(TextSource.DefaultText(getString(R.string.bal_colon_append, fromTokenBalance)))
    }

    private fun bindSymbol() {
        binding.imageSymbol.setImageFromState(Logo.DrawableResLogo(R.drawable.ic_evmedor_12_dp))
        binding.textSymbol.bindState(TextSource.DefaultText(binding.getString(R.string.blz)))
    }

    private fun bindFromToken() {
        val fromChain = args.fromChain
        binding.fromTokenView.showView()
        // The logo resource comes from ChainRegistry.getChainId, passed straight on as a drawable
        // resource id.
        binding.fromTokenLogo.setImageFromState(Logo.DrawableResLogo(repository.getChainId(fromChain)))
        binding.fromTokenName.bindState(
            TextSource.ConfigText(
                ItemTextConfig(
                    marginTop = 0,
                    content = createTextParts(binding.getString(fromChain.getChainNameRes()))
                )
            )
        )
    }

    private fun bindToToken() {
        val toChain = args.toChain
        binding.toTokenView.showView()
        binding.toTokenLogo.setImageFromState(Logo.DrawableResLogo(repository.getChainId(toChain)))
        binding.toTokenName.bindState(
            TextSource.ConfigText(
                ItemTextConfig(
                    marginTop = 0,
                    content = createTextParts(binding.getString(toChain.getChainNameRes()))
                )
            )
        )
    }

    /**
     * Only the evmedor chain gets the bnt label; any other chain is shown with the ERC-20 label.
     */
    private fun Chain.getChainNameRes(): Int {
        return if (this == Chain.evmedor) R.string.bnt else R.string.label_erc_twenty
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarContainer.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.quick_action_interchain_transfer)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Empty until the first showReceiveAmount call. Opening the review sheet before that sends an
     * empty subtitle.
     */
    private var receiveAmountText = ""

    /**
     * Serves as the reset state. The error view is hidden and "--" is shown as a placeholder until
     * an amount pair arrives.
     */
    private fun showReceiveSection() {
        binding.errorView.hideView()
        binding.youReceiveGroup.showView()
        binding.youReceiveView.setTitleText(createResourceText(R.string.you_receive))
        binding.youReceiveView.setExtraText(createText("--", textSize = 2))
    }

    /**
     * Hides the whole receive group, so a stale amount is not shown next to the error. The error
     * code is mapped to text through getErrorMessageRes.
     */
    private fun showErrorState(errorCode: Int) {
        binding.youReceiveGroup.hideView()
        binding.errorView.showView()
        binding.errorView.setTitleText(createIconText(getString(getErrorMessageRes(errorCode)), textSize = 1))
    }

    private fun showReceiveAmount(amount: String, fee: String) {
        // Kept as a field because buildAmountSection reads it later. With amount "5", the review
        // sheet shows the text_blz string filled with "5".
        receiveAmountText = getString(R.string.text_blz, amount)
        binding.youReceiveGroup.showView()
        binding.errorView.hideView()
        binding.youReceiveView.setExtraText(
            createText(getString(R.string.blz_in_chain, amount, args.toChain.titleCaseCoinName()), textSize = 2)
        )
        // The fee note is only shown when sending from evmedor. Otherwise it is set to null so an
        // earlier fee text does not linger.
        if (this.isEvmedorChain()) {
            binding.youReceiveView.setNoteText(createText(getString(R.string.transfer_fee_blz, fee), textSize = 1))
        } else {
            binding.youReceiveView.setNoteText(null)
        }
    }

    private fun showLoadingState() {
        hide(binding.progressBar)
        binding.inputValue.enableView()
    }

    private fun hideLoadingState() {
        show(binding.progressBar)
        binding.inputValue.setDisabledAlpha()
    }

    private fun openTransactionSheet() {
        // The signing data is built at tap time, so it captures whatever the input and receive
        // text hold at that moment.
        val transferSigningData = buildSigningData()
        ReviewTransactionDestination(transferSigningData).start(this)
    }

    private fun buildSigningData(): ChainSigningData {
        // The first positional argument is the sheet heading, taken from the sending string.
        return ChainSigningData(
            getString(R.string.sending),
            subHeaderData = buildAmountSection(),
            fromTokenData = buildSendingSource(),
            interChainData = buildFeeAddress(),
            signingData = buildWalletInfo(),
            fromScreen = transactionType,
        )
    }

    // Screen code handed to the review sheet, depending on the transfer direction
    private val transactionType: Int
        get() = when {
            isEvmedorChain() -> 1028
            else -> 1029
        }

    private fun buildAmountSection(): GenericListItemData {
        return GenericListItemData(
            rowOneTextTitle = ItemTextConfig(
                content = createTextParts(getString(R.string.you_receive), "111")
            ),
            rowOneTextSubTitle = ItemTextConfig(
                content = createTextParts(receiveAmountText, "222")
            )
        )
    }

    private fun buildFeeAddress(): InterChainData {
        return InterChainData(
            toChainAddress = args.toAddress
        )
    }

    private fun buildSendingSource(): FromTokenData {
        return FromTokenData(
            tokenSymbol = getString(R.string.blz),
            tokenQuantity = binding.inputValue.text,
            tokenLogoResId = R.drawable.ic_evmedor_12_dp
        )
    }

    private fun buildWalletInfo(): SigningData {
        // The source chain is the one the transaction is signed on.
        return SigningData(signingChain = args.fromChain)
    }
}

/**
 * The helper text is written into the input's primary title slot.
 */
private fun TransactionEditTextV2.setHelperText(item: TextSource) = setPrimaryTitle(item)
