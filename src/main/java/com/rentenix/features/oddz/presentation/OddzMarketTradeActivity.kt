/*
 * Runs the screen for buying an option on one asset and turns a chosen quantity into a signing
 * request for review. Trade data is read once from the launching intent and fills the toolbar, the
 * header and the starting quantity. Every quantity edit disables Continue and sends the text and
 * the minimum to the view model. The view model answers through observed streams: validation
 * errors, a settings outcome that can request premium details, and a premium result that fills the
 * price and profit/loss views and wires Continue. Continue builds ChainSigningData and opens the
 * review destination.
 */
package com.rentenix.features.oddz.presentation

import android.widget.TextView
import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.OddzMarketTradeBinding
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import app.wallet.util.applyEnabledState
import app.wallet.util.one
import app.wallet.util.bindState
import app.wallet.util.bindText
import app.wallet.util.capitalizeFirst
import app.wallet.util.coerceAtLeastZero
import extensions.createIconLabelText
import app.wallet.util.textFromRes as createLabelText
import extensions.createLinkText
import util.createErrorText as createNegativeText
import util.createHighlightText as createPositiveText
import extensions.createSubText
import app.wallet.util.createTextParts as createTextList
import extensions.createValueText
import app.wallet.util.setDisabledAlpha
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatCurrencyString
import app.wallet.util.formatPercentFromString
import app.wallet.util.toRoundedPlainString as formatQuantity
import app.wallet.util.getColorByKey
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.intOrZero
import app.wallet.util.isFailure
import app.wallet.util.localizeLabel
import app.wallet.util.parseOrZero
import app.wallet.util.selectValue
import app.wallet.util.applyEnabledState as setClickEnabled
import app.wallet.util.setDrawableResource
import app.wallet.util.setGoneIf
import app.wallet.util.setOnClick
import app.wallet.util.setSafeClickListener
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showToast
import app.wallet.util.showToastResId
import app.wallet.util.showView
import validator.shortenAddress
import app.genericlist.GenericListItemData
import app.common.listitem.Logo as ItemLogo
import app.common.listitem.ItemLogoConfig
import app.common.listitem.ItemTextConfig
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.navigation2.BuyCryptoDestination
import app.navigation2.OddzMarketTradeIntent
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import oddz.data.OptionTradeData
import oddz.data.OptionTradeResponse
import app.velnemex.OddzSettingsNavigator as MarketDataModel
import app.velnemex.OddzMarketTradeViewModel
import app.velnemex.SettingsOutcome
import app.velnemex.toOptionCode as getColorResForType
import app.velnemex.getOptionTypeLabel as getLabelResForType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.OddzData

/**
 * These three private extensions only rename GenericListItemView setters (setPrimaryImage,
 * setSummaryText, setSubtitleText) so the calls below read by role; they add no behaviour of their
 * own.
 */
private fun GenericListItemView.setLogo(logo: ItemLogo?) = setPrimaryImage(logo)

private fun GenericListItemView.setDescriptionText(text: TextSource?) = setSummaryText(text)

private fun GenericListItemView.setSecondaryText(text: TextSource?) = setSubtitleText(text)

/**
 * Nearly all state lives in the view model and the bound views; the activity itself keeps only the
 * binding and the lazily read intent data.
 */
class OddzMarketTradeActivity : BaseActivity() {

    // Assigned only in inflateBinding; reading it before setupScreen has run throws
    // UninitializedPropertyAccessException, since it is lateinit.
    lateinit var binding: OddzMarketTradeBinding

    // Supplied through Koin's viewModel delegate, so it is tied to this activity and created on
    // first access.
    private val tradeViewModel: OddzMarketTradeViewModel by viewModel()

    // Parsed from the intent on first access, so it must not be touched before the activity has
    // its intent.
    private val tradeArgs: OddzMarketTradeIntent by lazy {
        OddzMarketTradeIntent.fromIntent(intent)
    }

