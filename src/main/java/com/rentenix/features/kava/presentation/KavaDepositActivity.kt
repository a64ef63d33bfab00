/*
 * Runs a screen where the user enters an amount of collateral to add to an existing CDP, using the
 * CDP and its market parameters from the launching intent. setupScreen inflates the binding, asks
 * the view model to load the wallet balance, draws the first summary from the intent data, then
 * registers observers that push view-model LiveData into the input field, the summary rows, the
 * loading state and the primary button. Typed amounts go to onInputChanged. Each depositAmounts
 * result recomputes the ratio and liquidation price into collateralState and liquidationState.
 * Those two fields feed both the on-screen rows and the summary in the ChainSigningData that the
 * button sends to the review screen.
 */
package com.rentenix.features.kava.presentation

import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivityKavaDepositBinding
import app.genericlist.GenericListItemData
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.KavaDepositDestination
import app.navigation2.ReviewTransactionDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.Selection
import app.signing.CdpData
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.ui.state.StatusState
import app.wallet.util.zero
import app.wallet.util.bindState
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.createTextWithString
import app.wallet.util.enableView
import util.formatAmountString
import app.wallet.util.formatOrDefault
import app.wallet.util.formatPercent
import app.wallet.util.formatPercentFromString
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getRiskCode
import app.wallet.util.getRiskLabel
import app.wallet.util.getStringRes
import app.wallet.util.hideKeyboard
import app.wallet.util.hideView
import app.wallet.util.isFailure
import app.wallet.util.isFiniteNumber
import app.wallet.util.isNoInternetError
import app.wallet.util.normalize
import app.wallet.util.setDisabledAlpha
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.showView
import app.wallet.util.toRoundedPlainString
import app.wallet.util.toScaledDecimal
import app.wallet.util.roundDown
import kava.viewmodel.KavaDepositViewModel
import java.math.BigDecimal

class KavaDepositActivity : BaseActivity() {

    /**
     * Each of these reads the destination from the intent on first access. marketParams can be
     * null, which bindDepositInfo handles with a default.
     */
    private val depositParams by lazy { KavaDepositDestination.fromIntent(intent).cdp }
    private val marketParams by lazy { KavaDepositDestination.fromIntent(intent).cdpParams }

    /**
     * These are the subtitle configs for the collateralization and liquidation rows. They are null
     * until bindDepositInfo first sets them and are replaced on each depositAmounts emission.
     * buildSummary reads them again, so the review screen gets whatever values they hold at click
     * time.
     */
    private var collateralState: ItemTextConfig? = null
    private var liquidationState: ItemTextConfig? = null

    private val viewModel: KavaDepositViewModel by viewModel()

    override fun getLayoutId() = R.layout.activity_kava_deposit

