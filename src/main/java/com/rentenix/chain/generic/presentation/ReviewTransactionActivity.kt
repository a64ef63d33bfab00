package com.rentenix.chain.generic.presentation

import app.common.listitem.AccountSource
import accounts.getAppPackageName
import accounts.getWalletAppName
import accounts.isArgent
import accounts.isNone
import accounts.isWatchOnly
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import ui.base.BaseActivity
import com.rentenix.R
import com.rentenix.features.walletconnectapps.WalletConnectSession
import app.ui.binding.ReviewTransactionBinding
import extensions.applyEnabledState
import extensions.bindDetails
import extensions.decimalToHex
import extensions.disableView
import extensions.enableView
import extensions.getErrorMessageRes
import extensions.getStringRes
import extensions.hideView
import extensions.intOrZero
import extensions.multiplyBy10Power
import extensions.openAppStore
import extensions.openWalletApp
import extensions.orFalse
import extensions.parsePinResult
import extensions.registerIntentResultCallback
import extensions.replaceFragment
import extensions.setDebouncedClickListener
import extensions.setOnClick
import extensions.setVisibleOrGone
import extensions.setVisibleOrInvisible
import extensions.showToast
import extensions.showView
import fees.GasFee
import app.ixdatro.IxdaTroTransactionFragment
import fragments.PlaceHolderFragment
import fragments.ReviewTransactionFragment
import fragments.TransactionPendingFragment
import fragments.TransactionProcessingFragment
import app.ixdatro.TransactionSuccessFragment
import app.genericlist.GenericListItemData
import app.navigation2.BuyCryptoDestination
import app.navigation2.HomeIntent
import app.navigation2.PinIntent
import app.navigation2.ReviewTransactionDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import review.ApprovalStatus
import app.review.ReviewTransactionViewModel
import signing.ChainNetwork
import app.signing.ChainSigningData
import app.signing.UiState
import status.ButtonState
import app.tokens.nonevm.TransactionGasDetails
import app.tokens.nonevm.TransactionResponseData
import app.tokens.nonevm.TransactionViewModel
import app.exchange.TransactionParams
import walletconnect.WalletConnectClient
import walletconnect.WalletConnectParams
import java.math.BigDecimal

class ReviewTransactionActivity : BaseActivity(), WalletConnectSession.Callback {

    lateinit var binding: ReviewTransactionBinding

    private var isApprovalPending = false
    private var chainConfig: AccountSource? = null
    private var tokenSymbol: String? = null
    private var showBuyLink = false
    private var pendingTransaction: TransactionParams? = null
    private var walletAddress: String? = null

    private val reviewViewModel: ReviewTransactionViewModel by viewModel()
    private val transactionViewModel: TransactionViewModel by viewModel()

    private val session: WalletConnectClient by inject()

    // 7 = refresh, 8 = go to home, 9 = close
    private var nextAction = 8

    private val buttonState = ButtonState()

