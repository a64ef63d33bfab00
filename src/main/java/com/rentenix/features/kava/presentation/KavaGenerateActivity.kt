/*
 * Shows a form for generating debt against a CDP position passed in the intent, and previews how
 * the collateral ratio and liquidation price would change before opening a review screen.
 * setupScreen inflates the binding, fills the rows from the intent's position, subscribes to the
 * view model's LiveData and starts a balance load. Each input edit goes to the view model. Its
 * depositDetails result is recomputed through CdpCalculator.applyDebtDelta, and the outcome is
 * stored in collateralRatioRow and liquidationPriceRow. When the primary button is tapped,
 * buildDetails reads those two fields to build the ChainSigningData passed to
 * ReviewTransactionDestination.
 */
package com.rentenix.features.kava.presentation

import androidx.annotation.StringRes
import app.cosmos.CdpCalculator
import app.cosmos.CdpDetails
import app.cosmos.CdpParams
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.genericlist.GenericListItemData
import app.navigation2.KavaDepositDestination
import app.navigation2.KavaGenerateDestination
import app.navigation2.ReviewTransactionDestination
import app.network.Selection
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.ui.binding.ActivityKavaGenerateBinding
import app.ui.state.StatusState
import app.wallet.util.*
import com.rentenix.R
import java.math.BigDecimal
import kava.viewmodel.KavaGenerateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseActivity

class KavaGenerateActivity : BaseActivity() {
    lateinit var binding: ActivityKavaGenerateBinding
    /**
     * Stays null until bindPosition or the depositDetails observer assigns it. The build*Pair
     * helpers pass it on as the nullable subtitle, so the review screen shows whatever value was
     * set last.
     */
    private var collateralRatioRow: ItemTextConfig? = null
    private var liquidationPriceRow: ItemTextConfig? = null

    private val viewModel: KavaGenerateViewModel by viewModel()
    /**
     * Stays zero until bindPosition sets it from the position's debt value. The Max button and the
     * max helper text both read it.
     */
    private var maxAmount: BigDecimal = zeroDecimal()

    /**
     * Read lazily from the launching intent. Its first access is in bindPosition, after the intent
     * is available.
     */
    val args: CdpDetails by lazy { KavaGenerateDestination.fromIntent(intent).cdp }

    /**
     * Parsed through KavaDepositDestination rather than KavaGenerateDestination. When it is null,
     * bindPosition falls back to ONE_HUNDRED_FIFTY for the minimum ratio row.
     */
    val minimumRatioArgs: CdpParams? by lazy {
        KavaDepositDestination.fromIntent(intent).cdpParams
    }

    /**
     * Captures the current row configs and input text when it is called, so it reflects the last
     * preview. fromScreen is passed through unchanged.
     */
    private fun buildGeneratingState(): ChainSigningData {
        return ChainSigningData(
            headerText = getString(R.string.generating),
            subHeaderData = buildDetails(),
            fromTokenData = buildTokenItem(),
            fromScreen = 1023
        )
    }

    /**
     * The title is rebuilt on every call, but the subtitle is the shared field as it stands at
     * that moment.
     */
    private fun buildCollateralRatioPair(): Pair<ItemTextConfig, ItemTextConfig?> {
        val title = ItemTextConfig(
            text = createColoredText(getString(R.string.collateralization_ratio))
        )

        return Pair(title, collateralRatioRow)
    }

    private fun buildTokenItem(): FromTokenData {

        // tokenQuantity is the raw input text and is not checked here; validation happens only
        // through the view model's validationCode.
        return FromTokenData(
            tokenSymbol = args.debtGenerate.tokenName,
            tokenQuantity = binding.inputValue.text,
            tokenCurrencyRate = args.debtGenerate.debtTokenCurrencyRate.formatDecimal(),
            tokenLogoResId = R.drawable.ic_usdx_coin_32_dp
        )
    }

    private fun buildLiquidationPricePair(): Pair<ItemTextConfig, ItemTextConfig?> {
        val title = ItemTextConfig(
            text = createColoredText(getString(R.string.liquidation_price))
        )

        return Pair(title, liquidationPriceRow)
    }

    /**
     * Row one holds the collateral ratio and row two the liquidation price, matching the two
     * preview views on this screen.
     */
    private fun buildDetails(): GenericListItemData {
        val collateralizationRatio = buildCollateralRatioPair()
        val liquidationPrice = buildLiquidationPricePair()

        return GenericListItemData(
            rowOneTextTitle = collateralizationRatio.first,
            rowOneTextSubTitle = collateralizationRatio.second,
            rowTwoTextTitle = liquidationPrice.first,
            rowTwoTextSubTitle = liquidationPrice.second
        )
    }


