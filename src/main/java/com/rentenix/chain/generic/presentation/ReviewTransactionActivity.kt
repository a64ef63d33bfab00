/*
 * Runs a transaction review screen. The ChainSigningData read from the launching intent is handed
 * to ReviewTransactionViewModel, and its uiState events swap fragments in contentFrame and
 * gasFrame and show, hide or enable the confirm, approve and action buttons. A confirm goes
 * straight to the view model or, for the fromScreen types listed in onConfirmClicked, through a
 * PIN screen whose result handleIntentResult routes to a per-type view model call. Token approvals
 * are tracked through isApprovalPending and buttonState, so a success after an approval checks the
 * allowance again, and button states survive loading and error overlays. Accounts that sign
 * elsewhere go through the WalletConnectClient session: a TransactionInitWalletConnect state
 * stores the params and address, and an Approved status later sends them and brings the wallet app
 * forward.
 */
package com.rentenix.chain.generic.presentation

import app.common.listitem.AccountSource
import app.common.listitem.getAppPackageName
import app.common.listitem.getWalletAppName
import app.common.listitem.isArgent
import app.common.listitem.isNone
import app.common.listitem.isWatchOnly
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import androidx.activity.result.ActivityResultLauncher
import ui.base.BaseActivity
import com.rentenix.R
import com.rentenix.features.walletconnectapps.WalletConnectSession
import app.ui.binding.ReviewTransactionBinding
import app.wallet.util.applyEnabledState
import app.wallet.util.bindDetails
import app.wallet.util.decimalToHex
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.intOrZero
import app.wallet.util.multiplyByPowerOfTen
import app.wallet.util.openAppStore
import app.wallet.util.orFalse
import app.wallet.util.parsePinResult
import app.wallet.util.registerIntentResultCallback
import app.wallet.util.replaceFragment
import app.wallet.util.setDebouncedClickListener
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import app.wallet.util.setVisibleOrInvisible
import app.wallet.util.showToast
import app.wallet.util.showView
import app.ixdatro.IxdaTroTransactionFragment
import app.ixdatro.SimpleReviewTransactionFragment
import app.ixdatro.TransactionFailureFragment
import app.ixdatro.TransactionLoadingFragment
import app.ixdatro.TransferProgressFragment
import app.ixdatro.TransactionSuccessFragment
import app.genericlist.GenericListItemData
import app.navigation2.BuyCryptoDestination
import app.navigation2.HomeIntent
import app.navigation2.PinIntent
import app.navigation2.ReviewTransactionDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.TransactionReviewState
import app.review.ReviewTransactionViewModel
import app.signing.ChainSigningData
import app.signing.TransactionState
import app.signing.UiState
import status.ButtonState
import app.tokens.nonevm.TransactionGasDetails
import app.tokens.nonevm.GasValues
import app.tokens.nonevm.TransactionResponseData
import app.tokens.nonevm.TransactionViewModel
import app.exchange.TransactionParams
import walletconnect.WalletConnectClient
import walletconnect.WalletConnectParams
import java.math.BigDecimal
import timber.log.Timber
import transaction.model.GasPrices

/**
 * Implements WalletConnectSession.Callback so onStatus receives session status changes once
 * startWalletConnect registers this activity; onDestroy unregisters it again.
 */
class ReviewTransactionActivity : BaseActivity(), WalletConnectSession.Callback {

    /**
     * Set in inflateBinding at the start of setupScreen; every view helper below reads it, so none
     * of them may run before setupScreen.
     */
    lateinit var binding: ReviewTransactionBinding

    /**
     * True while the transaction being shown is a token approval rather than the main transaction.
     * It is copied into every TransactionResponseData built below, passed to the failure fragment,
     * and decides in showSuccess whether the allowance is checked again. The approve helpers set
     * it; showApprovedState, showAllAssetsApproved, estimateSwap and estimateBridge clear it.
     */
    private var isApprovalPending = false
    /**
     * Account source from the WalletInitSuccess state and null before it; isWatchOnly, isNone,
     * isArgent, getWalletAppName and getAppPackageName are called on it either way.
     */
    private var chainConfig: AccountSource? = null
    /**
     * Symbol from WalletInitSuccess; used in the buy link label of showError and by isSameToken to
     * decide whether an approved label is visible.
     */
    private var tokenSymbol: String? = null
    /**
     * From WalletInitSuccess.canBuyCrypto; read only when showError gets code 1205.
     */
    private var showBuyLink = false
    /**
     * Stored by the TransactionInitWalletConnect state and read only after the session reports
     * Approved, because nothing can be sent before the external wallet connects.
     */
    private var pendingTransaction: TransactionParams? = null
    /**
     * Address the account expects; onStatus and both send helpers compare it, ignoring case, with
     * the session's connected account, and nothing is sent when they differ.
     */
    private var walletAddress: String? = null

    /**
     * reviewViewModel runs the review flow and emits uiState; transactionViewModel holds gas,
     * confirm label, loading and result data. Observers relay between the two: gasValues and
     * gasDetails feed reviewViewModel, while WalletDetail, GasBasic and GasDetailsUpdate states
     * feed transactionViewModel.
     */
    private val reviewViewModel: ReviewTransactionViewModel by viewModel()
    private val transactionViewModel: TransactionViewModel by viewModel()

    /**
     * Injected client; init runs in setupScreen, but connect and addCallback run only once a
     * TransactionInitWalletConnect state arrives.
     */
    private val session: WalletConnectClient by inject()

    // 7 = refresh, 8 = go to home, 9 = close
    private var nextAction = 8

    /**
     * Remembers whether each of the three buttons should be enabled. disableActions only dims the
     * views, so restoreButtonStates reapplies these flags when loading or an error ends.
     */
    private val buttonState = ButtonState()

