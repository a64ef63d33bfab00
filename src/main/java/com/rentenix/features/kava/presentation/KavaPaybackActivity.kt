package com.rentenix.features.kava.presentation

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ui.base.BaseActivity
import app.cosmos.CdpDetails
import app.cosmos.CdpParams
import app.cosmos.calculateDebtAdjustment
import com.rentenix.R
import app.ui.binding.KavaPaybackBinding
import app.common.listitem.Logo as ImageSource
import app.common.listitem.ItemTextConfig
import app.common.listitem.TextSource
import app.wallet.util.*
import app.genericlist.GenericListItemData
import app.navigation2.KavaPaybackIntent
import app.navigation2.ReviewTransactionDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.Selection
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.ui.state.StatusState
import kava.viewmodel.KavaPaybackViewModel
import java.math.BigDecimal

/**
 * Screen for paying back debt on the position passed in the intent. Typed amounts go to
 * KavaPaybackViewModel, and its LiveData results are drawn back onto the input, the ratio and
 * liquidation rows, and the action button.
 */
class KavaPaybackActivity : BaseActivity() {

    /**
     * Assigned only in inflateBinding, so any access before setupScreen has run throws.
     */
    lateinit var binding: KavaPaybackBinding

    private val paybackViewModel: KavaPaybackViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_kava_payback