    /**
     * Used both at startup and as the retry action of both error views, so every retry loads the
     * wallet balance for the same intent position.
     */
    private fun submitGenerate() {
        viewModel.loadWalletBalance(args)
    }

    /**
     * Reverses each step of showLoading, including re-enabling back navigation.
     */
    private fun showContent() {
        binding.progressBar.hideView()
        binding.inputValue.enableView()
        binding.primaryActionButton.enableView()
        binding.genericErrorView.hideView()
        setBackPressEnabled(true)
    }

    /**
     * The order matters: the binding must exist before any view is touched. bindPosition also runs
     * before the helper text is built, so the max text shows the scaled debt value rather than
     * zero.
     */
    override fun setupScreen() {
        initBinding()
        val usdx = getString(R.string.usdx)
        val pageTitle = getString(R.string.generate_token, usdx)
        setupToolbar(pageTitle)
        refresh()
        bindPosition()
        observeViewModel()

        submitGenerate()

        binding.assetView.apply {
            setImageSource(Logo.DrawableResLogo(R.drawable.ic_usdx_coin_32_dp))
            setSelectionText(usdx)
        }

        binding.inputValue.run {
            setHelperTextType(itemTextType = this@KavaGenerateActivity.createHelperText(getStringRes(R.string.helper_text_qty)))
            setSecondaryHelperTextType(
                itemTextType = this@KavaGenerateActivity.createHelperText(
                    text = getString(R.string.max_colon_append,maxAmount.toString()),
                    style = 1
                )
            )
            showClearIcon { clearText() }
            // Every edit sends the text and the intent position to the view model. Results come
            // back through validationCode, depositDetails, collateralValueText and buttonState.
            setTextChangeListener { text ->
                viewModel.onInputChanged(
                    text, args
                )
            }
        }

        // Fills the input with maxAmount's plain toString form and focuses the field.
        binding.setMaxView.setOnClick {
            binding.inputValue.setTextAndFocus(maxAmount.toString())
        }

        binding.primaryActionButton.setOnClick {
            showGenerateSheet()
        }

    }