    // Every field of the trade (symbols, wallet, expiration, minimum quantity) comes from here;
    // setupBuyTokenLink reaches the same object through tradeArgs.optionTradeData.
    private val tradeData: OptionTradeData by lazy {
        tradeArgs.optionTradeData
    }

    // The binding must be inflated first because each later step writes to it; setupQuantityField
    // sets the starting quantity, which fires the text listener and so starts the first
    // validation.
    override fun setupScreen() {
        inflateBinding()
        setupToolbar()
        setupQuantityField()
        observeViewModel()
    }

    // The content view itself comes from the binding in inflateBinding.
    override fun getLayoutId(): Int = R.layout.activity_oddz_market_trade

    private fun inflateBinding() {
        val rootBinding = OddzMarketTradeBinding.inflate(layoutInflater)
        binding = rootBinding
        setContentView(rootBinding.root)
    }

    private fun setupToolbar() {
        binding.toolbarContainer.iconBack.setOnClick { onBackPressed() }

        // The title joins the symbol and the localized option label, e.g. symbol "ABC" and a call
        // type give "ABC - " plus the call label; the subtitle uses the wallet name, or the
        // shortened address when the name is empty.
        tradeData.let { data ->
            binding.toolbarContainer.title.bindText(
                "${data.assetTokenSymbol} - ${localizeLabel(getLabelResForType(data.optionType))}"
            )
            binding.toolbarContainer.subTitle.bindText(
                data.selectedWallet.walletName.ifEmpty { shortenAddress(data.selectedWallet.displayAddress) }
            )
        }

        // The manage icon on the right of the toolbar opens the settings flow through
        // MarketDataModel.
        binding.toolbarContainer.secondaryLogo.apply {
            setDrawableResource(R.drawable.ic_manage_black)
            setOnClick {
                MarketDataModel().start(this@OddzMarketTradeActivity)
            }
        }
    }

    private fun setupQuantityField() {
        binding.headerView.apply {
            // The fallback letter is the first character of the symbol, so "ABC" gives "A" and an
            // empty symbol gives an empty string.
            setLogo(
                ItemLogo.DefaultLogo(
                    ItemLogoConfig(
                        tradeData.assetTokenSymbol.take(1),
                        imageUrl = tradeData.assetTokenLogoUrl
                    )
                )
            )
            setTitleText(createValueText(tradeData.assetTokenSymbol, fontStyle = 2))
            setValueText(createSubText(getOptionLabel(tradeData.optionType), fontStyle = 0))

            // The description is two coloured spans: the "expiry by" string followed by a space,
            // then the expiration title.
            setDescriptionText(
                TextSource.CustomText(
                    true,
                    0,
                    spannableTexts = listOf(
                        SpannableText(getStringRes(R.string.expiry_by), color = "222", addSpaceAfter = true),
                        SpannableText(tradeData.expiration.title, color = "111")
                    )
                )
            )
        }

        binding.inputValue.apply {
            setHelperTextType(createIconLabelText(R.string.helper_text_qty_caps, fontStyle = 0))
            setHint(getStringRes(R.string.hint_text_qty))
            // Continue is disabled on every edit before validation is requested; it is enabled
            // again only when the validationError observer receives a result that is not a
            // failure.
            setTextChangeListener {
                setContinueEnabled(enabled = false)
                submitPurchase()
            }
            // Starting at the minimum quantity means that the initial set triggers the listener,
            // so validation runs once without any user input.
            setTextAndFocus(tradeData.minOptionQtyToBuy.toString())
        }
    }

    // The check ignores case, so "call", "CALL" or "Call_x" pick the call label, and any other
    // value, including an empty string, picks the put label.
    private fun getOptionLabel(optionType: String): String {
        return selectValue(
            optionType.startsWith("call", true),
            getString(R.string.call_option),
            getString(R.string.put_option)
        )
    }