    /**
     * Assigned in inflateLayout, which must run before anything touches binding; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityKavaDepositBinding

    private fun inflateLayout() {
        binding = ActivityKavaDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupScreen() {
        // Must come first because bindDepositInfo and every observer below use binding.
        inflateLayout()
        setupToolbarRes(R.string.title_deposit_activity)
        val token = depositParams.collateralDeposit.symbol
        // Called before the observers are registered. LiveData hands its latest value to an
        // observer when it subscribes, so values posted early are still delivered.
        viewModel.loadWalletBalance(depositParams)

        viewModel.onTransactionInitiated()

        bindDepositInfo()

        with(binding) {
            imageSymbol.setImageFromState(Logo.DrawableResLogo(R.drawable.ic_bnb_24_dp))
            textSymbol.bindState(TextSource.DefaultText(token))
            inputValue.setHint(text = inputValue.getStringRes(R.string.hint_text_qty))
            inputValue.setHelperTextType(
                createTextWithString(
                    inputValue.getStringRes(R.string.helper_text_qty)
                )
            )
            //  clear button of the input
            inputValue.showClearIcon { inputValue.clearText() }
            // Every edit to the field, including the empty text after the clear icon, is sent to
            // the view model together with depositParams.
            inputValue.setTextChangeListener { amount ->
                viewModel.onInputChanged(amount, depositParams)
            }
            //  bind Click to max token
            setMaxView.setOnClick {
                // Only asks the view model to update minDebtText; the field itself is changed by
                // the minDebtText observer.
                viewModel.updateMinDebtText()
            }
            //  bind click of next button
            primaryActionButton.setOnClickListener {
                openConfirmation()
            }
            //  error Handler
            viewModel.validationCode.observe(this@KavaDepositActivity) { errorCode ->
                if (errorCode != null) {
                    // A null code is ignored, so an earlier error text stays until a new code
                    // replaces it.
                    inputValue.setErrorText(getString(getErrorMessageRes(errorCode)))
                }
            }

            viewModel.priceLiveData.observe(this@KavaDepositActivity) { price ->
                if (price != null) {
                    // The BNB balance, cut to 6 decimals as the Max button sets it, is the max helper text.
                    inputValue.setSecondaryHelperTextType(
                        createTextWithString(
                            getString(R.string.max_colon_append, roundDown(price).toString()),
                            isSingleLine = true
                        )
                    )
                }
            }
            viewModel.minDebtText.observe(this@KavaDepositActivity) { minDebtText ->
                if (minDebtText != null) {
                    // setTextAndFocus writes the view model's text into the field and moves focus
                    // to it.
                    inputValue.setTextAndFocus(minDebtText)
                }
            }
            viewModel.errorCode.observe(this@KavaDepositActivity) { errorCode ->
                if (errorCode != null) {
                    // Only codes that isFailure accepts change the screen. No-internet codes show
                    // the retry view, and all others show the generic error with a reload action.
                    if (isFailure(errorCode)) {
                        if (isNoInternetError(errorCode)) showRetryState()
                        else showErrorCode(errorCode)
                    }
                }
            }
            viewModel.amountText.observe(this@KavaDepositActivity) { amountText ->
                if (amountText != null) {
                    // The button reads as the deposit label, a space, the amount after
                    // formatAmountString, two spaces, then the token symbol.
                    primaryActionButton.text =
                        "${getString(R.string.deposit_primary_action_button)} ${amountText.formatAmountString()}  $token"
                }
            }
            viewModel.cdpState.observe(this@KavaDepositActivity) { cdp ->
                if (cdp != null) {
                    // The emitted cdp only acts as a trigger; the screen is redrawn from
                    // depositParams. That also resets both state fields to the intent values and
                    // clears textAmount.
                    bindDepositInfo()
                }
            }
            viewModel.loadingState.observe(this@KavaDepositActivity) { loading ->
                if (loading != null) {
                    // A true value goes to hideLoading, which shows the progress bar and dims the
                    // input and button. A false value goes to showLoading, which hides the bar and
                    // enables them again.
                    if (loading) {
                        hideLoading()
                    } else showLoading()
                }
            }
            viewModel.depositAmounts.observe(this@KavaDepositActivity) { amounts ->
                if (amounts != null) {
                    val rawValue = amounts.fieldValue
                    val delta = depositParams.addToDepositValue(rawValue)
                    val maxDebt = depositParams.computeMaxDebt(delta)
                    // The field value is added to the CDP's deposit through addToDepositValue, and
                    // that result feeds both computeMaxDebt and computeLiquidationPrice. A ratio
                    // that is not finite becomes zero, so formatPercent and getRiskLabel always
                    // get a finite number.
                    val safeRatio = maxDebt.takeIf { it.isFiniteNumber() }?.normalize() ?: zero
                    val riskLabel = getRiskLabel(safeRatio)
                    val liquidationPrice =
                        depositParams.computeLiquidationPrice(delta).formatOrDefault()
                    setLiquidationValue(liquidationPrice)
                    // Unlike the first draw in bindDepositInfo, which shows the status in
                    // parentheses, the subtitle here reads as the percent, a space and the risk
                    // label.
                    setCollateralValue(safeRatio, "${formatPercent(safeRatio)} $riskLabel")
                    // The two setters above only replace the state fields; these lines push the
                    // new configs into the views.
                    binding.collateralizationView.setSubtitleText(TextSource.ConfigContent(collateralState))
                    binding.liquidaitonPriceView.setSubtitleText(TextSource.ConfigContent(liquidationState))
                }
            }
            viewModel.collateralValueText.observe(this@KavaDepositActivity) {
                if (it != null) {
                    // textAmount shows the view model's collateral value text and is cleared again
                    // whenever bindDepositInfo runs.
                    textAmount.bindState(TextSource.DefaultText(it))
                }
            }

            viewModel.buttonState.observe(this@KavaDepositActivity) { bState ->
                if (bState != null) {
                    // Multiple enables the button and Single dims it; any other Selection value
                    // leaves the button as it is.
                    if (bState is Selection.Multiple) {
                        primaryActionButton.enableView()
                    } else if (bState is Selection.Single) {
                        primaryActionButton.setDisabledAlpha()
                    }
                }
            }
        }
    }

    private fun showErrorCode(errorCode: Int) {
        with(binding.genericErrorView) {
            showView()
            // The retry action reloads the wallet balance with the same depositParams, as the
            // no-network view does.
            setConfig(StatusState.Error(getErrorMessageRes(errorCode)) {
                viewModel.loadWalletBalance(depositParams)
            })
        }
    }

    private fun showRetryState() {
        val progressView = binding.genericErrorView
        val progressInput = binding.inputValue
        // The keyboard is closed before the no-network view is shown with a retry that reloads the
        // balance.
        progressInput.hideKeyboard()
        progressView.showView()
        progressView.setConfig(StatusState.NoNetwork {
            viewModel.loadWalletBalance(depositParams)
        })
    }

    /**
     * Shows the progress bar, dims the input and the button, and hides any error view.
     */
    private fun hideLoading() {
        with(binding) {
            progressBar.showView()
            inputValue.setDisabledAlpha()
            primaryActionButton.setDisabledAlpha()
            genericErrorView.hideView()
            // Back is disabled while loading and enabled again once the input is.
            setBackPressEnabled(false)
        }
    }

    /**
     * Does the reverse of hideLoading. It also hides the error view, so a finished load clears an
     * earlier error.
     */
    private fun showLoading() {
        with(binding) {
            progressBar.hideView()
            inputValue.enableView()
            primaryActionButton.enableView()
            genericErrorView.hideView()
            setBackPressEnabled(true)
        }
    }