    private fun initBinding() {
        binding = ActivityKavaGenerateBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun observeViewModel() {
        // Null codes are ignored. Code 1203 builds a message from EvmedorTokenInfo.TEN and the
        // USDX label, and every other code is mapped through getErrorMessageRes.
        viewModel.validationCode.observe(this) { errorCode ->
            errorCode?.let {
                val err = binding.inputValue
                val msg = when (it) {
                    // minimum debt not reached
                    1203 ->
                        getString(
                            R.string.error_generate_mandatory_minimum_debt,
                            EvmedorTokenInfo.TEN,
                            err.getStringRes(R.string.usdx)
                        )

                    else ->
                        err.getStringRes(getErrorMessageRes(it))
                }
                err.setErrorText(msg)
            }
        }

        // The button is enabled only when isFailure is true. A no-internet failure clears the
        // input and shows the network error view, any other failure shows a generic error with the
        // mapped message, and non-failure codes only disable the button.
        viewModel.errorCode.observe(this) {
            it?.let { errorCode ->
                val txnFailed = errorCode.isFailure()
                binding.primaryActionButton.setButtonEnabled(txnFailed)
                if (txnFailed) {
                    if (errorCode.isNoInternetError()) {
                        showValidationError()
                    } else {
                        showGenerateError(getErrorMessageRes(errorCode))
                    }
                }
            }
        }

        // The emitted details are not read. Any non-null value re-runs bindPosition, which resets
        // the rows and maxAmount from the intent's position.
        viewModel.cdpState.observe(this) { cdpDetails->
            cdpDetails?.let {
                bindPosition()
            }
        }

        viewModel.loadingState.observe(this) { loading ->
            loading?.let {
                if (it) showLoading() else showContent()
            }
        }

        // Receives a triple of params, ratio and debt delta and applies it with isDeposit set to
        // true. The rounded ratio gets a risk label appended without parentheses, unlike the
        // intent's status label in bindPosition. Both shared rows are then overwritten and pushed
        // to the views.
        viewModel.depositDetails.observe(this) { pair ->
            pair?.let {
                val computed = CdpCalculator.applyDebtDelta(
                    params = it.first,
                    ratio = it.second,
                    debtDelta = it.third,
                    isDeposit = true
                )
                val ratio = computed.collateralizationRatio.roundRatio()
                val status = getRiskLabel(ratio)
                setCollateralRatio(
                    ratio,
                    ratio.formatPercent() + " $status"
                )
                setLiquidationPrice(computed.liquidationPrice.formatDecimal())

                binding.collateralizationView.setSubtitleText(TextSource.ConfigContent(collateralRatioRow))
                binding.liquidationPriceView.setSubtitleText(TextSource.ConfigContent(liquidationPriceRow))
            }
        }

        viewModel.collateralValueText.observe(this) { value ->
            value?.let {
                binding.textAmount.bindState(TextSource.DefaultText(text = it))
            }
        }

        // Selection.Multiple enables the primary button and Selection.Single disables it.
        viewModel.buttonState.observe(this) {
            it?.let { state ->
                val button = binding.primaryActionButton
                when (state) {
                    is Selection.Multiple -> button.enableView()
                    is Selection.Single -> button.disableView()
                }
            }
        }
    }

    /**
     * Resets the preview to the unmodified intent position: the ratio with its status label, the
     * minimum ratio, and the liquidation price. It also clears the collateral amount text.
     */
    private fun bindPosition() {
        maxAmount = args.debtGenerate.debtValue.scaleAmount()

        val ratioView = binding.collateralizationView
        val rawRatio = args.ratio
        val ratioValue = rawRatio.ratioValue.toDisplayRatio()
        val statusLabel = rawRatio.ratioStatus
        setCollateralRatio(
            ratioValue,
            ratioValue.formatPercent() + " ($statusLabel)"
        )

        val collateralRatioPair = buildCollateralRatioPair()
        ratioView.setTitleText(TextSource.ConfigContent(collateralRatioPair.first))
        ratioView.setSubtitleText(TextSource.ConfigContent(collateralRatioPair.second))

        binding.textAmount.setText(EMPTY_STRING)

        val minimumRatio = binding.minimumRatioView
        // Falls back to 150 when the intent has no CDP params. The number is formatted as a
        // percent string.
        val ratioInt = minimumRatioArgs?.liquidationRatioValue ?: ONE_HUNDRED_FIFTY
        val mRatio = minimumRatio.getStringRes(R.string.minimum_ratio)
        minimumRatio.setTitleText(TextSource.DefaultText(text = mRatio))

        minimumRatio.setSubtitleText(TextSource.DefaultText(ratioInt.toString().formatPercentFromString()))

        val liquidationPriceView = binding.liquidationPriceView
        setLiquidationPrice(args.liqPrice.formatDecimal())
        val liquidationPricePair = buildLiquidationPricePair()
        liquidationPriceView.setTitleText(TextSource.ConfigContent(liquidationPricePair.first))
        liquidationPriceView.setSubtitleText(TextSource.ConfigContent(liquidationPricePair.second))
    }

    /**
     * The retry action calls submitGenerate again and does not resubmit a transaction.
     */
    private fun showGenerateError(@StringRes errorMessage: Int) {
        val errorView = binding.genericErrorView
        errorView.showView()
        errorView.setConfig(
            errorConfig = StatusState.Error(
                titleId = errorMessage,
                onClick = { submitGenerate() }
            )
        )
    }

    private fun showValidationError() {
        val errorView = binding.genericErrorView
        // Clears the entered amount before showing the offline state, so the preview has to be
        // typed again after retry.
        binding.inputValue.resetInput()
        errorView.showView()
        errorView.setConfig(
            errorConfig = StatusState.NoNetwork {
                submitGenerate()
            }
        )
    }

    /**
     * Locks input, the action button and back navigation while the view model reports loading.
     */
    private fun showLoading() {
        binding.progressBar.showView()
        binding.inputValue.disableView()
        binding.primaryActionButton.disableView()
        binding.genericErrorView.hideView()
        setBackPressEnabled(false)
    }

    private fun showGenerateSheet() {
        val destination = ReviewTransactionDestination(
            chainSigningData = buildGeneratingState()
        )
        destination.start(this)
    }

    private fun refresh() {
        viewModel.onTransactionInitiated()
    }

    /**
     * The text colour comes from getRiskCode applied to the same ratio that is displayed, so
     * colour and number stay consistent.
     */
    private fun setCollateralRatio(ratio: BigDecimal, title: String) {
        collateralRatioRow = ItemTextConfig(
            text = createColoredText(title, getRiskCode(ratio))
        )
    }

    /**
     * Renders the price followed by the usdx and bnb string resources, separated by a slash.
     */
    private fun setLiquidationPrice(price: String) {
        liquidationPriceRow = ItemTextConfig(
            text = createColoredText(
                "$price ${getString(R.string.usdx)} / ${getString(R.string.bnb)}"
            )
        )
    }

    override fun getLayoutId() = R.layout.activity_kava_generate

}

/**
 * Used only as the minimum-ratio fallback in bindPosition.
 */
private const val ONE_HUNDRED_FIFTY = 150