    private fun inflateBinding() {
        binding = KavaPaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Read from the intent once, on first access. populateView, the row builders and the amount
     * listener all reuse this same object.
     */
    val paybackDetails: CdpDetails by lazy {
        KavaPaybackIntent.fromIntent(intent).cdp
    }

    /**
     * Both items stay null until updateDebtItem or updateLiquidationItem runs. The row builders
     * pass whatever they hold at that moment, so a null leaves that row's value side empty.
     */
    private var debtDetailItem: ItemTextConfig? = null
    private var liquidationDetailItem: ItemTextConfig? = null

    /**
     * Nullable; buildMinimumRatioRows falls back to 150 when this or its liquidationRatioValue is
     * null.
     */
    val paybackParams: CdpParams? by lazy {
        KavaPaybackIntent.fromIntent(intent).cdpParams
    }

    /**
     * Starts as "0" and is replaced by the formatted debt amount in populateView. The Max and
     * full-payback actions both read it.
     */
    private var currentBalance = "0"

    /**
     * inflateBinding must come first because every later step touches binding. populateView runs
     * before the input is configured, so the secondary helper text is built once from the debt
     * amount, not from "0".
     */
    override fun setupScreen() {
        inflateBinding()
        setupToolbarRes(R.string.title_payback_activity)
        startLoading()
        observeViewModel()
        refreshPayback()
        populateView()
        bindTokenSymbol()
        bindFeeView()

        with(binding.inputValue) {
            setHint(getStringRes(R.string.hint_text_qty))
            setHelperTextType(this@KavaPaybackActivity.createStyledText(getStringRes(R.string.helper_text_qty)))
            setSecondaryHelperTextType(
                this@KavaPaybackActivity.createStyledText(
                    getString(R.string.bal_colon_append, currentBalance),
                    textStyle = 1
                )
            )
            showClearIcon { this@with.clearText() }
            // Every edit sends the raw text and the position to the view model. The results come
            // back through the observers registered in observeViewModel.
            setTextChangeListener {
                paybackViewModel.onAmountChanged(it, paybackDetails)
            }
        }
        binding.setMaxView.setOnClick {
            binding.inputValue.setTextAndFocus(currentBalance)
        }
        binding.primaryActionButton.setOnClick {
            showConfirmationSheet()
        }

        binding.actionFullPayback.setOnClick {
            // Example: a currentBalance of "100.5" and a stability fee of 0.25 give 100.75, which
            // is written into the input.
            val fullPaybackAmount = currentBalance.toRoundedDecimal().add(paybackDetails.stabilityFee.roundedValue())
            binding.inputValue.setTextAndFocus(fullPaybackAmount.formatPlain())
        }

        binding.addFeeButton.setOnClick {
            // Adds the fee to whatever is typed now, so each tap adds it again.
            val currentInput = binding.inputValue.text.toRoundedDecimal()
            val newAmount = currentInput.add(paybackDetails.stabilityFee.roundedValue())
            binding.inputValue.setTextAndFocus(newAmount.toString())
        }
    }

    /**
     * Built at tap time, so it holds the current input text and the latest ratio and liquidation
     * items.
     */
    private fun buildPaybackState(): ChainSigningData = ChainSigningData(
        headerText = getString(R.string.paying_back),
        fromTokenData = buildPaybackInput(),
        subHeaderData = buildPaybackModel(),
        fromScreen = 1024
    )

    /**
     * Six cells as label/value pairs in this order: debt, collateralization ratio, liquidation
     * price. The minimum-ratio row is not included.
     */
    private fun buildPaybackModel(): GenericListItemData? {
        val debtRows = buildDebtRows()
        val collateralRows = buildCollateralRatioRow()
        val liquidationRows = buildLiquidationRow()
        return GenericListItemData(
            debtRows.first, debtRows.second,
            collateralRows.first, collateralRows.second,
            liquidationRows.first, liquidationRows.second
        )
    }

    private fun buildDebtRows(): Pair<ItemTextConfig?, ItemTextConfig?> {
        val debtLabel = ItemTextConfig(
            texts = createPlainText(getString(R.string.text_debt))
        )

        // Example: amount 250 with symbol X becomes "250 X".
        val debtAmount = ItemTextConfig(
            texts = createPlainText("${paybackDetails.debtPayback.amount} ${paybackDetails.debtPayback.symbol}")
        )

        return Pair(debtLabel, debtAmount)
    }

    private fun buildCollateralRatioRow(): Pair<ItemTextConfig?, ItemTextConfig?> {
        return Pair(
            ItemTextConfig(
                texts = createPlainText(getString(R.string.collateralization_ratio))
            ), debtDetailItem
        )
    }

    private fun buildLiquidationRow(): Pair<ItemTextConfig?, ItemTextConfig?> {
        return Pair(
            ItemTextConfig(
                texts = createPlainText(getString(R.string.liquidation_price))
            ), liquidationDetailItem
        )
    }

    private fun buildMinimumRatioRows(): Pair<ItemTextConfig?, ItemTextConfig?> {
        // Shown via formatPercentFromString, so with no params the row displays 150 as a percent.
        val minRatio = paybackParams?.liquidationRatioValue ?: 150

        return Pair(
            ItemTextConfig(
                texts = createPlainText(getString(R.string.minimum_ratio))
            ),
            ItemTextConfig(
                texts = createPlainText(formatPercentFromString(minRatio.toString()))
            )
        )
    }

    /**
     * The quantity is the unparsed input text, and the logo is always the same drawable.
     */
    private fun buildPaybackInput(): FromTokenData? = FromTokenData(
        tokenSymbol = paybackDetails.debtPayback.symbol,
        tokenQuantity = binding.inputValue.text,
        tokenCurrencyRate = paybackDetails.debtPayback.currencyRate.formatPlain(),
        tokenLogoResId = R.drawable.ic_usdx_coin_32_dp
    )

    /**
     * Despite the name, this fills debtView with the debt label and amount from buildDebtRows.
     */
    private fun bindFeeView() = with(binding.debtView) {
        val dataConfig = buildDebtRows()
        setTitleText(TextSource.ConfigContent(dataConfig.first))
        setSubtitleText(TextSource.ConfigContent(dataConfig.second))
    }

    /**
     * Also used as the retry action of both error views.
     */
    private fun refreshPayback() {
        paybackViewModel.fetchWalletBalance(paybackDetails)
    }

    private fun observeViewModel() {
        // Null values are ignored. The action button is enabled only when the code is not a
        // failure. A no-internet failure shows the no-network view and stops there, and any other
        // failure shows its mapped message.
        paybackViewModel.errorCode.observe(this) { errorCode ->
            if (errorCode == null) return@observe

            val isErrorPresent = isFailure(errorCode)
            binding.primaryActionButton.setEnabledOrDisabled(!isErrorPresent)

            if (isErrorPresent) {
                if (isNoInternetError(errorCode)) {
                    showMandatoryMinimumError()
                    return@observe
                }
                val messageResId = errorMessageResOrDefault(errorCode)
                showErrorState(messageResId)
            }
        }

        paybackViewModel.validationCode.observe(this) { validationCode ->
            if (validationCode == null) return@observe

            binding.inputValue.setErrorText(
                // 1203: the payback would leave less than the minimum debt
                if (validationCode == 1203) {
                    getString(
                        R.string.error_payback_mandatory_minimum_debt,
                        EvmedorTokenInfo.ten,
                        binding.inputValue.getStringRes(R.string.usdx)
                    )
                } else {
                    // Codes other than 1203 are mapped through getErrorMessageRes with 0 as its
                    // second argument.
                    binding.inputValue.getStringRes(
                        getErrorMessageRes(validationCode, 0)
                    )
                }
            )
        }

        // The emitted value itself is not used. populateView redraws from paybackDetails, which
        // also clears textAmount and replaces any preview rows.
        paybackViewModel.updatedCdp.observe(this) {
            it?.let { _ ->
                populateView()
            }
        }

        // true calls hideLoadingState, which shows the progress bar, dims input and button, and
        // blocks back. false calls showLoadingState, which does the reverse.
        paybackViewModel.loading.observe(this) { isLoaded ->
            if (isLoaded == null) return@observe

            if (isLoaded) hideLoadingState() else showLoadingState()
        }

        // The triple is passed to calculateDebtAdjustment in the order first, third, second. The
        // resulting ratio and liquidation price replace the stored detail items and are pushed
        // straight to their views.
        paybackViewModel.previewCdp.observe(this) {
            if (it == null) return@observe

            val updatedState = calculateDebtAdjustment(it.first, it.third, it.second, false)

            val collateralRatio = updatedState.collateralizationRatio.roundedValue()
            val collateralRisk = collateralRatio.getRiskLabel()

            // Unlike populateView, the risk label here is appended without parentheses. Example:
            // 212.5 becomes the formatted percent followed by that ratio's risk label.
            updateDebtItem(collateralRatio, "${formatPercent(collateralRatio)} $collateralRisk")
            updateLiquidationItem(updatedState.liquidationPrice.formatPlain())

            binding.collateralizationView.setSubtitleText(TextSource.ConfigContent(debtDetailItem))
            binding.liquidationPriceView.setSubtitleText(TextSource.ConfigContent(liquidationDetailItem))
        }

        paybackViewModel.usdValue.observe(this) {
            if (it == null) return@observe

            binding.textAmount.bindState(TextSource.DefaultText(it))
        }

        // Multiple enables the button, Single only dims it, and any other value leaves it
        // unchanged.
        paybackViewModel.status.observe(this) {
            when (it) {
                is Selection.Multiple -> binding.primaryActionButton.enableView()
                is Selection.Single -> binding.primaryActionButton.setDisabledAlpha()
                else -> return@observe
            }
        }

        paybackViewModel.isFullPayback.observe(this) {
            it ?: return@observe
            // The add-fee row is shown only while the view model reports a full payback.
            binding.addFeeView.isVisible = it
        }
    }

    private fun bindTokenSymbol() {
        with(binding) {
            imageSymbol.setImageFromState(ImageSource.DrawableResLogo(R.drawable.ic_usdx_coin_32_dp))
            textSymbol.bindState(TextSource.DefaultText(getStringOfRoot(R.string.usdx)))
        }
    }

    /**
     * Resets currentBalance and every summary row from the intent's position, discarding any
     * values drawn by the previewCdp observer.
     */
    private fun populateView() {
        currentBalance = paybackDetails.debtPayback.amount.formatPlain()
        with(binding) {

            collateralizationView.apply {
                val collateralRatio = paybackDetails.ratio.ratioValue
                val collateralRatioValue = collateralRatio.toRoundedDecimal()
                val collateralRatioStatus = paybackDetails.ratio.ratioStatus

                updateDebtItem(collateralRatioValue, "${formatPercent(collateralRatioValue)} ($collateralRatioStatus)")
                val rowItems = buildCollateralRatioRow()
                setTitleText(TextSource.ConfigContent(rowItems.first))
                setSubtitleText(TextSource.ConfigContent(rowItems.second))
            }

            // Clears the USD value until usdValue emits again.
            textAmount.text = ""

            minimumRatioView.apply {
                val rowItems = buildMinimumRatioRows()
                setTitleText(TextSource.ConfigContent(rowItems.first))
                setSubtitleText(TextSource.ConfigContent(rowItems.second))
            }

            liquidationPriceView.apply {
                updateLiquidationItem(paybackDetails.liqPrice.formatPlain())

                val rowItems = buildLiquidationRow()
                setTitleText(TextSource.ConfigContent(rowItems.first))
                setSubtitleText(TextSource.ConfigContent(rowItems.second))
            }

            feeAdded.bindState(
                TextSource.DefaultText(getString(R.string.fee_added_colon_append, paybackDetails.stabilityFee.roundedValue()))
            )
        }
    }

    private fun showErrorState(@StringRes messageRes: Int) {
        binding.genericErrorView.apply {
            showView()
            setConfig(StatusState.Error(messageRes) {
                refreshPayback()
            })
        }
    }

    /**
     * Clears the input's error first so only the no-network view is shown; retry reloads through
     * refreshPayback.
     */
    private fun showMandatoryMinimumError() {
        val errorView = binding.genericErrorView
        binding.inputValue.clearErrorState()

        errorView.apply {
            showView()
            setConfig(StatusState.NoNetwork {
                refreshPayback()
            })
        }
    }

    private fun showLoadingState() {
        binding.progressBar.hideView()
        binding.inputValue.enableView()
        binding.primaryActionButton.enableView()
        binding.genericErrorView.hideView()
        setBackPressEnabled(true)
    }

    private fun hideLoadingState() {
        binding.progressBar.showView()
        binding.inputValue.setDisabledAlpha()
        binding.primaryActionButton.setDisabledAlpha()
        binding.genericErrorView.hideView()
        setBackPressEnabled(false)
    }

    /**
     * Called in setupScreen before the observers are registered.
     */
    private fun startLoading() {
        paybackViewModel.onTransactionInitiated()
    }

    private fun showConfirmationSheet() {
        ReviewTransactionDestination(buildPaybackState())
            .start(this)
    }

    /**
     * The colour comes from the risk code of the numeric ratio, and the displayed text is the
     * preformatted string.
     */
    private fun updateDebtItem(collateralRatioAmount: BigDecimal, amount: String) {
        debtDetailItem = ItemTextConfig(
            text = createTextParts(
                text = amount, color = collateralRatioAmount.getRiskCode()
            )
        )
    }

    /**
     * The string template turns a null price into the text null before the unit labels.
     */
    private fun updateLiquidationItem(price: String?) {
        liquidationDetailItem = ItemTextConfig(
            texts = createPlainText(
                text = "$price ${getString(R.string.usdx)} / ${getString(R.string.bnb)}"
            )
        )
    }
}
