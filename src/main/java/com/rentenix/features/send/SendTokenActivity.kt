/*
 * Runs a send-token screen for the wallet named in the launching intent: it builds the form,
 * passes user input and picker or scanner results to SendTokenViewModel, and renders the LiveData
 * that view model publishes. setupScreen fixes the order of work: inflate the binding, set the
 * title, log the event, request tokens and recent addresses, wire the views, then attach
 * observers. Results from the QR scanner and the token picker come back through launchers created
 * with the activity. When signing data appears, the review-transaction screen is started with it.
 */
package com.rentenix.features.send

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.chain.account.SendToken
import app.chain.account.themedLogoUrl
import app.chain.account.toSendToken
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.ui.toast
import app.exchange.ExchangeToken
import app.navigation2.ReviewTransactionDestination
import app.navigation2.SendTokenIntent
import app.navigation2.TokenListPickerIntent
import app.network.OperationResult
import app.sendtoken.SendTokenViewModel
import app.sendtoken.TagsAdapter
import app.signing.ChainSigningData
import app.ui.binding.SendTokenBinding
import app.ui.state.StatusState
import app.wallet.util.bindState
import app.wallet.util.createText
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getColorByKey
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.themeMode
import app.wallet.util.hide
import app.wallet.util.hideView
import app.wallet.util.registerIntentResultCallback
import com.rentenix.features.generic.presentation.customview.GenericErrorView
import app.wallet.util.setBackgroundAvatar
import app.wallet.util.setGoneIf
import app.wallet.util.setOnClick
import app.wallet.util.show
import app.wallet.util.showView
import app.wallet.util.startShimmer
import app.wallet.util.stopShimmer
import com.rentenix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import qrscanner.QRScannerNavigator
import ui.base.BaseActivity
import java.math.BigDecimal

class SendTokenActivity : BaseActivity() {

    private val viewModel by viewModel<SendTokenViewModel>()

    lateinit var binding: SendTokenBinding

    /**
     * Lazy, so the intent is read on first use inside setupScreen rather than while the activity
     * is being constructed.
     */
    private val wallet by lazy { SendTokenIntent.fromIntent(intent).wallet }

    /**
     * Sends the tracking call with the wallet, the chain's coin name and the fixed tag "send".
     */
    private fun logSendEvent() = viewModel.trackSendEvent(wallet, getAccountState().coinName, "send")

    private fun getAccountState() = wallet.chain

    /**
     * Contract address the screen was opened with; it is handed to getSendTokens together with the
     * chain.
     */
    private val initialAddress by lazy { SendTokenIntent.fromIntent(intent).initialSetContractAddress }

    /**
     * Created with the activity; each returned intent, possibly null, goes to handleScanResult.
     */
    private val scanLauncher = registerIntentResultCallback {
        handleScanResult(it)
    }

    /**
     * Returned intents go to handleTokenResult, which ignores results without a token.
     */
    private val tokenLauncher = registerIntentResultCallback {
        handleTokenResult(it)
    }

    /**
     * Tapping a recent-address chip puts that address into the recipient field and focuses it.
     */
    private val addressAdapter by lazy {
        TagsAdapter { address ->
            setAddressInput(address)
        }
    }

    override fun getLayoutId() = R.layout.activity_send_token