    /**
     * Read from the launching intent on first use. Every lazy field below is a view onto it and is
     * null when the details or that part of them is null.
     */
    private val transactionDetails: ChainSigningData? by lazy {
        ReviewTransactionDestination.fromIntent(intent).chainSigningData
    }
    private val transaction by lazy { transactionDetails?.transactionParams }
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
    /**
     * False when the details or the flag are null; it drives both the enter slide in setupScreen
     * and the exit slide in closeScreen.
     */
    private val isAnimationEnabled: Boolean by lazy { transactionDetails?.isAnimationEnabled.orFalse() }
    private val signingData by lazy { transactionDetails?.signingData }
    private val oddzData by lazy { transactionDetails?.oddzData }
    /**
     * Registered while the activity is constructed, before it starts, as result launchers require;
     * openPinScreen launches it and the returned intent goes to handleIntentResult.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerIntentResultCallback { intent -> handleIntentResult(intent) }

    /**
     * inflateBinding must come first, since the observers and updateDetails touch binding views.
     * updateDetails then dims every action button until the view model's states decide which to
     * enable.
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
            // Confirm and both approve buttons all call onConfirmClicked; which of them is visible
            // is set by the approval helpers below.
            actionConfirm.setDebouncedClickListener {
                onConfirmClicked()
            }
            actionApprove.setDebouncedClickListener {
                onConfirmClicked()
            }
            actionApproveSecond.setDebouncedClickListener {
                onConfirmClicked()
            }
            // actionTransaction appears only on result and delayed screens; what a tap does
            // depends on nextAction.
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

    /**
     * Slides the screen up from the bottom; closeScreen plays the matching slide down with the
     * same flag.
     */
    private fun playEnterAnimation(animate: Boolean) {
        if (animate) {
            overridePendingTransition(R.anim.bottom_up, R.anim.no_slide)
        }
    }

