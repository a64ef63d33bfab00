/*
 * Drives a screen for withdrawing collateral from a CDP that arrives through the launch intent.
 * setupScreen inflates the binding, asks the view model to start and to load the wallet balance,
 * fills the rows from the stored CDP values, then reacts to view model streams. Typed amounts go
 * to onAmountChanged, and each withdrawDetails update recomputes the collateralization ratio and
 * liquidation price for the reduced deposit. collateralItem and liquidationItem hold the latest
 * row subtitles, so the review screen opened by the primary button shows whatever was computed
 * last.
 */
package com.rentenix.features.kava.presentation

import ui.base.BaseActivity
import com.rentenix.R
import app.cosmos.CdpDetails
import app.cosmos.CdpParams
import app.ui.binding.KavaWithdrawBinding
import app.genericlist.GenericListItemData
import java.math.BigDecimal
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.KavaWithdrawDestination
import app.navigation2.ReviewTransactionDestination
import app.network.Selection
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signing.CdpData
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.ui.state.StatusState
import app.wallet.util.getErrorMessageRes
import app.wallet.util.isFailure
import app.wallet.util.isNoInternetError
import app.wallet.util.zero
import app.wallet.util.bindState
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import util.formatAmountString
import app.wallet.util.formatPercent
import app.wallet.util.formatPercentFromString
import app.wallet.util.formatDecimal
import util.formatRate
import app.wallet.util.getRiskCode
import app.wallet.util.getRiskLabel
import app.wallet.util.getStringRes
import app.wallet.util.hide
import app.wallet.util.isFiniteNumber
import util.markInputError
import util.roundToScale
import app.wallet.util.setEnabledOrDisabled
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.show
import util.truncateRatio
import kava.viewmodel.KavaWithdrawViewModel

class KavaWithdrawActivity : BaseActivity() {

    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this activity.
     */
    private val viewModel by viewModel<KavaWithdrawViewModel>()

    /**
     * Latest collateralization subtitle, written by setCollateralValue from refreshContent or from
     * withdrawDetails updates. buildCollateralRow reads it for both this screen and the review
     * screen.
     */
    private var collateralItem: ItemTextConfig? = null

    private var liquidationItem: ItemTextConfig? = null

    /**
     * Assigned in initBinding, which setupScreen calls before anything touches the views.
     */
    lateinit var binding: KavaWithdrawBinding

    /**
     * Read from the intent on first access and then reused for every calculation and row on this
     * screen.
     */
    private val kava: CdpDetails by lazy {
        KavaWithdrawDestination.factory.fromIntent(intent).cdp
    }

    /**
     * Holds "0" until refreshContent writes collateralWithdrawValue into it. The max button reads
     * it at click time, so later refreshes are picked up.
     */
    private var maxAvailableText: String = "0"

    /**
     * May be null. refreshContent then shows a minimum ratio of 150.
     */
    private val withdrawalConfig: CdpParams? by lazy {
        KavaWithdrawDestination.factory.fromIntent(intent).cdpParams
    }

    override fun getLayoutId(): Int = R.layout.activity_kava_withdraw