    // Visibility ends as set on the last line: the link shows only when show is true and the
    // wallet chain supportsFiatRamp, and a tap opens the buy-crypto destination.
    private fun setupBuyTokenLink(show: Boolean) {
        binding.errorSection.errorViewLink.apply {
            setVisibleOrGone(aBoolean = tradeArgs.optionTradeData.selectedWallet.chain.supportsFiatRamp())
            bindState(
                createLinkText(
                    getString(R.string.btn_label_buy_token_name, tradeData.premiumTokenSymbol),
                    textAlignment = 4
                )
            )
            setOnClick { BuyCryptoDestination().start(this@OddzMarketTradeActivity) }
            setVisibleOrGone(show && tradeArgs.optionTradeData.selectedWallet.chain.supportsFiatRamp())
        }
    }

    private fun observeViewModel() {
        tradeViewModel.apply {
            // The chain is passed before the observers are attached, so that chainId can supply
            // the subtitle logo resource for this chain.
            updateChainId(tradeData.selectedWallet.chain)

            // A null resource leaves the current subtitle logo unchanged.
            chainId.observe(this@OddzMarketTradeActivity) { logo ->
                logo?.run {
                    binding.toolbarContainer.subTitleLogo.setDrawableResource(this)
                }
            }
            // Idle shows the loading state, Success binds the response, and both error forms end
            // loading and show a toast; any other state leaves the screen as it was.
            movePremiumDetails.observe(this@OddzMarketTradeActivity) {
                it?.run {
                    when (this) {
                        is OperationResult.Idle -> {
                            setLoading(true)
                        }
                        is OperationResult.Success -> {
                            setLoading(false)
                            bindTradeDetails(data)

                        }
                        is OperationResult.ErrorCode -> {
                            setLoading(false)
                            showToast(getErrorMessageRes(errorCode))
                        }
                        is OperationResult.ErrorCodeMessage -> {
                            setLoading(false)
                            showToast(errorMessage)
                        }
                        else -> Unit
                    }
                }
            }

            // The balance text is built from the bal_colon_append resource with the received
            // value, then a space and the premium token symbol.
            feeTokenQuantityText.observe(this@OddzMarketTradeActivity) {
                it?.run {
                    binding.premiumPayView.setValueText(
                        createSubText(
                            getString(R.string.bal_colon_append, this) + " " + tradeData.premiumTokenSymbol
                        )
                    )
                }
            }

            // Accepted shows the minimum-quantity error and hides the buy link; Rejected clears
            // the error and requests premium details, which is the only place checkTradeOptions is
            // called, so details load only after a Rejected outcome.
            settingsOutcome.observe(this@OddzMarketTradeActivity) { outcome ->
                outcome?.run {
                    if (outcome == SettingsOutcome.Accepted) {
                        showError(
                            message = getString(R.string.error_minimum_qty, tradeData.minOptionQtyToBuy),
                        )

                        setupBuyTokenLink(false)
                    } else if (outcome == SettingsOutcome.Rejected) {
                        hideError()
                        checkTradeOptions()
                    }
                }
            }
            // The code's isFailure decides both the Continue state and whether an error is shown;
            // the buy-token link is offered only when the code equals 2502. A non-failure code
            // enables Continue but does not hide an error that is already shown.
            validationError.observe(this@OddzMarketTradeActivity) { errorCode ->
                errorCode?.run {
                    val hasError = isFailure()
                    setContinueEnabled(enabled = !hasError)

                    if (hasError) {
                        showError(
                            message = getString(getErrorMessageRes(errorCode)),
                        )

                        setupBuyTokenLink(errorCode == 2502)
                    }
                }
            }
        }
    }

    // All request values come from the intent data except quantity, which is the raw text of the
    // input field at the moment of the call, passed unparsed.
    private fun checkTradeOptions() {
        with(tradeData) {
            tradeViewModel.loadMovePremiumDetails(
                walletAddress = selectedWallet.displayAddress,
                contractAddress = assetTokenContractAddress,
                chainId = expiration.expiryInDays,
                optionType = optionType,
                chain = selectedWallet.chain.networkName,
                moveType = move.name,
                quantity = binding.inputValue.text
            )
        }
    }