    /**
     * Every observer here skips null values, so a cleared LiveData value changes nothing on
     * screen.
     */
    private fun observeViewModels() {
        transactionViewModel.confirmLabel.observe(this) { displayText ->
            if (displayText != null) {
                showConfirmLabel(displayText)
            }
        }
        // Gas values chosen in transactionViewModel flow back into reviewViewModel; gasDetails
        // below does the same through updateGasDetails.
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
        // The pair's first value is a code: 0 shows success with the response, 1 shows failure,
        // any other value is ignored. forwardToViewModel sets these codes from the transfer
        // states.
        transactionViewModel.transactionResult.observe(this) { result ->
            if (result != null) {
                when (result.first) {
                    0 -> showSuccess(result.second)
                    1 -> showFailure()
                }
            }
        }
        // A true flag shows the gas fragment for the given symbol; false only ends the loading and
        // restores the buttons.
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
        // Clears the error message and restores the remembered button states before the view model
        // retries.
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
                // Success, loading and delayed states each build a TransactionResponseData from
                // the same five values, with isApprovalPending last, so the result screens know
                // whether an approval was the transaction. Transfer success and failure are not
                // shown here; they go to transactionViewModel as codes 0 and 1 and come back
                // through transactionResult.
                when (state) {
                    is TransactionState.WalletInitSuccess -> {
                        // The wallet values must be stored before showContent, because errors,
                        // labels and the WalletConnect path read them later.
                        chainConfig = state.importType
                        tokenSymbol = state.symbol
                        showBuyLink = state.canBuyCrypto
                        showContent()
                    }
                    is TransactionState.TransactionSuccess -> showSuccess(
                        TransactionResponseData(state.messageId, state.explorerUrl, state.explorerChain, state.txHash, isApprovalPending)
                    )
                    is TransactionState.TransactionTransferSuccess -> forwardToViewModel(
                        0,
                        TransactionResponseData(state.messageId, state.explorerUrl, state.explorerChain, state.txHash, isApprovalPending)
                    )
                    is TransactionState.Error -> showError(state.errorCode)
                    is TransactionState.Idle -> showProcessing()
                    is TransactionState.TransactionLoading -> showPending(
                        TransactionResponseData(state.messageId, state.explorerUrl, state.explorerChain, state.txHash, isApprovalPending)
                    )
                    is TransactionState.TransactionTransferFailure -> forwardToViewModel(1, null)
                    is TransactionState.TransactionFailure -> showFailure()
                    is TransactionState.TransactionDelayed -> showPendingWithRefresh(
                        TransactionResponseData(state.messageId, state.explorerUrl, state.explorerChain, state.txHash, isApprovalPending)
                    )
                    is TransactionState.TransactionValidationError -> {
                        // A validation error ends the review: its message id is mapped to a string
                        // resource, shown as a toast, and the screen closes.
                        showToast(getErrorMessageRes(state.messageId))
                        closeScreen()
                    }
                    is TransactionState.TransactionInitWalletConnect -> {
                        // Params and address wait here until onStatus receives Approved;
                        // showPending(null) shows the loading screen without hash or explorer data
                        // meanwhile.
                        pendingTransaction = state.params
                        walletAddress = state.currentWalletAddress
                        showPending(null)
                        startWalletConnect()
                    }
                    is TransactionState.GasBasic -> updateGasEstimate(
                        state.gasPrices, state.quote, state.gasLimit, state.nonce, state.opL1Fee, state.symbol, false
                    )
                    is TransactionState.GasDetailsUpdate -> updateGasPrice(state.ethQuote, state.quoteValue, state.symbol)
                    is TransactionState.TransactionParamsData -> state.txParams?.let {
                        // A params state with no transaction shows error 2403 instead.
                        handleSignedTransaction(it, state.txType)
                    } ?: showToast(getErrorMessageRes(2403))
                    is TransactionState.AllowanceStatus -> handleApprovalResult(state.isApproved, state.isInitialLoading)
                    is TransactionState.TwoTokenAllowanceStatus -> when (state.status) {
                        is TransactionReviewState.Confirmed -> if (isDualApproval()) {
                            // Two-token states: Confirmed is shown as the first token approved and
                            // Failed as the second. Type 1037, the only one for which
                            // isDualApproval is true, uses the bridge variants, whose second token
                            // is the bridge fee token.
                            showBridgeFirstTokenApproved()
                        } else {
                            showFirstTokenApproved()
                        }
                        is TransactionReviewState.Failed -> if (isDualApproval()) {
                            showBridgeSecondTokenApproved()
                        } else {
                            showSecondTokenApproved()
                        }
                        is TransactionReviewState.Idle -> showAllAssetsApproved(state.isInitialLoading)
                        is TransactionReviewState.Loading -> if (isDualApproval()) {
                            // Loading shows both approve buttons with the first one's flag off,
                            // until a later state reports which token is approved.
                            showBridgeApprovals()
                        } else {
                            showSwapApprovals()
                        }
                    }
                    is TransactionState.WalletDetail -> transactionViewModel.setTransactionState(state)
                    is TransactionState.ParamsLoading -> if (state.isLoading) {
                        // While parameters load, the overlay shows and the buttons are dimmed; the
                        // end goes through hideLoading, which restores the remembered button
                        // states.
                        showLoadingGroup()
                        disableActions()
                    } else {
                        hideLoading()
                    }
                }
            }
        }
        // Each request opens the PIN screen with the wallet id it carries.
        reviewViewModel.pinRequest.observe(this) {
            if (it != null) {
                openPinScreen(it)
            }
        }
    }

    /**
     * Watch-only accounts and those whose source is none get error 2302 instead of a confirm; a
     * null chainConfig goes through the same extension checks.
     */
    private fun onConfirmClicked() {
        if (!chainConfig.isWatchOnly() && !chainConfig.isNone()) {
            // These transaction types are confirmed with the PIN screen
            val requiresPin = when (transactionDetails?.fromScreen) {
                // Each type listed here has its own branch in handleIntentResult, which runs when
                // the PIN screen returns; for example type 1009 ends in sendToken with the entered
                // PIN. Every other type calls confirm.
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

    /**
     * For example, after showPendingWithRefresh sets nextAction to 7, the refresh button calls
     * reviewViewModel.refresh; 8 starts the home screen, 9 closes this one.
     */
    private fun onActionClicked() {
        when (nextAction) {
            7 -> reviewViewModel.refresh()
            8 -> HomeIntent().start(this)
            9 -> closeScreen()
        }
    }

    /**
     * A null intent or a result parsePinResult cannot read does nothing, so the review stays as it
     * was. The PIN goes to every call; the wallet id, named secret here, only to the vault and
     * lending calls of types 1020 to 1024.
     */
    private fun handleIntentResult(intent: Intent?) {
        if (intent != null) {
            val result = intent.parsePinResult()
            if (result != null) {
                val pin = result.pincode
                val secret = result.walletId
                when (transactionDetails?.fromScreen) {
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
                    // Type 1029 submits with true as the second argument; any unlisted type uses
                    // the plain submitTransaction.
                    1029 -> reviewViewModel.submitTransaction(pin, true)
                    1036 -> swap(pin)
                    else -> reviewViewModel.submitTransaction(pin)
                }
            }
        }
    }

    /**
     * PinIntent is built with 1 as its first argument and the wallet id from pinRequest; its
     * result arrives through resultLauncher.
     */
    private fun openPinScreen(walletId: String?) {
        val intent = PinIntent(1, walletId).createIntent(this)
        resultLauncher.launch(intent)
    }

    /**
     * The flag is set before the call so the success or failure states it leads to are treated as
     * an approval, and a success checks the allowance again.
     */
    private fun approveOddzToken(spenderAddress: String?) {
        isApprovalPending = true
        reviewViewModel.approve(oddzData?.feeTokenContractAddress, spenderAddress)
    }

    /**
     * Approves the source token for the spender of the current type; the flag set first makes the
     * later success re-check the allowance.
     */
    private fun approveFromToken(spenderAddress: String?) {
        isApprovalPending = true
        reviewViewModel.approve(fromTokenData?.tokenAddress, spenderAddress)
    }

    /**
     * The view model takes the token address first and the spender second, the reverse of this
     * method's parameters.
     */
    private fun checkAllowance(spenderAddress: String?, tokenAddress: String?) {
        reviewViewModel.checkAllowance(tokenAddress, spenderAddress, false)
    }

    /**
     * Type 1037 checks the source and destination tokens together against the bridge spender.
     */
    private fun checkBridgeAllowance() {
        reviewViewModel.checkBridgeAllowance(
            fromTokenData?.tokenAddress,
            toTokenData?.tokenAddress,
            bridgeData?.spenderAddress,
            false
        )
    }

    /**
     * Type 1011 checks both tokens together with their quantities and the pool type.
     */
    private fun checkLiquidityAllowance() {
        reviewViewModel.checkLiquidityAllowance(
            liquidityData?.poolType,
            fromTokenData?.tokenAddress,
            toTokenData?.tokenAddress,
            fromTokenData?.tokenQuantity,
            toTokenData?.tokenQuantity,
            false
        )
    }

    private fun claimStakeRewards(pin: String) {
        reviewViewModel.claimRewards(stakeData?.fromValidatorAddress, pin)
    }

    /**
     * Stake sends to toValidatorAddress, unstake and claim use fromValidatorAddress, and restake
     * moves from one to the other; each passes the coin from stakeData and the PIN.
     */
    private fun stake(pin: String) {
        reviewViewModel.stake(stakeData?.toValidatorAddress, stakeData?.cosmoCoin, pin)
    }

    private fun unstake(pin: String) {
        reviewViewModel.unstake(stakeData?.fromValidatorAddress, stakeData?.cosmoCoin, pin)
    }

    private fun restake(pin: String) {
        reviewViewModel.restake(stakeData?.fromValidatorAddress, stakeData?.toValidatorAddress, stakeData?.cosmoCoin, pin)
    }

    private fun executeWithPin(pin: String) {
        reviewViewModel.executeWithPin(pin)
    }

    /**
     * Recipient, token and memo come from sendData and the amount from fromTokenData; any missing
     * part is passed as null.
     */
    private fun sendToken(pin: String) {
        reviewViewModel.sendToken(
            sendData?.toWalletAddressOrEns,
            fromTokenData?.tokenQuantity,
            sendData?.sendToken,
            sendData?.memoId,
            pin
        )
    }

    /**
     * Vault calls carry the collateral denom and id from cdpData together with the wallet id
     * returned by the PIN screen.
     */
    private fun depositToVault(secret: String?, pin: String) {
        reviewViewModel.depositToVault(fromTokenData?.tokenQuantity, cdpData?.collateralDenom, cdpData?.collateralId, secret, pin)
    }

    private fun withdrawFromVault(secret: String?, pin: String) {
        reviewViewModel.withdrawFromVault(fromTokenData?.tokenQuantity, cdpData?.collateralDenom, cdpData?.collateralId, secret, pin)
    }

    /**
     * Lending calls pass only the quantity, the wallet id and the PIN.
     */
    private fun supply(secret: String?, pin: String) {
        reviewViewModel.supply(fromTokenData?.tokenQuantity, secret, pin)
    }

    private fun borrow(secret: String?, pin: String) {
        reviewViewModel.borrow(fromTokenData?.tokenQuantity, secret, pin)
    }

    private fun repay(secret: String?, pin: String) {
        reviewViewModel.repay(fromTokenData?.tokenQuantity, secret, pin)
    }

    /**
     * kavaData has no lazy field above, so it is read from transactionDetails directly.
     */
    private fun sendKavaTransaction(pin: String) {
        reviewViewModel.sendKavaTransaction(
            fromTokenData?.tokenQuantity,
            pin,
            transactionDetails?.kavaData?.kavaAccountDetails
        )
    }

    private fun sendInterChain(pin: String) {
        reviewViewModel.sendInterChain(
            interChainData?.toChainAddress,
            fromTokenData?.tokenQuantity,
            pin
        )
    }

    /**
     * Same token, exchange and slippage arguments as estimateSwap, plus the PIN.
     */
    private fun swap(pin: String) {
        reviewViewModel.swap(
            fromTokenData?.tokenAddress,
            fromTokenData?.tokenQuantity,
            toTokenData?.tokenAddress,
            swapData?.exchangeType,
            swapData?.slippage,
            pin
        )
    }

    /**
     * Runs after the approval is confirmed, so the flag is cleared first; a later success then
     * counts as the swap itself and does not re-check the allowance.
     */
    private fun estimateSwap() {
        isApprovalPending = false
        reviewViewModel.estimateSwap(
            fromTokenData?.tokenAddress,
            fromTokenData?.tokenQuantity,
            toTokenData?.tokenAddress,
            swapData?.exchangeType,
            swapData?.slippage
        )
    }

    /**
     * Clears the flag for the same reason as estimateSwap, for type 1033.
     */
    private fun estimateBridge() {
        isApprovalPending = false
        reviewViewModel.estimateBridge()
    }

    /**
     * Leaves the flag as it is; onLendingApproved has already cleared it through
     * showApprovedState.
     */
    private fun estimateLending() {
        reviewViewModel.estimateLending(
            fromTokenData?.tokenQuantity,
            lendingData?.lendingProtocolType,
            lendingData?.lendingTicker,
            lendingData?.lendingPortal
        )
    }

    /**
     * Estimate for type 1006, reached from onStakeApproved.
     */
    private fun estimateStake() {
        reviewViewModel.estimateStake(
            fromTokenData?.tokenQuantity,
            stakeData?.toValidatorAddress,
            stakeData?.stakeType,
            stakeData?.nonce
        )
    }

    /**
     * Estimate for type 1035; the fee token address is the one approveOddzToken approves.
     */
    private fun estimateOddzPurchase() {
        reviewViewModel.estimateOptionPurchase(
            oddzData?.feeTokenContractAddress,
            oddzData?.optionType,
            oddzData?.strikePrice,
            oddzData?.expiration,
            oddzData?.tradeQuantity,
            oddzData?.optionPremium
        )
    }

    /**
     * Estimate for type 1034, with the same fee token as the purchase.
     */
    private fun estimateOddzExercise() {
        reviewViewModel.estimateOptionExercise(oddzData?.feeTokenContractAddress, oddzData?.optionId, oddzData?.tradeQuantity)
    }

    /**
     * Called from retryEvent right after hideErrors.
     */
    private fun retryTransaction() {
        reviewViewModel.retry()
    }

    private fun sendTransaction(transaction: TransactionParams) {
        reviewViewModel.sendTransaction(transaction)
    }

    /**
     * Parameters are priced and signed through sendTransaction. An inter-chain transfer the
     * backend carries on (Pending) is marked pending and tracked by its data instead.
     */
    private fun handleSignedTransaction(transaction: TransactionParams, txType: UiState) {
        when (txType) {
            UiState.Pending -> waitForWalletConnect(transaction.data)
            else -> sendTransaction(transaction)
        }
    }

    /**
     * markPending runs in every case; the data reaches transactionViewModel only when it is
     * present.
     */
    private fun waitForWalletConnect(data: String?) {
        reviewViewModel.markPending()
        if (data != null) {
            transactionViewModel.setData(data)
        }
    }

    /**
     * Its only caller, the GasBasic state, passes false for isGasless.
     */
    private fun updateGasEstimate(
        gasPrices: GasPrices,
        quote: BigDecimal,
        gasLimit: BigDecimal,
        nonce: BigDecimal,
        opL1Fee: BigDecimal,
        symbol: String?,
        isGasless: Boolean
    ) {
        transactionViewModel.updateGasEstimate(gasPrices, quote, gasLimit, nonce, opL1Fee, symbol, isGasless)
    }

    /**
     * Forwards the gas amount and its fiat value from a GasDetailsUpdate state.
     */
    private fun updateGasPrice(gasAmount: BigDecimal, fiatValue: BigDecimal, symbol: String?) {
        transactionViewModel.updateQuote(gasAmount, fiatValue, symbol)
    }

    /**
     * The reverse direction of updateGasEstimate: gas details changed in transactionViewModel go
     * back to reviewViewModel.
     */
    private fun updateGasDetails(details: TransactionGasDetails) {
        val fee = details.fee
        reviewViewModel.updateGasDetails(details.gasPrice, details.gasLimit, fee)
    }

    /**
     * Code 0 comes with response data and code 1 with null; transactionResult sends them back to
     * showSuccess or showFailure.
     */
    private fun forwardToViewModel(code: Int, response: TransactionResponseData?) {
        transactionViewModel.setPrimaryResult(code, response)
    }

    private fun showConfirmLabel(text: String) {
        binding.actionConfirm.text = text
        // Stored even while loading or an error is showing, so hideLoading or hideErrors enables
        // the button later through restoreButtonStates.
        buttonState.isConfirmEnabled = true
        // a label that comes after the loading has ended (hideLoading applied the states before it) applies at once
        if (!binding.loadingGroup.isVisible && !binding.errorView.isVisible) binding.actionConfirm.enableView()
    }

    /**
     * showLabel comes from the state's isInitialLoading and decides whether the approved label is
     * visible. Confirm is shown in every case; a type with no branch gets nothing more.
     */
    private fun handleApprovalResult(isSuccess: Boolean, showLabel: Boolean) {
        showConfirmAction()
        if (isSuccess) {
            when (transactionDetails?.fromScreen) {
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

    /**
     * Each on...Approved helper clears isApprovalPending, hides both approve buttons and shows the
     * approved label, then asks for the estimate of its type; the oddz helpers name the fee token,
     * the rest the source token.
     */
    private fun onSwapApproved(showLabel: Boolean) {
        showApprovedState(showLabel, fromTokenData?.tokenSymbol)
        estimateSwap()
    }

    private fun onBridgeApproved(showLabel: Boolean) {
        showApprovedState(showLabel, fromTokenData?.tokenSymbol)
        estimateBridge()
    }

    private fun onLendingApproved(showLabel: Boolean) {
        showApprovedState(showLabel, fromTokenData?.tokenSymbol)
        estimateLending()
    }

    private fun onStakeApproved(showLabel: Boolean) {
        showApprovedState(showLabel, fromTokenData?.tokenSymbol)
        estimateStake()
    }

    private fun onOddzExerciseApproved(showLabel: Boolean) {
        showApprovedState(showLabel, oddzData?.feeTokenSymbol)
        estimateOddzExercise()
    }

    private fun onOddzPurchaseApproved(showLabel: Boolean) {
        showApprovedState(showLabel, oddzData?.feeTokenSymbol)
        estimateOddzPurchase()
    }

    /**
     * Shows the approve button with confirm disabled and sends the approval at once; the spender
     * comes from the current type's data, e.g. type 1033 approves the source token for
     * bridgeData's spender.
     */
    private fun startApproval() {
        when (transactionDetails?.fromScreen) {
            1001 -> {
                showApproveButton(fromTokenData?.tokenSymbol)
                approveFromToken(swapData?.spenderAddress)
            }
            1033 -> {
                showApproveButton(fromTokenData?.tokenSymbol)
                approveFromToken(bridgeData?.spenderAddress)
            }
            1006 -> {
                showApproveButton(fromTokenData?.tokenSymbol)
                approveFromToken(stakeData?.spenderAddress)
            }
            1002, 1032 -> {
                showApproveButton(fromTokenData?.tokenSymbol)
                approveFromToken(lendingData?.spenderAddress)
            }
            1034, 1035 -> {
                showApproveButton(oddzData?.feeTokenSymbol)
                approveOddzToken(oddzData?.spenderAddress)
            }
        }
    }

    /**
     * Reached from showSuccess when the finished transaction was an approval. It first puts the
     * review fragment and toolbar back over the success screen, then checks again; types 1037 and
     * 1011 use their two-token checks and return early, and any unlisted type stops after the
     * review is shown.
     */
    private fun checkAllowanceAfterApproval() {
        showReviewContent(transactionDetails)
        val (spenderAddress, tokenAddress) = when (transactionDetails?.fromScreen) {
            1001 -> Pair(swapData?.spenderAddress, fromTokenData?.tokenAddress)
            1033 -> Pair(bridgeData?.spenderAddress, fromTokenData?.tokenAddress)
            1037 -> {
                checkBridgeAllowance()
                return
            }
            1034, 1035 -> Pair(oddzData?.spenderAddress, oddzData?.feeTokenContractAddress)
            1002, 1032 -> Pair(lendingData?.spenderAddress, fromTokenData?.tokenAddress)
            1006 -> Pair(stakeData?.spenderAddress, fromTokenData?.tokenAddress)
            1011 -> {
                checkLiquidityAllowance()
                return
            }
            else -> return
        }
        checkAllowance(spenderAddress, tokenAddress)
    }

    /**
     * Shows both approve buttons with the first one's flag off and confirm off.
     */
    private fun showSwapApprovals() {
        isApprovalPending = true
        showApproveAction(fromTokenData?.tokenSymbol)
        showApproveSecondAction(toTokenData?.tokenSymbol)
        buttonState.isConfirmEnabled = false
        // Overrides the true that showApproveAction stored; the second flag set by
        // showApproveSecondAction stays on.
        buttonState.isApproveEnabled = false
    }

    /**
     * Confirm is shown but kept disabled while the second token still needs approval; the label is
     * visible only when the approved symbol equals tokenSymbol.
     */
    private fun showFirstTokenApproved() {
        isApprovalPending = true
        showConfirmAction()
        showApprovedLabel(isSameToken(fromTokenData?.tokenSymbol), fromTokenData?.tokenSymbol)
        showApproveSecondAction(toTokenData?.tokenSymbol)
        buttonState.isConfirmEnabled = false
    }

    /**
     * Mirror case: the second token is approved and the first still needs its button.
     */
    private fun showSecondTokenApproved() {
        isApprovalPending = true
        showConfirmAction()
        showApprovedLabel(isSameToken(toTokenData?.tokenSymbol), toTokenData?.tokenSymbol)
        showApproveAction(fromTokenData?.tokenSymbol)
        buttonState.isConfirmEnabled = false
    }

    /**
     * Like showSwapApprovals, but the second token is the bridge fee token.
     */
    private fun showBridgeApprovals() {
        isApprovalPending = true
        showApproveAction(fromTokenData?.tokenSymbol)
        showApproveSecondAction(bridgeData?.feeTokenSymbol)
        buttonState.isConfirmEnabled = false
        buttonState.isApproveEnabled = false
    }

    private fun showBridgeFirstTokenApproved() {
        isApprovalPending = true
        showConfirmAction()
        showApprovedLabel(isSameToken(fromTokenData?.tokenSymbol), fromTokenData?.tokenSymbol)
        showApproveSecondAction(bridgeData?.feeTokenSymbol)
        buttonState.isConfirmEnabled = false
    }

    /**
     * Bridge mirror case: the fee token is approved and the source token still needs approval.
     */
    private fun showBridgeSecondTokenApproved() {
        isApprovalPending = true
        showConfirmAction()
        showApprovedLabel(isSameToken(bridgeData?.feeTokenSymbol), bridgeData?.feeTokenSymbol)
        showApproveAction(fromTokenData?.tokenSymbol)
        buttonState.isConfirmEnabled = false
    }

    /**
     * Of the two-token states, only this one enables confirm; visibility comes from
     * isInitialLoading and the text is the all-approved string.
     */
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

    /**
     * Leaves buttonState alone, so the confirm flag stays as showConfirmLabel or the earlier
     * helpers left it.
     */
    private fun showApprovedState(isVisible: Boolean, symbol: String?) {
        isApprovalPending = false
        showApprovedLabel(isVisible, symbol)
        binding.run {
            actionApprove.hideView()
            actionApproveSecond.hideView()
        }
    }

    /**
     * For the listed types the text is the given message or approved_token formatted with the
     * symbol; any other type always shows the all-approved string, whatever was passed.
     */
    private fun showApprovedLabel(isVisible: Boolean, symbol: String?, message: String? = null) {
        val label = message ?: getString(R.string.approved_token, symbol)
        binding.approvedText.run {
            setVisibleOrGone(isVisible)
            text = when (transactionDetails?.fromScreen) {
                1001, 1033, 1037, 1034, 1035, 1006, 1002, 1032, 1003, 1011 -> label
                else -> getStringRes(R.string.all_assets_approved)
            }
        }
    }

    /**
     * Approval has started, so the approved label is hidden and confirm stays off until an
     * approved state arrives.
     */
    private fun showApproveButton(symbol: String?) {
        showApproveAction(symbol)
        binding.approvedText.hideView()
        buttonState.isConfirmEnabled = false
    }

    /**
     * Types outside the list get the plain approved string instead of the approve-token label;
     * either way the approve flag turns on.
     */
    private fun showApproveAction(symbol: String?) {
        binding.actionApprove.run {
            showView()
            text = when (transactionDetails?.fromScreen) {
                1001, 1033, 1037, 1034, 1035, 1006, 1002, 1032, 1003, 1011 ->
                    getString(R.string.approve_token, symbol)
                else -> getStringRes(R.string.approved)
            }
        }
        buttonState.isApproveEnabled = true
    }

    /**
     * Only types 1011 and 1037 name the second token on this button.
     */
    private fun showApproveSecondAction(symbol: String?) {
        binding.actionApproveSecond.run {
            showView()
            text = when (transactionDetails?.fromScreen) {
                1011, 1037 -> getString(R.string.approve_token, symbol)
                else -> getStringRes(R.string.approved)
            }
        }
        buttonState.isApproveSecondEnabled = true
    }

    /**
     * Compares ignoring case, e.g. stored "ETH" and "eth" give true; a null stored tokenSymbol
     * gives false.
     */
    private fun isSameToken(tokenSymbol: String?): Boolean {
        return this.tokenSymbol?.equals(tokenSymbol, ignoreCase = true).orFalse()
    }

    private fun isDualApproval(): Boolean {
        return transactionDetails?.fromScreen == 1037
    }

    /**
     * Only for these two types does deliverResult set a result and close the screen.
     */
    private fun isResultFlow(): Boolean {
        return transactionDetails?.fromScreen == 1030 || transactionDetails?.fromScreen == 1031
    }

    private fun showConfirmAction() {
        showConfirmButton()
    }

    /**
     * Shows confirm and hides the action button used on result screens.
     */
    private fun showConfirmButton() {
        binding.run {
            actionConfirm.showView()
            actionTransaction.hideView()
        }
    }

    /**
     * This button is enabled directly, not through buttonState like the other three.
     */
    private fun showTransactionAction(resId: Int) {
        binding.actionTransaction.run {
            showView()
            enableView()
            text = getStringRes(resId)
        }
    }

    /**
     * Hides the three buttons and the approved label but keeps buttonState, so an approval flow
     * shown later starts from the stored flags.
     */
    private fun hideActionButtons() {
        binding.run {
            actionConfirm.hideView()
            actionApprove.hideView()
            actionApproveSecond.hideView()
            approvedText.hideView()
        }
    }

    /**
     * Only dims the three buttons; buttonState is left unchanged so restoreButtonStates can bring
     * them back.
     */
    private fun disableActions() {
        binding.run {
            actionConfirm.setDisabledAlpha()
            actionApprove.setDisabledAlpha()
            actionApproveSecond.setDisabledAlpha()
        }
    }

    /**
     * Applies the remembered flags after loading, errors or dimming.
     */
    private fun restoreButtonStates() {
        binding.run {
            actionConfirm.applyEnabledState(buttonState.isConfirmEnabled)
            actionApprove.applyEnabledState(buttonState.isApproveEnabled)
            actionApproveSecond.applyEnabledState(buttonState.isApproveSecondEnabled)
        }
    }

    /**
     * Hands the details to reviewViewModel, which answers through uiState, and starts with every
     * button dimmed.
     */
    private fun updateDetails(details: ChainSigningData?) {
        reviewViewModel.updateTransactionDetails(details)
        disableActions()
        showNotes(details?.notesData)
    }

    private fun showNotes(informationData: GenericListItemData?) {
        binding.notesView.bindDetails(informationData)
    }

    /**
     * Without details the content frame is hidden and no review fragment is added.
     */
    private fun showContent() {
        transactionDetails?.let { showReviewContent(it) } ?: binding.contentFrame.hideView()
    }

    /**
     * Also used after an approval to replace the success fragment with the review again and show
     * the toolbar.
     */
    private fun showReviewContent(details: ChainSigningData?) {
        replaceFragment(R.id.contentFrame, SimpleReviewTransactionFragment.newInstance(details))
        showToolbar()
    }

    /**
     * A null symbol reaches the fragment as an empty string.
     */
    private fun showGasFrame(symbol: String?) {
        replaceFragment(R.id.gasFrame, IxdaTroTransactionFragment.newInstance(symbol.orEmpty()))
    }

    /**
     * Removes the gas fragment if one is present so pending and progress screens show without it;
     * with none present nothing happens.
     */
    private fun removeGasFrame() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentById(R.id.gasFrame)
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * Idle state: the progress fragment for the current type replaces the content, and toolbar,
     * loading overlay and buttons are hidden.
     */
    private fun showProcessing() {
        removeGasFrame()
        replaceFragment(R.id.contentFrame, TransferProgressFragment.create(transactionDetails?.fromScreen))
        hideControls()
    }

    /**
     * Called with null before the wallet connects and with response data from TransactionLoading;
     * the wallet app name comes from chainConfig.
     */
    private fun showPending(response: TransactionResponseData?) {
        removeGasFrame()
        replaceFragment(
            R.id.contentFrame,
            TransactionLoadingFragment.newInstance(response, chainConfig.getWalletAppName())
        )
        hideControls()
    }

    /**
     * Same screen as showPending, plus a refresh button wired through nextAction 7.
     */
    private fun showPendingWithRefresh(response: TransactionResponseData?) {
        removeGasFrame()
        replaceFragment(
            R.id.contentFrame,
            TransactionLoadingFragment.newInstance(response, chainConfig.getWalletAppName())
        )
        nextAction = 7
        showTransactionAction(R.string.btn_refresh)
        hideControls()
    }

    /**
     * For types 1030 and 1031, deliverResult closes the screen right after the success fragment;
     * otherwise, when the finished transaction was an approval, the allowance is checked again and
     * the review returns.
     */
    private fun showSuccess(response: TransactionResponseData?) {
        replaceFragment(R.id.contentFrame, TransactionSuccessFragment.newInstance(response))
        nextAction = 8
        showTransactionAction(R.string.go_to_home)
        deliverResult(true, response?.txHash)
        if (isApprovalPending) {
            checkAllowanceAfterApproval()
        }
    }

    /**
     * The failure fragment is told whether an approval failed; types 1030 and 1031 also get a
     * failed result and the screen closes.
     */
    private fun showFailure() {
        replaceFragment(R.id.contentFrame, TransactionFailureFragment.newInstance(isApprovalPending))
        nextAction = 9
        showTransactionAction(R.string.action_close)
        deliverResult(false, null)
    }

    /**
     * The extras carry status, hash (null on failure) and the transaction's txId. RESULT_OK is set
     * for failures too, so the caller must read the status extra.
     */
    private fun deliverResult(isSuccess: Boolean, hash: String?) {
        if (isResultFlow()) {
            val intent = Intent()
            intent.putExtra("EXTRA_TRANSACTION_STATUS", isSuccess)
            intent.putExtra("EXTRA_TRANSACTION_HASH", hash)
            intent.putExtra("EXTRA_TRANSACTION_ID", transaction?.txId)
            setResult(RESULT_OK, intent)
            closeScreen()
        }
    }

    /**
     * Error 1205 is the only code that may show the buy link, and only if WalletInitSuccess
     * allowed buying; the buttons are dimmed until hideErrors restores them.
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
        // After the steps or the pending view (their controls hidden) the failure's way out is
        // Close, as on the failure screen.
        if (!binding.toolbarContainer.isVisible) {
            nextAction = 9
            showTransactionAction(R.string.action_close)
        }
    }

    /**
     * The link is made invisible rather than gone, so it keeps its space; its label and click
     * handler are set even when it is hidden.
     */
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

    /**
     * Restores button states first, undoing the dimming that showError applied.
     */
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

    /**
     * Used by the progress and pending screens; the hidden toolbar is also what showError checks
     * before offering Close.
     */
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
     * Finishes first, then overrides the transition so the slide down applies to this finish.
     */
    private fun closeScreen() {
        finish()
        if (isAnimationEnabled) {
            overridePendingTransition(R.anim.no_slide, R.anim.bottom_down)
        }
    }

    /**
     * Connects before registering, so status events reach onStatus only after this activity is
     * added as callback.
     */
    private fun startWalletConnect() {
        session.connect()
        session.addCallback(this)
    }

    /**
     * Called on Disconnected; handleResponse also kills the session after every reply.
     */
    private fun stopSession() {
        session.kill()
    }

    private fun removeSessionCallback() {
        session.removeCallback(this)
    }

    /**
     * Compares the session's connected account with the expected wallet address, ignoring case.
     */
    private val isSameAddress: Boolean
        get() = session.getConnectedAccount().equals(walletAddress, ignoreCase = true)

    private fun sendPendingTransaction() {
        submitWithDelay(pendingTransaction, walletAddress)
    }

    /**
     * When isArgent is true for the account, the submit is posted 1500 ms later on the main
     * looper; any other account submits at once.
     */
    private fun submitWithDelay(transaction: TransactionParams?, address: String?) {
        if (chainConfig.isArgent()) {
            Handler(Looper.getMainLooper()).postDelayed({
                submitViaWalletConnect(transaction, address)
            }, 1500L)
        } else {
            submitViaWalletConnect(transaction, address)
        }
    }

    /**
     * Type 1008 sends a token transfer; every other type sends a contract call.
     */
    private fun submitViaWalletConnect(transaction: TransactionParams?, address: String?) {
        if (transactionDetails?.fromScreen == 1008) {
            sendTokenViaWalletConnect(transaction, address)
        } else {
            sendTransactionViaWalletConnect(transaction, address)
        }
    }

    /**
     * Nothing is sent if the connected account differs from the expected address. The request id
     * is the current time in milliseconds, and the amount goes out as raw hex units of the token.
     */
    private fun sendTokenViaWalletConnect(transaction: TransactionParams?, address: String?) {
        val connectedAddress = session.getConnectedAccount()
        val quantity = fromTokenData?.tokenQuantity
        if (connectedAddress.equals(address, ignoreCase = true)) {
            val requestId = System.currentTimeMillis()
            val token = sendData?.sendToken
            session.sendTransaction(
                requestId,
                WalletConnectParams(
                    connectedAddress,
                    sendData?.toWalletAddressOrEns ?: "",
                    token?.contractAddress,
                    transaction?.gasLimit,
                    transaction?.gasPrice,
                    toRawHexAmount(quantity, token?.decimals.intOrZero()),
                    transaction?.data ?: ""
                )
            ) { handleResponse(it) }
            // The wallet app is brought forward so the request can be approved there; the reply
            // arrives in handleResponse.
            openWalletApp(chainConfig.getAppPackageName())
        }
    }

    private fun sendTransactionViaWalletConnect(transaction: TransactionParams?, address: String?) {
        val connectedAddress = session.getConnectedAccount()
        val allowance = transaction?.allowanceData
        // Once true, the flag stays true: a transaction carrying allowance data is sent as its
        // approval, to the allowance contract with the allowance data, always with value "0".
        isApprovalPending = isApprovalPending || allowance != null
        val (to, data) = if (isApprovalPending) {
            Pair(allowance?.contract, allowance?.data)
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
                    transaction?.gasLimit,
                    transaction?.gasPrice,
                    "0",
                    data ?: ""
                )
            ) { handleResponse(it) }
            openWalletApp(chainConfig.getAppPackageName())
        }
    }

    /**
     * Scales the quantity by ten to the token's decimals before decimalToHex, e.g. "1.5" with 6
     * decimals gives 1500000. Null decimals count as 0; a null quantity throws at !!, and a
     * non-numeric one in the BigDecimal constructor.
     */
    private fun toRawHexAmount(fromTokenQuantity: String?, decimals: Int) =
        BigDecimal(fromTokenQuantity!!).multiplyByPowerOfTen(decimals).decimalToHex()

    /**
     * Brings the wallet app that signs for this account to the front, if it is installed.
     */
    private fun openWalletApp(appPackageName: String) {
        // getLaunchIntentForPackage returns null when no launchable app has that package, and then
        // nothing starts.
        packageManager.getLaunchIntentForPackage(appPackageName)?.let { startActivity(it) }
    }

    /**
     * A result that is not a String gives the view model a null hash; the session is killed after
     * each reply.
     */
    private fun handleResponse(response: WalletConnectSession.MethodCall.Response) {
        val hash = response.result as? String
        reviewViewModel.onWalletConnectResponse(hash)
        Timber.d("+++ Wallet Connect handleResponse() +++")
        session.kill()
    }

    /**
     * closeScreen finishes the screen with its exit animation before the default back handling
     * runs. A caller waiting for the result (types 1030 and 1031) gets a failed one, so its
     * request is answered.
     */
    override fun onBackPressed() {
        deliverResult(false, null)
        closeScreen()
        super.onBackPressed()
    }

    /**
     * Unregisters from the injected session, which outlives this activity, before the normal
     * destroy.
     */
    override fun onDestroy() {
        removeSessionCallback()
        super.onDestroy()
    }

    /**
     * Incoming calls are ignored; replies arrive through the callbacks given to sendTransaction
     * and sendContractCall.
     */
    override fun onMethodCall(call: WalletConnectSession.MethodCall) {
    }

    /**
     * Approved sends the stored transaction only when the connected account matches; otherwise a
     * toast shows and the screen closes on the UI thread. Connected passes the pairing uri and the
     * wallet app package to openAppStore.
     */
    override fun onStatus(status: WalletConnectSession.Status) {
        when (status) {
            WalletConnectSession.Status.Approved -> {
                Timber.d("Wallet Connect +++ Wallet Connect - Approved")
                if (isSameAddress) {
                    sendPendingTransaction()
                } else {
                    runOnUiThread {
                        showToast(R.string.connecting_to_different_address)
                        closeScreen()
                    }
                }
            }
            WalletConnectSession.Status.Closed -> {
                Timber.d("Wallet Connect +++ Wallet Connect - Closed")
                // Closed only unregisters this activity; Disconnected below kills the whole
                // session.
                removeSessionCallback()
            }
            is WalletConnectSession.Status.Connected -> {
                Timber.d("Wallet Connect +++ Wallet Connect - Connected")
                openAppStore(status.uri, chainConfig.getAppPackageName())
            }
            WalletConnectSession.Status.Disconnected -> {
                Timber.d("Wallet Connect +++ Wallet Connect - Disconnected")
                stopSession()
            }
            is WalletConnectSession.Status.Error ->
                Timber.d("Wallet Connect +++ Wallet Connect - Error ${status.throwable.message}")
        }
    }
}
