/*
 * Collects a BNB collateral amount and a USDX amount and sends them to MintUsdxViewModel for
 * validation, then opens the review screen. setupScreen inflates the layout, registers all
 * LiveData observers, then configures the inputs and starts loading account details. Edits and max
 * clicks call into the view model. Its LiveData results return through observeViewModel to update
 * hints, the continue button, price text and the collateralization ratio. Account loading drives a
 * progress bar, a retry error view and, on success, the balances and ratio limits.
 */
package com.rentenix.features.kava.presentation

import com.rentenix.R
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.navigation2.KavaMintUsdxReviewIntent
import app.navigation2.UsdxReviewData
import app.network.OperationResult
import app.ui.binding.MintUsdxBinding
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2
import app.ui.state.StatusState
import app.wallet.util.EvmedorTokenInfo
import app.wallet.util.applyEnabledState
import app.wallet.util.createIconText
import app.wallet.util.createResourceTextFontIcons
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.createTextWithString
import app.wallet.util.formatPercent
import app.wallet.util.formatPercentFromString
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getRiskCode
import app.wallet.util.getRiskLabel
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.isNonZero
import app.wallet.util.isValidNonZero
import app.wallet.util.orZero
import util.roundToPlainString
import app.wallet.util.setOnClick
import app.wallet.util.showView
import ui.base.BaseActivity
import kava.viewmodel.MintUsdxViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class KavaMintUsdxActivity : BaseActivity() {
    lateinit var binding: MintUsdxBinding

    private val viewModel: MintUsdxViewModel by viewModel()

    /**
     * Used when the BNB amount changes, because only collateral affects the ratio. Validation runs
     * first, and the collateral ratio is recomputed from the same BNB text afterwards.
     */
    private fun submitMint(bnbAmount: String, usdxAmount: String) {
        requestMint(bnbAmount, usdxAmount)
        viewModel.updateCollateralRatio(bnbAmount)
    }

    /**
     * Clears stale hints on both inputs before validating, so an error from the previous input
     * pair does not linger when the new pair is valid.
     */
    private fun requestMint(bnbAmount: String, usdxAmount: String) {
        resetInputFields()
        viewModel.validateMintInputs(bnbAmount, usdxAmount)
    }

    private fun resetInputFields() {
        with(binding) {
            bnbInputValue.run {
                clearPrimaryHint()
                showPrimaryHint()
            }
            usdxInputValue.run {
                clearPrimaryHint()
                showPrimaryHint()
            }
        }
    }

    /**
     * Hides the error view as well as the progress bar, so a successful retry removes the earlier
     * error.
     */
    private fun hideLoadingState() {
        with(binding) {
            hideView(progressBar)
            hideView(genericErrorView)
        }
    }

    private fun initBinding() {
        binding = MintUsdxBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeViewModel() {
        // Success shows balances, ErrorCode shows a retry view, and Idle shows the progress bar.
        // Any other result leaves the screen unchanged.
        viewModel.accountDetailsState.observe(this) { state ->
            when (state) {
                is OperationResult.Success -> {
                    hideLoadingState()
                    showBalances()
                }

                is OperationResult.ErrorCode -> {
                    hideLoadingState()
                    showErrorWithRetry(state.errorCode)
                }

                is OperationResult.Idle -> showLoadingState()

                else -> Unit
            }
        }
        // Code 0 means the inputs passed, so the balance hints are redrawn. Any other code becomes
        // an error hint on the BNB input.
        viewModel.errorCode.observe(this) { errorCode ->
            if (errorCode == 0) {
                showBalances()
            } else {
                showAmountErrorMessage(getErrorMessageRes(errorCode))
            }
        }
        viewModel.canMint.observe(this) { enabled ->
            enabled?.let {
                binding.continueButton.applyEnabledState(it)
            }
        }
        viewModel.usdxAmountState.observe(this) { state ->
            when (state) {
                is OperationResult.Success -> showMaxAvailable(state.data)
                is OperationResult.ErrorCodeMessage -> {
                    // Codes 1 and 2 put EvmedorTokenInfo.ten into the message as an integer, and
                    // codes 2 and 3 append the view model's message text. Any other code yields an
                    // empty string, which is still set as the hint.
                    val message = when (state.errorCode) {
                        1 -> getString(R.string.error_min_debt_required, EvmedorTokenInfo.ten.toInt())

                        2 -> getString(
                            R.string.error_usdx_max_generate,
                            EvmedorTokenInfo.ten.toInt(),
                            state.errorMessage
                        )

                        3 -> getString(R.string.error_usdx_max_available, state.errorMessage)

                        else -> ""
                    }
                    showAmountError(message)
                }

                else -> Unit
            }
        }
        // Non-null details trigger onTransactionInitiated, then the review screen opens with the
        // inputs' current text rather than the values last validated.
        viewModel.accountDetailsLiveData.observe(this) { details ->
            details?.let {
                viewModel.onTransactionInitiated()
                KavaMintUsdxReviewIntent(
                    UsdxReviewData(
                        accountValue = it.accountValue,
                        cdpParams = it.cdpParams,
                        bnbInputValue = binding.bnbInputValue.text,
                        usdxInputValue = binding.usdxInputValue.text
                    )
                ).start(this)
            }
        }
        // Only the first element of the pair, the ratio, is used. The Boolean is ignored here.
        viewModel.maxMintable.observe(this) { pair ->
            pair?.let {
                showCollateralRatio(it)
            }
        }
        viewModel.exchangeRateText.observe(this) { text ->
            text?.let {
                binding.priceValueView.setExtraText(createTextWithString(it, textSize = 2))
            }
        }
        viewModel.collateralRatioText.observe(this) { text ->
            text?.let {
                binding.priceValueView.setSummaryText(createTextWithString(it, textSize = 2))
            }
        }
    }

    /**
     * Shows "-" placeholders for the minimum ratio and stability fee until updateRatioLimits
     * replaces them after the account loads.
     */
    private fun setupInputs() {
        setMinimumRatio("-")
        setStabilityFee("-")
        viewModel.loadKavaAccountDetails()
        binding.bnbInputValue.run {
            setSymbolText(TextSource.DefaultText(getStringRes(R.string.bnb)))
            setSymbolLogo(Logo.DrawableResLogo(R.drawable.ic_bnb_32_dp))
            setSelectionVisible(true)
            primaryLabel(createResourceTextFontIcons(R.string.from))
            // Every edit clears the hints, but only non-empty text is validated. Clearing the
            // field therefore leaves both hints reset with no new error.
            onTextChanged { text ->
                resetInputFields()
                if (text.isNotEmpty()) {
                    submitMint(text, binding.usdxInputValue.text)
                }
            }
            onMaxClick {
                // A null maximum becomes zero, so the field gets "0" instead of an empty value.
                val maxAbleCollateral = viewModel.getMaxBnbTransfer().orZero().toString()
                setText(maxAbleCollateral)
                submitMint(maxAbleCollateral, binding.usdxInputValue.text)
            }
        }

        binding.usdxInputValue.run {
            setSymbolText(TextSource.DefaultText(getStringRes(R.string.usdx)))
            setSymbolLogo(Logo.DrawableResLogo(R.drawable.ic_usdx_coin_32_dp))
            setSelectionVisible(true)
            primaryLabel(createResourceTextFontIcons(R.string.to))
            // USDX edits revalidate without recomputing the collateral ratio, which depends only
            // on BNB.
            onTextChanged { text ->
                requestMint(binding.bnbInputValue.text, text)
            }
            onMaxClick {
                // The maximum is computed from the current BNB text and rounded to plain notation,
                // so the field never shows an exponent form.
                val maxUsdx =
                    viewModel.calculateMaxUsdx(binding.bnbInputValue.text).roundToPlainString()
                setText(maxUsdx)
                requestMint(binding.bnbInputValue.text, maxUsdx)
            }
        }

        binding.priceValueView.apply {
            setTitleText(createText(getStringRes(R.string.price), textSize = 1))
            setSubtitleText(createText(getStringRes(R.string.value), textSize = 1))
            setExtraText(createTextWithString("-", textSize = 2))
            setSummaryText(createTextWithString("-", textSize = 2))
        }

        binding.collateralizationView.apply {
            setTitleText(createTextWithString(getStringRes(R.string.collateralization_ratio)))
            setSubtitleText(createTextWithString("-"))
        }

        // The click only asks for a refresh. Navigation to the review screen happens in the
        // accountDetailsLiveData observer when details arrive.
        binding.continueButton.setOnClick {
            viewModel.refreshAccountDetails()
        }
    }

    /**
     * Reads the maximum BNB transfer once and reuses it for the BNB balance hint and as the
     * collateral for the USDX maximum. The exchange rate update is requested last.
     */
    private fun showBalances() {
        val bnbBalance = viewModel.getMaxBnbTransfer()

        binding.bnbInputValue.run {
            clearPrimaryHint()
            setSecondaryText(createText(getString(R.string.bal_colon_append, bnbBalance)))
        }
        updateRatioLimits()
        val maxUsdx = viewModel.calculateMaxUsdx(bnbBalance.toString())
        binding.usdxInputValue.run {
            setSecondaryText(createText(getString(R.string.max_colon_append, maxUsdx)))
        }
        viewModel.updateExchangeRate()
    }

    private fun showAmountErrorMessage(errorMsgId: Int) {
        binding.bnbInputValue.setPrimaryHint(
            createIconText(getString(errorMsgId), textSize = 0))
    }

    private fun showErrorWithRetry(errorCode: Int) {
        with(binding.genericErrorView) {
            showView(this)
            // The retry action reloads account details, which goes back through the
            // accountDetailsState observer.
            setConfig(StatusState.Error(getErrorMessageRes(errorCode)) {
                viewModel.loadKavaAccountDetails()
            })
        }
    }

    private fun showLoadingState() {
        with(binding) {
            showView(progressBar)
            hideView(genericErrorView)
        }
    }

    private fun showCollateralRatio(pair: Pair<BigDecimal, Boolean>) {
        val ratio = pair.first

        // Zero or invalid ratios are skipped, so the subtitle keeps its previous text, initially
        // "-". A valid ratio is shown as the percent followed by its risk label, coloured by
        // getRiskCode.
        ratio.takeIf { ratio.isValidNonZero() }?.let {
            val ratioText = "${ratio.formatPercent()} ${ratio.getRiskLabel()}"

            binding.collateralizationView.setSubtitleText(
                TextSource.CustomText(
                    spannableTexts = createTextParts(
                        ratioText,
                        ratio.getRiskCode(),
                    )
                )
            )
        }
    }

    private fun setMinimumRatio(value: String) {
        binding.minimumRatioView.run {
            setTitleText(TextSource.DefaultText(getStringRes(R.string.minimum_ratio)))
            setSubtitleText(TextSource.DefaultText(value))
        }
    }

    private fun setStabilityFee(value: String) {
        binding.stabilityFeeView.run {
            setTitleText(TextSource.DefaultText(getStringRes(R.string.stability_fee)))
            setSubtitleText(TextSource.DefaultText(value))
        }
    }

    private fun showAmountError(message: String) {
        binding.usdxInputValue.setPrimaryHint(createIconText(message))
    }

    /**
     * A non-zero maximum shows a two-part bold hint, the label and then the USDX amount. Zero
     * hides the hint entirely.
     */
    private fun showMaxAvailable(maxUsdx: BigDecimal) {
        if (maxUsdx.isNonZero())
            binding.usdxInputValue.setPrimaryHint(TextSource.CustomText(
                false,
                0,
                spannableTexts = listOf(
                    SpannableText(getString(R.string.error_max_available_to_generate), "111", isBold = true),
                    SpannableText(" " + getString(R.string.usdx_value, " $maxUsdx"), "111", isBold = true)
                )
            ))
        else binding.usdxInputValue.hidePrimaryHint()
    }

    /**
     * Without CDP info, the minimum ratio falls back to "150" and the stability fee to "1", both
     * passed through formatPercentFromString. The stability fee otherwise comes from
     * getTokenSymbol.
     */
    private fun updateRatioLimits() {
        val cdpParams = viewModel.cdpInfo
        val minimumRatio = cdpParams?.getLiquidationRatio() ?: "150"
        val stabilityFee = cdpParams?.getTokenSymbol() ?: "1"
        setMinimumRatio(minimumRatio.formatPercentFromString())
        setStabilityFee(stabilityFee.formatPercentFromString())
    }

    override fun setupScreen() {
        // The binding must exist before the observers and inputs touch it. Observers are
        // registered before setupInputs starts loading account details.
        initBinding()
        setupToolbarRes(R.string.mint_usdx)
        observeViewModel()
        setupInputs()
    }

    override fun getLayoutId() = R.layout.activity_mint_usdx
}

/**
 * Thin private aliases that map the names used in this file onto TransactionEditTextV2's own
 * setters.
 */
private fun TransactionEditTextV2.primaryLabel(item: TextSource) = setPrimaryTitle(item)

private fun TransactionEditTextV2.onTextChanged(listener: (String) -> Unit) = setTextChangeListener(listener)

private fun TransactionEditTextV2.onMaxClick(onClick: () -> Unit) = setMaxClickListener(onClick)

private fun TransactionEditTextV2.setSecondaryText(item: TextSource) = setSecondaryHint(item)