    // While loading, the +/- buttons are disabled, the three price rows show their own loading
    // state, and the shimmer takes the place of the premium group; the shimmer animation is
    // stopped when loading ends, not just hidden.
    private fun setLoading(isLoading: Boolean) {
        binding.apply {
            actionMinus.setClickEnabled(!isLoading)
            actionPlus.setClickEnabled(!isLoading)

            strikePriceView.setLoading(isLoading)
            breakevenView.setLoading(isLoading)
            currentPriceView.setLoading(isLoading)

            premiumDetailsGroup.setGoneIf(isLoading)

            premiumDetailsShimmer.root.run {
                setVisibleOrGone(isLoading)
                if (isLoading) startShimmer() else stopShimmer()
            }
        }
    }

    // The local assetTokenSymbol holds the response's feeTokenSymbol, so premium, profit and loss
    // are all labelled with the fee token, not the traded asset.
    private fun bindTradeDetails(optionTradeDetails: OptionTradeResponse) {
        optionTradeDetails.apply {
            val assetTokenSymbol = feeTokenSymbol
            val premiumYouPay = optionPremium
            val strikePrice = strikePrice
            val expiration = tradeData.expiration
            val oddzFee = transactionFee
            val oddzFeePercentage = transactionFeePercentage

            binding.apply {

                currentPriceView.apply {
                    setTitleText(
                        createIconLabelText(
                            R.string.current_price,
                            fontStyle = 0,
                            logo = ItemLogo.DrawableResLogo(R.drawable.ic_current_price)
                        )
                    )
                    setValueText(createValueText(currentPrice.formatCurrencyString()))
                }

                strikePriceView.apply {
                    setTitleText(
                        createIconLabelText(
                            R.string.strike_price,
                            fontStyle = 0,
                            logo = ItemLogo.DrawableResLogo(R.drawable.ic_strike_price)
                        )
                    )
                    setValueText(createValueText(strikePrice.formatCurrencyString()))
                }
                breakevenView.apply {
                    setTitleText(
                        createIconLabelText(
                            R.string.breakeven,
                            fontStyle = 0,
                            logo = ItemLogo.DrawableResLogo(R.drawable.ic_breakeven)
                        )
                    )
                    setValueText(createValueText(breakEven.formatCurrencyString()))
                }

                premiumPayView.apply {
                    setTitleText(createLabelText(R.string.premium_you_pay))
                    setSecondaryText(
                        TextSource.PrimaryColorSpan(premiumYouPay, assetTokenSymbol, true)
                    )
                }
                profitView.apply {
                    setTitleText(createLabelText(R.string.max_profit))
                    // Profit and loss are the raw response strings with the symbol appended, e.g.
                    // maxProfit "3.2" and symbol "X" give "3.2 X".
                    setSecondaryText(createPositiveText("$maxProfit $assetTokenSymbol"))
                }

                lossView.apply {
                    setTitleText(createLabelText(R.string.max_loss))
                    setSecondaryText(createNegativeText("$maxLoss $assetTokenSymbol "))
                }
                // The +/- buttons get their click handlers only here, once premium details have
                // loaded successfully.
                actionMinus.setOnClick { decreaseQuantity() }
                actionPlus.setOnClick { increaseQuantity() }

                // Values from this response are captured for the click, but the quantity is read
                // from the input only when Continue is tapped. Tracking gets expiryInDays through
                // intOrZero as a string, while the request gets the raw nullable value.
                actionContinue.setSafeClickListener {
                    val optionType = tradeData.optionType
                    val expiryInDays = expiration.expiryInDays
                    tradeViewModel.trackMarketTrade(
                        tradeData.selectedWallet,
                        optionType,
                        expiryInDays.intOrZero().toString(),
                        strikePrice
                    )
                    startTrade(
                        fromTokenImageUrl = tradeData.assetTokenLogoUrl.orEmpty(),
                        fromTokenSymbol = tradeData.assetTokenSymbol,
                        fromTokenContractAddress = tradeData.assetTokenContractAddress,
                        optionType = optionType,
                        expiryDate = expiration.expiryDate,
                        oddzFee = oddzFee,
                        optionPremium = premiumYouPay,
                        strikePrice = strikePrice,
                        feeTokenContractAddress = feeToken.contractAddress,
                        feeTokenSymbol = assetTokenSymbol,
                        tradeQuantity = inputValue.text,
                        expiration = expiryInDays,
                        oddzFeePercentage = oddzFeePercentage,
                    )
                }
            }
        }
    }