    /**
     * The details are read from the launch intent once. If they are absent, every derived field
     * below is null.
     */
    private val transactionDetails: ChainSigningData? by lazy {
        ReviewTransactionDestination.fromIntent(intent).chainSigningData
    }
    private val transaction by lazy { transactionDetails?.transaction }
    private val sendData by lazy { transactionDetails?.sendData }
    private val fromTokenData by lazy { transactionDetails?.fromTokenData }
    private val stakeData by lazy { transactionDetails?.stakeData }
    private val cdpData by lazy { transactionDetails?.cdpData }
    private val swapData by lazy { transactionDetails?.swapData }
    private val bridgeData by lazy { transactionDetails?.bridgeData }
    private val lendingData by lazy { transactionDetails?.lendingData }
    private val toTokenData by lazy { transactionDetails?.toTokenData }
    private val liquidityData by lazy { transactionDetails?.liquidityData }
    private val interChainData by lazy { transactionDetails?.interChainData }
    private val isAnimationEnabled: Boolean by lazy { transactionDetails?.isAnimationEnabled.orFalse() }
    private val signingData by lazy { transactionDetails?.signingData }
    private val oddzData by lazy { transactionDetails?.oddzData }
    /**
     * The launcher is registered when the activity is constructed. The Activity Result API
     * requires registration before the activity is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerIntentResultCallback { intent -> handleIntentResult(intent) }

    /**
     * The binding is inflated before the observers are attached because they write to the views.
     * session.init runs before anything can call startWalletConnect.
     */
    override fun setupScreen() {
        inflateBinding()
        playEnterAnimation(isAnimationEnabled)
        observeViewModels()
        updateDetails(transactionDetails)
        session.init()

        binding.run {
            toolbarContainer.setBackClickListener {
                closeScreen()
            }
            actionConfirm.setDebouncedClickListener {
                onConfirmClicked()
            }
            actionApprove.setDebouncedClickListener {
                onConfirmClicked()
            }
            actionApproveSecond.setDebouncedClickListener {
                onConfirmClicked()
            }
            actionTransaction.setDebouncedClickListener {
                onActionClicked()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_review_transaction

    private fun inflateBinding() {
        binding = ReviewTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun playEnterAnimation(animate: Boolean) {
        if (animate) {
            overridePendingTransition(R.anim.bottom_up, R.anim.no_slide)
        }
    }

    private fun observeViewModels() {
        transactionViewModel.confirmLabel.observe(this) { displayText ->
            if (displayText != null) {
                showConfirmLabel(displayText)
            }
        }
        transactionViewModel.confirmEvent.observe(this) {
            if (it != null) {
                onConfirmClicked()
            }
        }
        transactionViewModel.gasValues.observe(this) {
            if (it != null) {
                reviewViewModel.updateGas(it.gasPrice, it.gasLimit, it.fee)
            }
        }
        transactionViewModel.errorCode.observe(this) {
            if (it != null) {
                showError(it)
            }
        }
        transactionViewModel.gasDetails.observe(this) {
            if (it != null) {
                updateGasDetails(it)
            }
        }
        // Only result codes 0 and 1 are handled. Any other code is ignored.
        transactionViewModel.transactionResult.observe(this) { result ->
            if (result != null) {
                when (result.first) {
                    0 -> showSuccess(result.second)
                    1 -> showFailure()
                }
            }
        }
        transactionViewModel.gasFrameState.observe(this) { result ->
            if (result != null) {
                if (result.first) {
                    showGasFrame(result.second)
                } else {
                    hideLoading()
                }
            }
        }
        transactionViewModel.loading.observe(this) {
            if (it != null) {
                if (it) {
                    showLoadingGroup()
                } else {
                    hideLoading()
                }
            }
        }
        transactionViewModel.retryEvent.observe(this) {
            if (it != null) {
                hideErrors()
                retryTransaction()
            }
        }
        transactionViewModel.gasReloadEvent.observe(this) {
            if (it != null) {
                reviewViewModel.reloadGas()
            }
        }

        reviewViewModel.uiState.observe(this) { state ->
            if (state != null) {
                when (state) {
                    is UiState.DataLoaded -> {
                        chainConfig = state.accountSource
                        tokenSymbol = state.tokenSymbol
                        showBuyLink = state.isBuyAvailable
                        showContent()
                    }
                    is UiState.TransactionSuccess -> showSuccess(
                        TransactionResponseData(state.title, state.amount, state.explorerUrl, state.hash, isApprovalPending)
                    )
                    is UiState.TransactionPending -> forwardToViewModel(
                        0,
                        TransactionResponseData(state.title, state.amount, state.explorerUrl, state.hash, isApprovalPending)
                    )
                    is UiState.Error -> showError(state.errorCode)
                    is UiState.Processing -> showProcessing()
                    is UiState.AwaitingSignature -> showPending(
                        TransactionResponseData(state.title, state.amount, state.explorerUrl, state.hash, isApprovalPending)
                    )
                    is UiState.TransactionDropped -> forwardToViewModel(1, null)
                    is UiState.TransactionFailed -> showFailure()
                    is UiState.AwaitingConfirmation -> showPendingWithRefresh(
                        TransactionResponseData(state.title, state.amount, state.explorerUrl, state.hash, isApprovalPending)
                    )
                    is UiState.ErrorAndClose -> {
                        showToast(getErrorMessageRes(state.errorCode))
                        closeScreen()
                    }
                    is UiState.WalletConnectRequired -> {
                        // These are kept until the session reports Approved, when
                        // sendPendingTransaction submits them.
                        pendingTransaction = state.transaction
                        walletAddress = state.address
                        // A null response is passed because no hash exists until the wallet
                        // responds.
                        showPending(null)
                        startWalletConnect()
                    }
                    is UiState.GasEstimated -> updateGasEstimate(
                        state.level, state.gasPrice, state.baseFee, state.maxFee, state.priorityFee, state.symbol, false
                    )
                    is UiState.GasPriceUpdated -> updateGasPrice(state.gasPrice, state.gasLimit, state.symbol)
                    is UiState.TransactionSigned -> state.transaction?.let {
                        // A signed state with no transaction shows error 2403 instead.
                        handleSignedTransaction(it, state.network)
                    } ?: showToast(getErrorMessageRes(2403))
                    is UiState.ApprovalResult -> handleApprovalResult(state.isSuccess, state.showLabel)
                    is UiState.Approval -> when (state.status) {
                        is ApprovalStatus.FirstApproved -> if (isDualApproval()) {
                            showBridgeFirstTokenApproved()
                        } else {
                            showFirstTokenApproved()
                        }
                        is ApprovalStatus.SecondApproved -> if (isDualApproval()) {
                            showBridgeSecondTokenApproved()
                        } else {
                            showSecondTokenApproved()
                        }
                        is ApprovalStatus.AllApproved -> showAllAssetsApproved(state.isVisible)
                        is ApprovalStatus.NoneApproved -> if (isDualApproval()) {
                            showBridgeApprovals()
                        } else {
                            showSwapApprovals()
                        }
                    }
                    is UiState.GasUpdate -> transactionViewModel.handleState(state)
                    is UiState.Loading -> if (state.isLoading) {
                        // Actions stay disabled while loading. hideLoading restores them from
                        // buttonState.
                        showLoadingGroup()
                        disableActions()
                    } else {
                        hideLoading()
                    }
                }
            }
        }
        reviewViewModel.pinRequest.observe(this) {
            if (it != null) {
                openPinScreen(it)
            }
        }
    }

    /**
     * Watch-only accounts and accounts with no source cannot sign and get error 2302 instead.
     */
    private fun onConfirmClicked() {
        if (!isWatchOnly(chainConfig) && !isNone(chainConfig)) {
            // These transaction types are confirmed with the PIN screen
            val requiresPin = when (transactionDetails?.type) {
                // Each type here needs a matching branch in handleIntentResult. Without one, the
                // PIN result falls through to submitTransaction(pin).
                1009, 1007, 1015, 1018, 1016, 1019, 1020, 1021, 1022, 1023, 1024, 1025, 1028, 1036 -> true
                else -> false
            }
            if (requiresPin) {
                reviewViewModel.requestPin()
            } else {
                reviewViewModel.confirm()
            }
        } else {
            showError(2302)
        }
    }

    private fun onActionClicked() {
        when (nextAction) {
            7 -> reviewViewModel.refresh()
            8 -> HomeIntent().start(this)
            9 -> closeScreen()
        }
    }

    /**
     * A null intent or an unparsable PIN result, as when the PIN screen is cancelled, does
     * nothing. Only the vault and lending types (1020 to 1024) receive the secret.
     */
    private fun handleIntentResult(intent: Intent?) {
        if (intent != null) {
            val result = intent.parsePinResult()
            if (result != null) {
                val pin = result.pin
                val secret = result.secret
                when (transactionDetails?.type) {
                    1009 -> sendToken(pin)
                    1007 -> stake(pin)
                    1018 -> unstake(pin)
                    1015 -> claimStakeRewards(pin)
                    1016 -> executeWithPin(pin)
                    1019 -> restake(pin)
                    1020 -> depositToVault(secret, pin)
                    1021 -> withdrawFromVault(secret, pin)
                    1022 -> supply(secret, pin)
                    1023 -> borrow(secret, pin)
                    1024 -> repay(secret, pin)
                    1025 -> sendKavaTransaction(pin)
                    1028 -> sendInterChain(pin)
                    // This is the only branch that passes true as the second argument to
                    // submitTransaction.
                    1029 -> reviewViewModel.submitTransaction(pin, true)
                    1036 -> swap(pin)
                    else -> reviewViewModel.submitTransaction(pin)
                }
            }
        }
    }

    private fun openPinScreen(message: String?) {
        val intent = PinIntent(1, message).toIntent(this)
        resultLauncher.launch(intent)
    }

    /**
     * Marking an approval as pending makes its later success re-run the allowance check.
     */
    private fun approveOddzToken(spenderAddress: String?) {
        isApprovalPending = true
        reviewViewModel.approve(oddzData?.tokenAddress, spenderAddress)
    }

    private fun approveFromToken(spenderAddress: String?) {
        isApprovalPending = true
        reviewViewModel.approve(fromTokenData?.address, spenderAddress)
    }

    private fun checkAllowance(spenderAddress: String?, tokenAddress: String?) {
        reviewViewModel.checkAllowance(tokenAddress, spenderAddress, false)
    }

    private fun checkBridgeAllowance() {
        reviewViewModel.checkBridgeAllowance(
            fromTokenData?.address,
            bridgeData?.toAddress,
            bridgeData?.spenderAddress,
            false
        )
    }

    private fun checkLiquidityAllowance() {
        reviewViewModel.checkLiquidityAllowance(
            liquidityData?.quote,
            fromTokenData?.address,
            toTokenData?.address,
            fromTokenData?.quantity,
            toTokenData?.quantity,
            false
        )
    }

    private fun claimStakeRewards(pin: String?) {
        reviewViewModel.claimRewards(stakeData?.contractAddress, pin)
    }

    private fun stake(pin: String?) {
        reviewViewModel.stake(stakeData?.contractAddress, stakeData?.poolId, pin)
    }

    private fun unstake(pin: String?) {
        reviewViewModel.unstake(stakeData?.contractAddress, stakeData?.poolId, pin)
    }

    private fun restake(pin: String?) {
        reviewViewModel.restake(stakeData?.rewardAddress, stakeData?.contractAddress, stakeData?.poolId, pin)
    }

    private fun executeWithPin(pin: String?) {
        reviewViewModel.executeWithPin(pin)
    }

    private fun sendToken(pin: String?) {
        reviewViewModel.sendToken(
            sendData?.receiverAddress,
            fromTokenData?.quantity,
            sendData?.token,
            sendData?.memo,
            pin
        )
    }

    private fun depositToVault(secret: String?, pin: String?) {
        reviewViewModel.depositToVault(fromTokenData?.quantity, cdpData?.vaultType, cdpData?.debtAmount, secret, pin)
    }

    private fun withdrawFromVault(secret: String?, pin: String?) {
        reviewViewModel.withdrawFromVault(fromTokenData?.quantity, cdpData?.vaultType, cdpData?.debtAmount, secret, pin)
    }

    private fun supply(secret: String?, pin: String?) {
        reviewViewModel.supply(fromTokenData?.quantity, secret, pin)
    }

    private fun borrow(secret: String?, pin: String?) {
        reviewViewModel.borrow(fromTokenData?.quantity, secret, pin)
    }

    private fun repay(secret: String?, pin: String?) {
        reviewViewModel.repay(fromTokenData?.quantity, secret, pin)
    }

    private fun sendKavaTransaction(pin: String?) {
        reviewViewModel.sendKavaTransaction(
            fromTokenData?.quantity,
            pin,
            transactionDetails?.kavaData?.accountDetails
        )
    }

    private fun sendInterChain(pin: String?) {
        reviewViewModel.sendInterChain(
            signingData?.message,
            interChainData?.destinationChain,
            fromTokenData?.quantity,
            pin
        )
    }

    private fun swap(pin: String?) {
        reviewViewModel.swap(
            fromTokenData?.address,
            fromTokenData?.quantity,
            toTokenData?.address,
            swapData?.exchange,
            swapData?.slippage,
            pin
        )
    }

    /**
     * The flag is reset so that a successful swap does not trigger another allowance check.
     */
    private fun estimateSwap() {
        isApprovalPending = false
        reviewViewModel.estimateSwap(
            fromTokenData?.address,
            fromTokenData?.quantity,
            toTokenData?.address,
            swapData?.exchange,
            swapData?.slippage
        )
    }

    private fun estimateBridge() {
        isApprovalPending = false
        reviewViewModel.estimateBridge(
            bridgeData?.sourceChain,
            fromTokenData?.address,
            bridgeData?.destinationChain,
            toTokenData?.address,
            fromTokenData?.quantity,
            fromTokenData?.network,
            bridgeData?.destinationAddress,
            bridgeData?.bridgeName,
            bridgeData?.fee
        )
    }

    private fun estimateLending() {
        reviewViewModel.estimateLending(
            fromTokenData?.quantity,
            lendingData?.pool,
            lendingData?.amountA,
            lendingData?.amountB,
            transactionDetails?.type
        )
    }

    private fun estimateStake() {
        reviewViewModel.estimateStake(
            fromTokenData?.quantity,
            stakeData?.contractAddress,
            stakeData?.lockPeriod,
            stakeData?.stakeType
        )
    }

    private fun estimateOddzPurchase() {
        reviewViewModel.estimateOptionPurchase(
            fromTokenData?.address,
            oddzData?.optionType,
            oddzData?.strikePrice,
            oddzData?.period,
            oddzData?.optionSize,
            oddzData?.premium
        )
    }

    private fun estimateOddzExercise() {
        reviewViewModel.estimateOptionExercise(fromTokenData?.address, oddzData?.premium, oddzData?.durationDays)
    }

    private fun retryTransaction() {
        reviewViewModel.retry()
    }

    private fun sendTransaction(transaction: TransactionParams) {
        reviewViewModel.sendTransaction(transaction)
    }

    /**
     * The listed networks are broadcast through sendTransaction. Any other network, including
     * null, is marked pending and tracked by its data instead.
     */
    private fun handleSignedTransaction(transaction: TransactionParams, network: ChainNetwork?) {
        when (network) {
            ChainNetwork.Ethereum,
            ChainNetwork.BinanceSmartChain,
            ChainNetwork.Avalanche,
            ChainNetwork.Polygon,
            ChainNetwork.Fantom,
            ChainNetwork.Arbitrum,
            ChainNetwork.Optimism,
            ChainNetwork.Celo,
            ChainNetwork.Cronos,
            ChainNetwork.Harmony,
            ChainNetwork.Moonriver,
            ChainNetwork.Kava -> sendTransaction(transaction)
            else -> waitForWalletConnect(transaction.data)
        }
    }

    private fun waitForWalletConnect(data: String?) {
        reviewViewModel.markPending()
        // Without data the transaction is only marked pending and is never tracked.
        if (data != null) {
            transactionViewModel.trackTransaction(data)
        }
    }

    private fun updateGasEstimate(
        level: GasFee.Level,
        gasPrice: BigDecimal,
        baseFee: BigDecimal,
        maxFee: BigDecimal,
        priorityFee: BigDecimal,
        symbol: String,
        isCustom: Boolean
    ) {
        transactionViewModel.updateGasEstimate(level, gasPrice, baseFee, maxFee, priorityFee, symbol, isCustom)
    }

    private fun updateGasPrice(gasPrice: BigDecimal, gasLimit: BigDecimal, symbol: String) {
        transactionViewModel.updateGasPrice(gasPrice, gasLimit, symbol)
    }

    private fun updateGasDetails(details: TransactionGasDetails) {
        val fee = details.fee
        reviewViewModel.updateGasDetails(details.gasPrice, details.gasLimit, fee)
    }

    private fun forwardToViewModel(code: Int, response: TransactionResponseData?) {
        transactionViewModel.updateResponse(code, response)
    }

    private fun showConfirmLabel(text: String) {
        binding.actionConfirm.text = text
        buttonState.isConfirmEnabled = true
    }

    /**
     * On success the estimate for that type is started. Types not listed do nothing. On failure
     * startApproval shows the approve button and immediately sends an approval.
     */
    private fun handleApprovalResult(isSuccess: Boolean, showLabel: Boolean) {
        showConfirmAction()
        if (isSuccess) {
            when (transactionDetails?.type) {
                1001 -> onSwapApproved(showLabel)
                1033 -> onBridgeApproved(showLabel)
                1002, 1032 -> onLendingApproved(showLabel)
                1006 -> onStakeApproved(showLabel)
                1034 -> onOddzExerciseApproved(showLabel)
                1035 -> onOddzPurchaseApproved(showLabel)
            }
        } else {
            startApproval()
        }
    }

    private fun onSwapApproved(showLabel: Boolean) {
        showApprovedState(showLabel, fromTokenData?.symbol)
        estimateSwap()
    }

    private fun onBridgeApproved(showLabel: Boolean) {
        showApprovedState(showLabel, fromTokenData?.symbol)
        estimateBridge()
    }

    private fun onLendingApproved(showLabel: Boolean) {
        showApprovedState(showLabel, fromTokenData?.symbol)
        estimateLending()
    }

    private fun onStakeApproved(showLabel: Boolean) {
        showApprovedState(showLabel, fromTokenData?.symbol)
        estimateStake()
    }

    private fun onOddzExerciseApproved(showLabel: Boolean) {
        showApprovedState(showLabel, oddzData?.symbol)
        estimateOddzExercise()
    }

    private fun onOddzPurchaseApproved(showLabel: Boolean) {
        showApprovedState(showLabel, oddzData?.symbol)
        estimateOddzPurchase()
    }

    private fun startApproval() {
        when (transactionDetails?.type) {
            1001 -> {
                showApproveButton(fromTokenData?.symbol)
                approveFromToken(swapData?.spenderAddress)
            }
            1033 -> {
                showApproveButton(fromTokenData?.symbol)
                approveFromToken(bridgeData?.spenderAddress)
            }
            1006 -> {
                showApproveButton(fromTokenData?.symbol)
                approveFromToken(stakeData?.spenderAddress)
            }
            1002, 1032 -> {
                showApproveButton(fromTokenData?.symbol)
                approveFromToken(lendingData?.spenderAddress)
            }
            1034, 1035 -> {
                showApproveButton(oddzData?.symbol)
                approveOddzToken(oddzData?.spenderAddress)
            }
        }
    }

    /**
     * This shows the review again and re-checks the allowance for the spender and token of each
     * type. Types 1037 and 1011 use their own checks. Any other type returns without checking.
     */
    private fun checkAllowanceAfterApproval() {
        showReviewContent(transactionDetails)
        val (spenderAddress, tokenAddress) = when (transactionDetails?.type) {
            1001 -> Pair(swapData?.spenderAddress, fromTokenData?.address)
            1033 -> Pair(bridgeData?.spenderAddress, fromTokenData?.address)
            1037 -> {
                checkBridgeAllowance()
                return
            }
            1034, 1035 -> Pair(oddzData?.spenderAddress, oddzData?.tokenAddress)
            1002, 1032 -> Pair(lendingData?.spenderAddress, fromTokenData?.address)
            1006 -> Pair(stakeData?.spenderAddress, fromTokenData?.address)
            1011 -> {
                checkLiquidityAllowance()
                return
            }
            else -> return
        }
        checkAllowance(spenderAddress, tokenAddress)
    }

    private fun showSwapApprovals() {
        isApprovalPending = true
        showApproveAction(fromTokenData?.symbol)
        showApproveSecondAction(toTokenData?.symbol)
        // The order matters here. showApproveAction sets isApproveEnabled to true, and these
        // assignments override it afterwards. Only the second approve button stays enabled once
        // restoreButtonStates runs.
        buttonState.isConfirmEnabled = false
        buttonState.isApproveEnabled = false
    }

    private fun showFirstTokenApproved() {
        isApprovalPending = true
        showConfirmAction()
        showApprovedLabel(isSameToken(fromTokenData?.symbol), fromTokenData?.symbol)
        showApproveSecondAction(toTokenData?.symbol)
        buttonState.isConfirmEnabled = false
    }

    private fun showSecondTokenApproved() {
        isApprovalPending = true
        showConfirmAction()
        showApprovedLabel(isSameToken(toTokenData?.symbol), toTokenData?.symbol)
        showApproveAction(fromTokenData?.symbol)
        buttonState.isConfirmEnabled = false
    }

    private fun showBridgeApprovals() {
        isApprovalPending = true
        showApproveAction(fromTokenData?.symbol)
        showApproveSecondAction(bridgeData?.symbol)
        // The order is the same as for swaps: the assignments below undo the true set by
        // showApproveAction, so only the second approve stays enabled.
        buttonState.isConfirmEnabled = false
        buttonState.isApproveEnabled = false
    }

    private fun showBridgeFirstTokenApproved() {
        isApprovalPending = true
        showConfirmAction()
        showApprovedLabel(isSameToken(fromTokenData?.symbol), fromTokenData?.symbol)
        showApproveSecondAction(bridgeData?.symbol)
        buttonState.isConfirmEnabled = false
    }

    private fun showBridgeSecondTokenApproved() {
        isApprovalPending = true
        showConfirmAction()
        showApprovedLabel(isSameToken(bridgeData?.symbol), bridgeData?.symbol)
        showApproveAction(fromTokenData?.symbol)
        buttonState.isConfirmEnabled = false
    }

    private fun showAllAssetsApproved(isVisible: Boolean) {
        isApprovalPending = false
        showConfirmAction()
        showApprovedLabel(isVisible, null, getString(R.string.all_assets_approved))
        binding.run {
            actionApprove.hideView()
            actionApproveSecond.hideView()
        }
        buttonState.isConfirmEnabled = true
    }

    private fun showApprovedState(isVisible: Boolean, symbol: String?) {
        isApprovalPending = false
        showApprovedLabel(isVisible, symbol)
        binding.run {
            actionApprove.hideView()
            actionApproveSecond.hideView()
        }
    }

    /**
     * A message overrides the per-symbol label. Types outside the list always show the
     * all-assets-approved text.
     */
    private fun showApprovedLabel(isVisible: Boolean, symbol: String?, message: String? = null) {
        val label = message ?: getString(R.string.approved_token, symbol)
        binding.approvedText.run {
            setVisibleOrGone(isVisible)
            text = when (transactionDetails?.type) {
                1001, 1033, 1037, 1034, 1035, 1006, 1002, 1032, 1003, 1011 -> label
                else -> getStringRes(R.string.all_assets_approved)
            }
        }
    }

    private fun showApproveButton(symbol: String?) {
        showApproveAction(symbol)
        binding.approvedText.hideView()
        buttonState.isConfirmEnabled = false
    }

    private fun showApproveAction(symbol: String?) {
        binding.actionApprove.run {
            showView()
            // Only the listed types name the token on the approve button.
            text = when (transactionDetails?.type) {
                1001, 1033, 1037, 1034, 1035, 1006, 1002, 1032, 1003, 1011 ->
                    getString(R.string.approve_token, symbol)
                else -> getStringRes(R.string.approved)
            }
        }
        buttonState.isApproveEnabled = true
    }

    private fun showApproveSecondAction(symbol: String?) {
        binding.actionApproveSecond.run {
            showView()
            text = when (transactionDetails?.type) {
                // Only types 1011 and 1037 name the token on the second approve button.
                1011, 1037 -> getString(R.string.approve_token, symbol)
                else -> getStringRes(R.string.approved)
            }
        }
        buttonState.isApproveSecondEnabled = true
    }

    /**
     * This compares against tokenSymbol from DataLoaded, ignoring case. If either symbol is null
     * the result is false, and the approved label stays hidden.
     */
    private fun isSameToken(tokenSymbol: String?): Boolean {
        return this.tokenSymbol?.equals(tokenSymbol, ignoreCase = true).orFalse()
    }

    private fun isDualApproval(): Boolean {
        return transactionDetails?.type == 1037
    }

    private fun isResultFlow(): Boolean {
        return transactionDetails?.type == 1030 || transactionDetails?.type == 1031
    }

    private fun showConfirmAction() {
        showConfirmButton()
    }

    private fun showConfirmButton() {
        binding.run {
            actionConfirm.showView()
            actionTransaction.hideView()
        }
    }

    private fun showTransactionAction(resId: Int) {
        binding.actionTransaction.run {
            showView()
            enableView()
            text = getStringRes(resId)
        }
    }

    private fun hideActionButtons() {
        binding.run {
            actionConfirm.hideView()
            actionApprove.hideView()
            actionApproveSecond.hideView()
            approvedText.hideView()
        }
    }

    private fun disableActions() {
        binding.run {
            actionConfirm.disableView()
            actionApprove.disableView()
            actionApproveSecond.disableView()
        }
    }

    /**
     * buttonState holds the enabled state for each button. disableActions only greys out the
     * views, and this reapplies the recorded state after loading or an error clears.
     */
    private fun restoreButtonStates() {
        binding.run {
            actionConfirm.applyEnabledState(buttonState.isConfirmEnabled)
            actionApprove.applyEnabledState(buttonState.isApproveEnabled)
            actionApproveSecond.applyEnabledState(buttonState.isApproveSecondEnabled)
        }
    }

    /**
     * All actions start disabled. The confirm button is enabled by showConfirmLabel, and the
     * others are enabled by the approval states.
     */
    private fun updateDetails(details: ChainSigningData?) {
        reviewViewModel.updateTransactionDetails(details)
        disableActions()
        showNotes(details?.informationData)
    }

    private fun showNotes(informationData: GenericListItemData?) {
        binding.notesView.bindDetails(informationData)
    }

    /**
     * When there are no details the content frame is hidden instead of showing a review.
     */
    private fun showContent() {
        transactionDetails?.let { showReviewContent(it) } ?: binding.contentFrame.hideView()
    }

    private fun showReviewContent(details: ChainSigningData?) {
        replaceFragment(R.id.contentFrame, ReviewTransactionFragment.create(details))
        showToolbar()
    }

    private fun showGasFrame(symbol: String?) {
        replaceFragment(R.id.gasFrame, IxdaTroTransactionFragment.create(symbol))
    }

    private fun removeGasFrame() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentById(R.id.gasFrame)
        if (fragment != null) {
            // commit is asynchronous, so the fragment is removed on a later frame.
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    private fun showProcessing() {
        removeGasFrame()
        replaceFragment(R.id.contentFrame, TransactionProcessingFragment.create(transactionDetails?.type))
        hideControls()
    }

    private fun showPending(response: TransactionResponseData?) {
        removeGasFrame()
        replaceFragment(
            R.id.contentFrame,
            TransactionPendingFragment.create(response, getWalletAppName(chainConfig))
        )
        hideControls()
    }

    private fun showPendingWithRefresh(response: TransactionResponseData?) {
        removeGasFrame()
        replaceFragment(
            R.id.contentFrame,
            TransactionPendingFragment.create(response, getWalletAppName(chainConfig))
        )
        // The action button now refreshes the view model instead of going home.
        nextAction = 7
        showTransactionAction(R.string.btn_refresh)
        hideControls()
    }

    private fun showSuccess(response: TransactionResponseData?) {
        replaceFragment(R.id.contentFrame, TransactionSuccessFragment.create(response))
        nextAction = 8
        showTransactionAction(R.string.go_to_home)
        // For types 1030 and 1031 this finishes the screen before the allowance re-check below
        // runs.
        deliverResult(true, response?.hash)
        // isApprovalPending is true when the transaction that just succeeded was an approval. The
        // allowance is then checked again so the flow can move on.
        if (isApprovalPending) {
            checkAllowanceAfterApproval()
        }
    }

    private fun showFailure() {
        replaceFragment(R.id.contentFrame, PlaceHolderFragment.create(isApprovalPending))
        nextAction = 9
        showTransactionAction(R.string.action_close)
        deliverResult(false, null)
    }

    /**
     * This only applies to types 1030 and 1031. RESULT_OK is set on failure as well, so callers
     * must read EXTRA_TRANSACTION_STATUS. The screen then finishes.
     */
    private fun deliverResult(isSuccess: Boolean, hash: String?) {
        if (isResultFlow()) {
            val intent = Intent()
            intent.putExtra("EXTRA_TRANSACTION_STATUS", isSuccess)
            intent.putExtra("EXTRA_TRANSACTION_HASH", hash)
            intent.putExtra("EXTRA_TRANSACTION_ID", transaction?.id)
            setResult(RESULT_OK, intent)
            closeScreen()
        }
    }

    /**
     * The buy link appears only for error 1205, and only if DataLoaded reported that buying is
     * available.
     */
    private fun showError(errorCode: Int) {
        hideLoadingGroup()
        disableActions()
        val messageRes = getErrorMessageRes(errorCode)
        if (errorCode == 1205) {
            showErrorMessage(messageRes, showBuyLink, tokenSymbol)
        } else {
            showErrorMessage(messageRes, false, tokenSymbol)
        }
    }

    private fun showErrorMessage(messageRes: Int, showLink: Boolean, symbol: String?) {
        binding.run {
            errorView.run {
                showView()
                text = getStringRes(messageRes)
            }
            errorViewLink.run {
                setVisibleOrInvisible(showLink)
                text = getString(R.string.btn_label_buy_token_name, symbol)
                setOnClick {
                    BuyCryptoDestination().start(this@ReviewTransactionActivity)
                }
            }
        }
    }

    private fun hideErrors() {
        restoreButtonStates()
        binding.run {
            errorView.hideView()
            errorViewLink.hideView()
        }
    }

    private fun hideLoading() {
        hideLoadingGroup()
        restoreButtonStates()
    }

    private fun hideLoadingGroup() {
        binding.loadingGroup.hideView()
    }

    private fun showLoadingGroup() {
        binding.loadingGroup.showView()
    }

    private fun hideControls() {
        hideLoadingGroup()
        hideToolbar()
        hideActionButtons()
    }

    private fun hideToolbar() {
        binding.toolbarContainer.hideView()
    }

    private fun showToolbar() {
        binding.toolbarContainer.showView()
    }

    /**
     * overridePendingTransition must follow finish for the exit animation to apply.
     */
    private fun closeScreen() {
        finish()
        if (isAnimationEnabled) {
            overridePendingTransition(R.anim.no_slide, R.anim.bottom_down)
        }
    }

    private fun startWalletConnect() {
        session.connect()
        session.addCallback(this)
    }

    private fun stopSession() {
        session.kill()
    }

    private fun removeSessionCallback() {
        session.removeCallback(this)
    }

    private val isSameAddress: Boolean
        get() = session.connectedAddress.equals(walletAddress, ignoreCase = true)

    private fun sendPendingTransaction() {
        submitWithDelay(pendingTransaction, walletAddress)
    }

    private fun submitWithDelay(transaction: TransactionParams?, address: String?) {
        if (isArgent(chainConfig)) {
            // For Argent accounts, submission waits 1500 ms on the main looper. Every other
            // account submits at once.
            Handler(Looper.getMainLooper()).postDelayed({
                submitViaWalletConnect(transaction, address)
            }, 1500L)
        } else {
            submitViaWalletConnect(transaction, address)
        }
    }

    private fun submitViaWalletConnect(transaction: TransactionParams?, address: String?) {
        // Type 1008 goes out as a token transfer with the token contract and a scaled amount.
        // Every other type goes out as a contract call with zero value.
        if (transactionDetails?.type == 1008) {
            sendTokenViaWalletConnect(transaction, address)
        } else {
            sendTransactionViaWalletConnect(transaction, address)
        }
    }

    private fun sendTokenViaWalletConnect(transaction: TransactionParams?, address: String?) {
        val connectedAddress = session.connectedAddress
        val quantity = fromTokenData?.quantity
        // The request is sent only when the connected wallet address matches the expected one,
        // ignoring case. Otherwise nothing is sent and the wallet app is not opened.
        if (connectedAddress.equals(address, ignoreCase = true)) {
            // The request id is the current time in milliseconds.
            val requestId = System.currentTimeMillis()
            val token = sendData?.token
            session.sendTransaction(
                requestId,
                WalletConnectParams(
                    connectedAddress,
                    sendData?.receiverAddress ?: "",
                    token?.contractAddress,
                    transaction?.gasPrice,
                    transaction?.gasLimit,
                    toRawHexAmount(quantity, token?.decimals.intOrZero()),
                    transaction?.data ?: ""
                )
            ) { handleResponse(it) }
            // The wallet app is opened after the request is queued so the user can sign it there.
            openWalletApp(getAppPackageName(chainConfig))
        }
    }

    private fun sendTransactionViaWalletConnect(transaction: TransactionParams?, address: String?) {
        val connectedAddress = session.connectedAddress
        val allowance = transaction?.allowance
        // Once isApprovalPending is true it stays true here. A transaction carrying an allowance
        // also turns it on. In either case the allowance call goes out instead of the
        // transaction's own to/data, and its success later triggers checkAllowanceAfterApproval.
        isApprovalPending = isApprovalPending || allowance != null
        val (to, data) = if (isApprovalPending) {
            Pair(allowance?.contractAddress, allowance?.data)
        } else {
            Pair(transaction?.to, transaction?.data)
        }
        if (connectedAddress.equals(address, ignoreCase = true)) {
            val requestId = System.currentTimeMillis()
            session.sendContractCall(
                requestId,
                WalletConnectParams(
                    connectedAddress,
                    to,
                    null,
                    transaction?.gasPrice,
                    transaction?.gasLimit,
                    "0",
                    data ?: ""
                )
            ) { handleResponse(it) }
            openWalletApp(getAppPackageName(chainConfig))
        }
    }

    /**
     * Precondition: the quantity must be non-null and parse as a decimal, or this throws. It is
     * scaled by 10^decimals before hex conversion. For example, "1.5" with 6 decimals becomes
     * 1500000, and with 18 decimals becomes 1500000000000000000. Null token decimals count as 0,
     * so the amount is not scaled.
     */
    private fun toRawHexAmount(fromTokenQuantity: String?, decimals: Int) =
        decimalToHex(BigDecimal(fromTokenQuantity!!).multiplyBy10Power(decimals))

    private fun handleResponse(response: WalletConnectSession.MethodCall.Response) {
        val hash = response.result as? String
        reviewViewModel.onWalletConnectResponse(hash)
        mx.a_2.a.a("+++ Wallet Connect handleResponse() +++")
        // The session is ended after every response, so any further request needs a new connect.
        session.kill()
    }

    /**
     * closeScreen finishes the screen with its exit animation before the default back handling
     * runs.
     */
    override fun onBackPressed() {
        closeScreen()
        super.onBackPressed()
    }

    /**
     * The callback is detached so the injected session no longer calls into a destroyed activity.
     */
    override fun onDestroy() {
        removeSessionCallback()
        super.onDestroy()
    }

    override fun onMethodCall(call: WalletConnectSession.MethodCall) {
    }

    override fun onStatus(status: WalletConnectSession.Status) {
        when (status) {
            WalletConnectSession.Status.Approved -> {
                mx.a_2.a.a("Wallet Connect +++ Wallet Connect - Approved")
                // The address comparison ignores case. If a different address connects, the
                // pending transaction is dropped and the screen closes.
                if (isSameAddress) {
                    sendPendingTransaction()
                } else {
                    // The toast and close are posted to the UI thread through runOnUiThread.
                    runOnUiThread {
                        showToast(R.string.connecting_to_different_address)
                        closeScreen()
                    }
                }
            }
            // Closed only detaches this callback. Disconnected below ends the whole session.
            WalletConnectSession.Status.Closed -> {
                mx.a_2.a.a("Wallet Connect +++ Wallet Connect - Closed")
                removeSessionCallback()
            }
            is WalletConnectSession.Status.Connected -> {
                mx.a_2.a.a("Wallet Connect +++ Wallet Connect - Connected")
                // The connection uri is handed to openAppStore together with the package of the
                // account's wallet app.
                openAppStore(status.uri, getAppPackageName(chainConfig))
            }
            WalletConnectSession.Status.Disconnected -> {
                mx.a_2.a.a("Wallet Connect +++ Wallet Connect - Disconnected")
                stopSession()
            }
            is WalletConnectSession.Status.Error ->
                mx.a_2.a.a("Wallet Connect +++ Wallet Connect - Error ${status.throwable.message}")
        }
    }
}