    private fun bindDepositInfo() {
        with(binding) {
            // Collateralization
            val ratio = depositParams.ratio

            // The scaled ratio is used for both the percent text and the risk code in
            // setCollateralValue, so the text and its risk code always match.
            val ratioText = ratio.ratioValue.toScaledDecimal()
            val ratioLikeStatus = ratio.ratioStatus

            // The first text reads as the percent followed by the ratio status in parentheses.
            val collateralValueText = "${formatPercent(ratioText)} ($ratioLikeStatus)"
            setCollateralValue(ratioText, collateralValueText)
            // Built after setCollateralValue, so the pair's subtitle is the fresh collateralState
            // rather than null.
            val collateralItem = buildCollateralItem()
            collateralizationView.setTitleText(TextSource.ConfigContent(collateralItem.first))
            collateralizationView.setSubtitleText(TextSource.ConfigContent(collateralItem.second))
            textAmount.text = ""

            // Minimum Ratio
            minimumRatioView.setTitleText(TextSource.DefaultText(minimumRatioView.getStringRes(R.string.minimum_ratio)))
            // Uses 150 when marketParams or its liquidationRatioValue is null, then formats the
            // number with formatPercentFromString.
            minimumRatioView.setSubtitleText(
                TextSource.DefaultText(
                    formatPercentFromString(
                        (
                            marketParams?.liquidationRatioValue ?: 150
                            ).toString()
                    )
                )
            )

            // Liquidation Price
            setLiquidationValue(depositParams.liqPrice.formatOrDefault())
            // Built after setLiquidationValue, so the subtitle is the fresh liquidationState
            // rather than null.
            val liquidationItem = buildLiquidationItem()
            liquidaitonPriceView.setTitleText(TextSource.ConfigContent(liquidationItem.first))
            liquidaitonPriceView.setSubtitleText(TextSource.ConfigContent(liquidationItem.second))
        }
    }

    private fun setLiquidationValue(value: String) {
        liquidationState = ItemTextConfig(
            spannableTexts = createTextParts(value)
        )
    }

    private fun setCollateralValue(ratio: BigDecimal, valueText: String) {
        // The text parts carry the risk code computed from the same ratio that the text shows.
        collateralState = ItemTextConfig(
            spannableTexts = createTextParts(valueText, getRiskCode(ratio))
        )
    }

    private fun openConfirmation() {
        // The review screen gets values built at click time; later edits on this screen do not
        // change what was sent.
        ReviewTransactionDestination(buildPrimaryAction()).start(this)
    }

    private fun buildPrimaryAction(): ChainSigningData {
        // The header reuses the deposit button label. The token, CDP and summary sections come
        // from the builders below.
        return ChainSigningData(
            headerText = getString(R.string.deposit_primary_action_button),
            fromTokenData = buildTokenItem(),
            cdpData = buildHeaderModel(),
            subHeaderData = buildSummary(),
            fromScreen = 1020
        )
    }

    /**
     * Pairs the CDP owner with the collateral symbol for the review header.
     */
    private fun buildHeaderModel() =
        CdpData(depositParams.owner, depositParams.collateralDeposit.symbol)

    /**
     * The rate is the collateral's quote rate, while inputValue is the raw text from the field.
     */
    private fun buildTokenItem(): FromTokenData {
        val rate = depositParams.collateralDeposit.collateralTokenCurrencyRate
        // The quote rate is passed as text through toRoundedPlainString, and the logo is the same
        // drawable shown beside the input.
        return FromTokenData(
            tokenSymbol = depositParams.collateralDeposit.symbol,
            tokenQuantity = binding.inputValue.text,
            tokenCurrencyRate = rate.toRoundedPlainString(),
            tokenLogoResId = R.drawable.ic_bnb_24_dp
        )
    }

    private fun buildSummary(): GenericListItemData {
        val collateralItem = buildCollateralItem()
        val liquidationItem = buildLiquidationItem()
        // Row one is collateralization and row two is liquidation price. setupScreen calls
        // bindDepositInfo before the button is wired, so both subtitles are set by the time this
        // runs.
        return GenericListItemData(
            rowOneTextTitle = collateralItem.first,
            rowOneTextSubTitle = collateralItem.second,
            rowTwoTextTitle = liquidationItem.first,
            rowTwoTextSubTitle = liquidationItem.second
        )
    }

    private fun buildCollateralItem(): Pair<ItemTextConfig, ItemTextConfig?> {
        val title = ItemTextConfig(
            spannableTexts = createTextParts(getString(R.string.collateralization_ratio))
        )
        // Returns the fixed title paired with whatever collateralState holds at the moment.
        return title to collateralState
    }

    private fun buildLiquidationItem(): Pair<ItemTextConfig, ItemTextConfig?> {
        val title = ItemTextConfig(
            spannableTexts = createTextParts(getString(R.string.liquidation_price))
        )
        // Returns the fixed title paired with whatever liquidationState holds at the moment.
        return title to liquidationState
    }
}