    // Parses the current text, subtracts one and passes the result through coerceAtLeastZero, e.g.
    // "3" becomes 2; writing the new text fires the text listener, so the quantity is validated
    // again.
    private fun decreaseQuantity() {
        binding.actionMinus.run {
            highlightSelected(this, binding.actionPlus)
            val updatedText = (binding.inputValue.text.parseOrZero() - one).coerceAtLeastZero()
            binding.inputValue.setTextAndFocus(updatedText.formatQuantity())
        }
    }

    // Same as decreaseQuantity but adds one, with no upper bound here; e.g. "3" becomes 4.
    private fun increaseQuantity() {
        binding.actionPlus.run {
            highlightSelected(this, binding.actionMinus)
            val updatedText = binding.inputValue.text.parseOrZero() + one
            binding.inputValue.setTextAndFocus(updatedText.formatQuantity())
        }
    }

    // Gives the tapped button the accent outline and the "111" text colour, and resets the other
    // button to the secondary outline and the "222" colour, so only one of the pair looks
    // selected.
    private fun highlightSelected(
        selected: TextView,
        counterpart: TextView,
    ) {
        selected.apply {
            setBackgroundResource(R.drawable.bg_outline_round_solid_light_rect_accent)
            setTextColor(getColorByKey("111"))
        }

        counterpart.apply {
            setBackgroundResource(R.drawable.bg_outline_round_rect_secondary)
            setTextColor(getColorByKey("222"))
        }
    }

    // Only sends the raw text and the minimum; the outcome comes back asynchronously through
    // validationError and settingsOutcome, not as a return value.
    private fun submitPurchase() {
        tradeViewModel.updateOptionQuantityState(
            binding.inputValue.text,
            tradeData.minOptionQtyToBuy
        )
    }

    // Forwards every argument unchanged to buildTradeRequest and starts the review destination
    // from this activity.
    private fun startTrade(
        fromTokenImageUrl: String,
        fromTokenSymbol: String,
        fromTokenContractAddress: String,
        optionType: String,
        expiryDate: String,
        oddzFee: String,
        optionPremium: String,
        strikePrice: String,
        feeTokenContractAddress: String,
        feeTokenSymbol: String,
        tradeQuantity: String,
        expiration: Int?,
        oddzFeePercentage: String,
    ) {
        ReviewTransactionDestination(
            chainSigningData = buildTradeRequest(
                fromTokenImageUrl = fromTokenImageUrl,
                fromTokenSymbol = fromTokenSymbol,
                fromTokenContractAddress = fromTokenContractAddress,
                optionType = optionType,
                expiryDate = expiryDate,
                oddzFee = oddzFee,
                optionPremium = optionPremium,
                strikePrice = strikePrice,
                feeTokenContractAddress = feeTokenContractAddress,
                feeTokenSymbol = feeTokenSymbol,
                tradeQuantity = tradeQuantity,
                expiration = expiration,
                oddzFeePercentage = oddzFeePercentage,
            )
        ).start(this)
    }