    /**
     * The order matters: refreshContent runs before the secondary helper text is built, so the
     * "max" hint shows the CDP value instead of the initial "0".
     */
    override fun setupScreen() {
        initBinding()
        setupToolbarRes(R.string.title_withdraw_activity)
        val assetName = kava.collateralWithdraw.symbol
        startFetching()
        refreshContent()
        with(binding) {
            symbolImage.setImageFromState(Logo.DrawableResLogo(R.drawable.ic_bnb_24_dp))
            textSymbol.bindState(TextSource.DefaultText(assetName))
            inputValue.apply {
                setHint(inputValue.getStringRes(R.string.hint_text_qty))
                setHelperTextType(createText(inputValue.getStringRes(R.string.helper_text_qty)))
                setSecondaryHelperTextType(
                    createText(getString(R.string.max_colon_append, maxAvailableText), textSize = 1)
                )
                showClearIcon { clearText() }
                // Every edit is sent to the view model together with the CDP, and results come
                // back through the observers below.
                setTextChangeListener { viewModel.onAmountChanged(it, kava) }
            }
            setMaxView.setOnClick {
                inputValue.setTextAndFocus(maxAvailableText)
            }
            primaryActionButton.setOnClickListener {
                openConfirmation()
            }
            loadPosition()
            // A non-null validation code is mapped to a string resource and shown under the input.
            viewModel.validationCode.observe(this@KavaWithdrawActivity) {
                it?.let { code ->
                    inputValue.setErrorText(getString(getErrorMessageRes(code)))
                }
            }
            // Any failure code disables the button. A no-internet failure marks the input and
            // shows the no-network state, and other failures show a retry view. Both retry through
            // loadPosition. A code that is not a failure re-enables the button.
            viewModel.errorCode.observe(this@KavaWithdrawActivity) { errorCode ->
                errorCode?.let {
                    val isFailure = it.isFailure()
                    primaryActionButton.setEnabledOrDisabled(!isFailure)
                    if (isFailure) {
                        if (it.isNoInternetError()) {
                            showInputError()
                        } else {
                            showRetryError(getErrorMessageRes(it))
                        }
                    }
                }
            }
            // Builds a label such as the withdraw text, the formatted amount, two spaces, then the
            // symbol.
            viewModel.amountText.observe(this@KavaWithdrawActivity) {
                it?.let { amount ->
                    val withdrawText =
                        getString(R.string.withdraw_primary_action_button) +
                                " " +
                                formatAmountString(amount) +
                                "  " +
                                assetName
                    primaryActionButton.setText(withdrawText)
                }
            }
            // Any non-null CDP update triggers refreshContent, which rebuilds the rows, clears
            // textAmount and overwrites both stored subtitle fields.
            viewModel.updatedCdp.observe(this@KavaWithdrawActivity) {
                it?.let {
                    refreshContent()
                }
            }
            viewModel.loading.observe(this@KavaWithdrawActivity) {
                it?.let { loading ->
                    // A true flag goes to showLoading, which shows the progress bar and locks
                    // input, the button and back press; false goes to hideLoading, which unlocks
                    // them.
                    if (loading) showLoading() else hideLoading()
                }
            }
            viewModel.withdrawDetails.observe(this@KavaWithdrawActivity) { details ->
                details?.fieldValue?.let {
                    // The withdrawal amount is negated (2 becomes -2) before it is passed to
                    // addToDepositValue. The result is the position used for the new ratio and
                    // liquidation price.
                    val costPosition = kava.addToDepositValue(it.negate())
                    // A non-finite result is replaced by zero before rounding, so the risk label
                    // and percent always get a finite number.
                    val riskPercent = kava.computeMaxDebt(costPosition).takeIf { it.isFiniteNumber() }?.roundToScale()
                        ?: zero
                    // The label comes from the rounded percent. The collateral subtitle becomes
                    // "<percent> <label>", styled by the risk code in setCollateralValue.
                    val risks = riskPercent.getRiskLabel()
                    val liquidationPrice = kava.computeLiquidationPrice(costPosition).formatDecimal()
                    setLiquidationValue(liquidationPrice)
                    setCollateralValue(riskPercent, "${riskPercent.formatPercent()} $risks")
                    // The fields were just rewritten, so the views and any later review screen
                    // share the same values.
                    collateralizationView.setSubtitleText(TextSource.ConfigContent(collateralItem))
                    liquidaitonPriceView.setSubtitleText(TextSource.ConfigContent(liquidationItem))
                }
            }
            viewModel.usdValue.observe(this@KavaWithdrawActivity) { value ->
                value?.let {
                    textAmount.bindState(TextSource.DefaultText(it))
                }
            }
            // A Multiple selection enables the button and a Single selection dims it. Other values
            // leave it unchanged.
            viewModel.status.observe(this@KavaWithdrawActivity) {
                primaryActionButton.run {
                    when (it) {
                        is Selection.Multiple -> enableView()
                        is Selection.Single -> setDisabledAlpha()
                    }
                }
            }
        }
    }