    /**
     * Every other view method reads binding, so this must run first in setupScreen.
     */
    private fun inflateBinding() {
        binding = SendTokenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun launchScanner() {
        val intent = QRScannerNavigator(eip681Enabled = true).createIntent(this)
        scanLauncher.launch(intent)
    }

    private fun loadInitialData() {
        with(getAccountState()) {
            viewModel.loadRecentlySentAddress(wallet.walletId, coinId)
        }
    }

    private fun setAddresses(addresses: List<String>) {
        addressAdapter.updateAddresses(addresses)
    }

    /**
     * Also used as the retry action of the no-network view built in showErrorView.
     */
    private fun fetchSendData() {
        viewModel.getSendTokens(getAccountState(), initialAddress)
    }

    private fun observeViewModel() {
        // Null codes are skipped; each non-null code is shown as a toast.
        viewModel.validationError.observe(this) { errorCode ->
            errorCode?.let { showErrorMessage(it) }
        }

        viewModel.tokenError.observe(this) { errorCode ->
            errorCode?.let {
                showErrorMessage(it)
                showTokenLoading()
            }
        }

        // Every non-null state first calls showTokenLoading, which stops the token shimmer and
        // shows the token view. Success re-enables the form and applies the token, ErrorCode
        // re-enables it and toasts, Initial re-enables it and shows the no-network view, Idle
        // shows progress and dims the continue button, and other states change nothing more.
        viewModel.tokenState.observe(this) { state ->
            state?.apply {
                showTokenLoading()
                when (this) {
                    is OperationResult.Idle -> showSendLoading()
                    is OperationResult.Success -> {
                        showFormError()
                        applyRecipient(this.data)
                    }

                    is OperationResult.Loading -> showLoading()
                    is OperationResult.ErrorCode -> {
                        showFormError()
                        showErrorMessage(errorCode)
                    }

                    is OperationResult.Initial -> {
                        showFormError()
                        showErrorView()
                    }

                    else -> {}
                }
            }
        }

        viewModel.gasFeeLabel.observe(this) { feeText ->
            feeText?.let { setFeeLabel(it) }
        }

        viewModel.tokenBalance.observe(this) { balance ->
            balance?.let { setBalanceText(it) }
        }

        viewModel.maxAmount.observe(this) { max ->
            max?.let { setRecipientText(it) }
        }

        viewModel.transactionRequest.observe(this) { signingData ->
            signingData?.let { startSigning(it) }
        }

        viewModel.convertedValue.observe(this) { value ->
            value?.let { binding.selectedTokenValue.setText(it) }
        }

        // Only a true value opens the picker; false or null does nothing.
        viewModel.multipleTokens.observe(this) { multiple ->
            multiple?.takeIf { it }?.let {
                launchTokenPicker()
            }
        }

        // The memo field is only ever shown here, never hidden again.
        viewModel.requiresMemo.observe(this) { requiresMemo ->
            requiresMemo?.takeIf { it }?.let {
                showMemoField()
            }
        }

        // An empty list is not passed on, so the adapter keeps whatever addresses it already
        // shows.
        viewModel.recentAddresses.observe(this) { addresses ->
            addresses?.takeIf { it.isNotEmpty() }?.let {
                setAddresses(it)
            }
        }

        // Fills address and amount (empty when the request has none), starts the token shimmer,
        // then fetches the token by contract address; the shimmer is stopped by showTokenLoading
        // from the tokenState or tokenError observers.
        viewModel.parsedRequest.observe(this) { request ->
            request?.let {
                binding.enterToAddressView.setTextAndFocus(it.getAddress())
                binding.enterQtyView.setTextAndFocus(it.getAmount().orEmpty())
                hideTokenShimmer()
                viewModel.fetchToken(it.getContractAddress())
            }
        }

        viewModel.cleanedInput.observe(this) { input ->
            input?.let {
                setAddressInput(it)
            }
        }
    }

    private fun setAddressInput(text: String) {
        binding.enterToAddressView.setTextAndFocus(text)
    }

    /**
     * A null intent or missing extra leaves the current selection unchanged; otherwise the token
     * is converted and handed to the view model.
     */
    private fun handleTokenResult(intent: Intent?) {
        val token = intent?.getParcelableExtra<ExchangeToken>("args_exchange_selected_token")
        if (token != null) {
            val sendToken = token.toSendToken()
            viewModel.setSelectedToken(sendToken)
        }
    }

    /**
     * Forwarded even when null; the view model gets the chain along with the scanned text.
     */
    private fun handleScanResult(intent: Intent?) {
        val text = intent?.getStringExtra("SCANNED_ADDRESS")
        viewModel.handleScannedInput(text, getAccountState())
    }

    /**
     * Asks the picker to also fetch remote tokens.
     */
    private fun launchTokenPicker() {
        val intent = TokenListPickerIntent(
            viewId = 11,
            shouldFetchRemoteTokens = true
        ).createIntent(this)

        tokenLauncher.launch(intent)
    }

    /**
     * Observers are attached last; LiveData gives a newly active observer its latest value, so
     * results of the earlier requests are still rendered.
     */
    override fun setupScreen() {
        inflateBinding()
        setTitle()
        logSendEvent()
        fetchSendData()
        loadInitialData()
        setupViews()
        observeViewModel()
    }

    private fun setTitle() {
        setupToolbarRes(R.string.text_label_send)
    }

    private fun setupViews() {
        showTokenLoading()

        // Its answer reaches requiresMemo, whose true value shows the memo field.
        viewModel.updateRequiresMemo(getAccountState())

        binding.enterToAddressView.apply {
            showQrIcon {
                launchScanner()
            }
            setHelperTextColor(this@SendTokenActivity.getColorByKey("222"))
        }

        binding.enterQtyView.apply {
            setHelperTextColor(this@SendTokenActivity.getColorByKey("222"))
            showClearIcon {
                binding.enterQtyView.clearText()
            }
            // Every text change goes to the view model, and the converted figure comes back
            // through convertedValue into selectedTokenValue.
            setTextChangeListener {
                viewModel.updateConvertedValue(it)
            }
        }

        // Reads the current field texts and theme at tap time; the observers for validationError
        // and transactionRequest react to what the view model publishes.
        binding.continueButton.setOnClickListener {
            viewModel.validateAndPrepare(
                wallet = wallet,
                toAddressOrEns = binding.enterToAddressView.text,
                tokenQuantity = binding.enterQtyView.text,
                memoId = binding.memoIdField.text,
                appTheme = this@SendTokenActivity.themeMode,
            )
        }

        // The computed amount comes back through maxAmount and is written into the quantity field.
        binding.setMaxView.setOnClick {
            viewModel.updateMaxAmount()
        }

        binding.tokenView.setBackgroundAvatar(true)
        // A true result on multipleTokens then opens the token picker.
        binding.tokenView.setOnClick {
            viewModel.checkMultipleTokens()
        }

        binding.recentlySentAddressList.apply {
            showView()
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = addressAdapter
        }
    }

    private fun showLoading() {
        binding.progressBar.showView()
    }

    /**
     * Hides progress, enables continue and hides the error view; used by the Success, ErrorCode
     * and Initial branches.
     */
    private fun showFormError() {
        binding.progressBar.hideView()
        binding.continueButton.enableView()
        binding.genericErrorView.hideView()
    }

    private fun showErrorView() {
        binding.genericErrorView.apply {
            // Clears icon and title first so content from an earlier configuration is not left
            // behind before the no-network config is set.
            resetView()
            showView()
            setConfig(StatusState.NoNetwork(onClick = {
                fetchSendData()
            }))
        }
    }

    private fun showSendLoading() {
        binding.progressBar.showView()
        binding.continueButton.setDisabledAlpha()
        binding.genericErrorView.hideView()
    }

    /**
     * Shows the token view and stops the shimmer; hideTokenShimmer below does the reverse.
     */
    private fun showTokenLoading() {
        binding.tokenView.show()
        binding.shimmerTokenContainer.stopShimmer()
    }

    private fun hideTokenShimmer() {
        binding.tokenView.hide()
        binding.shimmerTokenContainer.startShimmer()
    }

    private fun showMemoField() {
        binding.memoIdField.showView()
    }

    private fun setRecipientText(text: String) {
        binding.enterQtyView.setTextAndFocus(text)
    }

    private fun setFeeLabel(feeText: String) {
        binding.tvMaxFee.apply {
            bindState(
                TextSource.PrimaryColorSpan(
                    getStringRes(R.string.label_max_fee),
                    feeText,
                    true
                )
            )
            // On fee-free chains the label is gone even after text is bound.
            setGoneIf(getAccountState().isFeeFree())
        }
    }

    /**
     * E.g. a balance formatted by formatMinSixDigits is put into the bal_colon_append string and
     * shown as the quantity field's secondary helper.
     */
    private fun setBalanceText(balance: BigDecimal) {
        binding.enterQtyView.setSecondaryHelperTextType(
            balance.formatMinSixDigits().let {
                createText(getString(R.string.bal_colon_append, it))
            }
        )
    }

    /**
     * Clears the balance helper and converted value first so values from an earlier token do not
     * stay; for a null token the view ends up cleared and unchanged otherwise.
     */
    private fun applyRecipient(token: SendToken?) {
        binding.enterQtyView.setSecondaryHelperTextType(TextSource.DefaultText(""))
        binding.selectedTokenValue.setText("")
        if (token != null) {
            // Gas fee is requested only on chains that are not fee-free; its text returns through
            // gasFeeLabel.
            if (getAccountState().isFeeFree().not())
                viewModel.calculateGasFee(getAccountState(), token)
            binding.tokenView.apply {
                setImageSource(
                    Logo.DefaultLogo(
                        ItemLogoConfig(
                            imageUrl = token.themedLogoUrl(this@SendTokenActivity.themeMode),
                            initial = token.tickerSymbol.take(1)
                        )
                    )
                )
                setSelectionText(token.tickerSymbol)
            }
        }
    }

    private fun showErrorMessage(code: Int) {
        // Maps the numeric code to a message resource before toasting it.
        val message = getErrorMessageRes(code)
        toast(message)
    }

    private fun startSigning(signingData: ChainSigningData) {
        // Hands the signing data to the review screen, started from this activity.
        ReviewTransactionDestination(signingData).start(this)
    }

}

/**
 * Clears what an earlier error left on the view before it is configured again.
 */
private fun GenericErrorView.resetView() {
    setIcon(null)
    setTitle(null)
}