    // Splits the trade into the header, the order summary, the from-token data and the OddzData
    // payload; fromScreen and spenderAddress are fixed literals written here, not taken from the
    // response or the intent.
    private fun buildTradeRequest(
        fromTokenImageUrl: String,
        fromTokenSymbol: String,
        fromTokenContractAddress: String,
        optionType: String,
        expiryDate: String,
        oddzFee: String,
        optionPremium: String,
        strikePrice: String,
        feeTokenContractAddress: String,
        feeTokenSymbol: String,
        tradeQuantity: String,
        expiration: Int?,
        oddzFeePercentage: String,
    ): ChainSigningData {
        return ChainSigningData(
            headerText = getString(R.string.buy_options),
            subHeaderData = buildOrderSummary(
                optionType = optionType,
                expiryDate = expiryDate,
                optionPremium = optionPremium,
                oddzFee = oddzFee,
                feeTokenSymbol = feeTokenSymbol,
                oddzFeePercentage = oddzFeePercentage,
            ),
            fromTokenData = FromTokenData(
                tokenLogo = fromTokenImageUrl,
                tokenSymbol = fromTokenSymbol,
                tokenAddress = fromTokenContractAddress,
            ),
            fromScreen = 1035,
            oddzData = OddzData(
                expiration = expiration,
                strikePrice = strikePrice,
                feeTokenContractAddress = feeTokenContractAddress,
                feeTokenSymbol = feeTokenSymbol,
                tradeQuantity = tradeQuantity,
                optionPremium = optionPremium,
                optionType = optionType,
                spenderAddress = "0xcc57e143deE113B2d22f4b520BDFd2710E2B5C7E"
            )
        )
    }

    // Builds four label/value rows, numbered 1 to 4: type, expiry, total premium and fee. Start
    // holds the label and end the value, and values that carry an amount get the fee token symbol
    // appended.
    private fun buildOrderSummary(
        optionType: String,
        expiryDate: String,
        optionPremium: String,
        oddzFee: String,
        feeTokenSymbol: String,
        oddzFeePercentage: String
    ): GenericListItemData {
        val typeLabel = ItemTextConfig(
            text = createTextList(getString(R.string.type_without_colon)),
        )

        // The type value is capitalized for display, e.g. "call" becomes "Call", and coloured
        // through getColorResForType on the raw type string.
        val typeValue = ItemTextConfig(
            text = createTextList(optionType.capitalizeFirst(), optionType.getColorResForType()),
            textStyle = 1
        )

        val expiryLabel = ItemTextConfig(
            text = createTextList(getString(R.string.expiry)),
        )
        val expiryValue = ItemTextConfig(
            text = createTextList(expiryDate, "222"),
        )
        val premiumLabel = ItemTextConfig(
            text = createTextList(getString(R.string.total_premium)),
        )
        val premiumValue = ItemTextConfig(
            text = createTextList("$optionPremium $feeTokenSymbol", "222"),
        )
        // The fee label puts the percentage, formatted by formatPercentFromString, into the
        // oddz_fee_percentage string.
        val feeLabel = ItemTextConfig(
            text = createTextList(
                getString(R.string.oddz_fee_percentage, oddzFeePercentage.formatPercentFromString())
            ),
        )
        val feeValue = ItemTextConfig(
            text = createTextList("$oddzFee $feeTokenSymbol", "222"),
        )

        return GenericListItemData(
            start1 = typeLabel,
            end1 = typeValue,
            start2 = expiryLabel,
            end2 = expiryValue,
            start3 = premiumLabel,
            end3 = premiumValue,
            start4 = feeLabel,
            end4 = feeValue,
        )
    }

    // This is the only place that sets Continue's enabled state; showError only changes its alpha.
    private fun setContinueEnabled(enabled: Boolean) {
        binding.actionContinue.applyEnabledState(enabled)
    }

    // Dims Continue and shows the error section with the message in negative styling; it does not
    // change the enabled flag itself, which the callers set.
    private fun showError(message: String) {
        binding.apply {
            actionContinue.setDisabledAlpha()

            errorSection.apply {
                root.showView()
                errorView.bindState(createNegativeText(message))
            }
        }
    }

    // Hides only the error section root. It is called only when the settings outcome is Rejected.
    private fun hideError() {
        binding.errorSection.root.hideView()
    }
}