    private fun initBinding() {
        binding = KavaWithdrawBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Identifies the position for signing by the CDP owner and the collateral symbol.
     */
    private fun buildAssetInfo() =
            CdpData(
                collateralId = kava.owner,
                collateralDenom = kava.collateralWithdraw.symbol
            )

    /**
     * Assembles everything the review screen needs: the header, the asset row with the typed
     * quantity, the CDP identity and the two health rows.
     */
    private fun buildWithdrawAction(): ChainSigningData {
        val headerText = getString(R.string.withdraw)
        val fromTokenData = buildAssetRow()
        val cdpData = buildAssetInfo()
        val subHeaderData = buildHealthState()
        return ChainSigningData(
            headerText = headerText,
            subHeaderData = subHeaderData,
            fromTokenData = fromTokenData,
            cdpData = cdpData,
            fromScreen = 1021
        )
    }

    /**
     * Pairs a fixed title with the current collateralItem. The subtitle is null only if no value
     * has been set yet.
     */
    private fun buildCollateralRow(): Pair<ItemTextConfig, ItemTextConfig?> {
        val title = ItemTextConfig(
            spannableTexts = createTextParts(getString(R.string.collateralization_ratio))
        )
        val collateralizationRatio = collateralItem
        return Pair(title, collateralizationRatio)
    }

    /**
     * The quantity is the raw input text at click time. It is not the validated amount from the
     * view model.
     */
    private fun buildAssetRow() = FromTokenData(
        tokenSymbol = kava.collateralWithdraw.symbol,
        tokenQuantity = binding.inputValue.text,
        tokenCurrencyRate = kava.collateralWithdraw.collateralTokenCurrencyRate.formatRate(),
        tokenLogoResId = R.drawable.ic_bnb_24_dp
    )

    /**
     * Same shape as buildCollateralRow, using the latest liquidationItem as the subtitle.
     */
    private fun buildLiquidationRow(): Pair<ItemTextConfig, ItemTextConfig?> {
        val title = ItemTextConfig(
            spannableTexts = createTextParts(getString(R.string.liquidation_price))
        )
        val liquidationPrice: ItemTextConfig? = liquidationItem
        return Pair(title, liquidationPrice)
    }

    /**
     * Row one is the collateralization ratio and row two the liquidation price, both taken from
     * the stored fields.
     */
    private fun buildHealthState(): GenericListItemData {
        val collateralRow = buildCollateralRow()
        val liquidationRow = buildLiquidationRow()
        return GenericListItemData(
            rowOneTextTitle = collateralRow.first,
            rowOneTextSubTitle = collateralRow.second,
            rowTwoTextTitle = liquidationRow.first,
            rowTwoTextSubTitle = liquidationRow.second
        )
    }

    /**
     * Also serves as the retry action for both error views.
     */
    private fun loadPosition() {
        viewModel.fetchWalletBalance(kava)
    }

    /**
     * Reverses showLoading: it hides the progress bar and error view and re-enables the input, the
     * button and back press.
     */
    private fun hideLoading() {
        binding.apply {
            progressBar.hide()
            inputValue.enableView()
            primaryActionButton.enableView()
            genericErrorView.hide()
            setBackPressEnabled(enabled = true)
        }
    }

    private fun openConfirmation() {
        ReviewTransactionDestination(buildWithdrawAction()).start(this)
    }

    private fun startFetching() {
        viewModel.onTransactionInitiated()
    }

    /**
     * The numeric value picks the risk code used to style the text. The subtitle string is the
     * text that gets shown.
     */
    private fun setCollateralValue(risks: BigDecimal, subtitle: String) {
        collateralItem = ItemTextConfig(
            spannableTexts = createTextParts(
                subtitle,
                risks.getRiskCode()
            )
        )
    }

    private fun setLiquidationValue(subtitle: String) {
        liquidationItem = ItemTextConfig(
            spannableTexts = createTextParts(subtitle)
        )
    }

    /**
     * Resets the screen to the CDP's stored values and discards any preview built from a typed
     * amount. The ratio is truncated, and its status appears in parentheses after the percent.
     */
    private fun refreshContent() {
        maxAvailableText = kava.collateralWithdrawValue.toString()
        binding.apply {
            collateralizationView.also {
                val risk = kava.ratio
                val collateralRatioValue = risk.ratioValue.truncateRatio()
                val riskType = risk.ratioStatus
                setCollateralValue(collateralRatioValue, "${collateralRatioValue.formatPercent()} ($riskType)")
                val rowData = buildCollateralRow()
                it.setTitleText(TextSource.ConfigContent(rowData.first))
                it.setSubtitleText(TextSource.ConfigContent(rowData.second))
            }
            // Clears the converted amount text so it no longer shows a value from an earlier
            // input.
            textAmount.setText("")
            minimumRatioView.also {
                // The configured liquidation ratio is shown as the minimum, for example 150
                // becomes a percent string through formatPercentFromString.
                val ratio = withdrawalConfig?.liquidationRatioValue ?: 150
                val minimumRatioTitle = it.getStringRes(R.string.minimum_ratio)
                it.setTitleText(TextSource.DefaultText(minimumRatioTitle))
                it.setSubtitleText(TextSource.DefaultText(ratio.toString().formatPercentFromString()))
            }
            liquidaitonPriceView.also {
                // Uses the CDP's stored liquidation price, not a value recomputed for a typed
                // amount.
                val price = kava.liqPrice.formatDecimal()
                setLiquidationValue(price)
                val rowData = buildLiquidationRow()
                it.setTitleText(TextSource.ConfigContent(rowData.first))
                it.setSubtitleText(TextSource.ConfigContent(rowData.second))
            }
        }
    }

    /**
     * Shows a generic error with the given message. Its action reloads the position.
     */
    private fun showRetryError(errorRes: Int) {
        binding.genericErrorView.apply {
            show()
            setConfig(
                StatusState.Error(errorRes) {
                    loadPosition()
                }
            )
        }
    }

    /**
     * Highlights the input as invalid and shows a no-network state whose action reloads the
     * position.
     */
    private fun showInputError() {
        binding.apply {
            inputValue.markInputError()
            genericErrorView.apply {
                show()
                setConfig(
                    StatusState.NoNetwork {
                        loadPosition()
                    }
                )
            }
        }
    }

    /**
     * Dims the input and button, hides any error view and blocks back press while work is in
     * progress.
     */
    private fun showLoading() {
        binding.apply {
            progressBar.show()
            inputValue.setDisabledAlpha()
            primaryActionButton.setDisabledAlpha()
            genericErrorView.hide()
            setBackPressEnabled(false)
        }
    }
}
