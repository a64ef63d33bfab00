/*
 * Shows a deposit or staking screen for one lending card taken from the launching intent, and
 * passes the typed amount on to the transaction review flow. setupScreen runs in a fixed order: it
 * inflates the binding, subscribes to the view model, reports the protocol's action, fills the
 * fixed card views and requests projections for an empty amount. Each text edit then recomputes
 * the dollar value, the "you receive" text, the projections and the range check. The view model's
 * LiveData drives the button's enabled state and the returns timeline. Pressing the button packs
 * the card and the current input into ChainSigningData and opens the review screen.
 */
package com.rentenix.features.evvitro.ui.earn

import analytics.Lending
import analytics.ProtocolType
import ui.base.BaseActivity
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.HelperEditText
import app.ui.binding.LendingDepositBinding
import duration.ui.DurationViewData
import app.earn2.LendingDepositViewModel
import earn.Timeline
import app.genericlist.GenericListItemData
import infosheet.InfoBottomSheet
import app.common.listitem.ItemTextConfig
import app.navigation2.LendingDepositIntent
import app.navigation2.ReviewTransactionDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signing.ChainSigningData
import app.signing.FromTokenData as CurrencyData
import app.signing.FromTokenData
import app.signing.LendingData
import app.common.listitem.SpannableText
import app.navigation2.ActivityDestination
import android.app.Activity
import com.rentenix.features.generic.presentation.customview.duration.DurationView
import app.wallet.util.zero
import app.wallet.util.one
import app.wallet.util.createHelperText
import app.wallet.util.createTexts
import app.wallet.util.setDisabledAlpha
import app.wallet.util.divideBy
import app.wallet.util.formatCurrencyAmount
import app.wallet.util.formatPercentFromString
import app.wallet.util.getDrawableCompat
import app.wallet.util.getStringRes
import app.wallet.util.getTypeLabel
import app.wallet.util.loadImageOrPlaceholder
import app.wallet.util.onViewClick
import app.wallet.util.orZero
import app.wallet.util.applyEnabledState
import app.wallet.util.setGoneIf
import app.wallet.util.setSafeClickListener
import app.wallet.util.setVisibleOrGone
import app.wallet.util.toDecimal
import app.wallet.util.toFormattedString
import app.wallet.util.toPowerOfTen
import app.wallet.util.toRoundedValue

class LendingDepositActivity : BaseActivity() {

    /**
     * Resolved through Koin; it supplies both the projections list and the out-of-range flag
     * observed in observeViewModel.
     */
    private val viewModel: LendingDepositViewModel by viewModel()

    /**
     * Assigned only in initBinding; as a lateinit property, any read before that call throws.
     */
    lateinit var binding: LendingDepositBinding
    /**
     * Parsed from the activity's intent on first access and then reused; lending, walletBalance
     * and protocolType all derive from it.
     */
    val lendingIntent: LendingDepositIntent by lazy {
        LendingDepositIntent.fromIntent(intent)
    }
    private val lending: Lending by lazy {
        lendingIntent.lending
    }

    /**
     * Shown in the secondary helper text, and it is the value the max button writes into the
     * input.
     */
    private val walletBalance: String by lazy {
        lendingIntent.lending.walletBalance
    }

    private val protocolType: ProtocolType by lazy {
        lending.protocolType
    }

    /**
     * Reads the input's current text from binding, so it works only after initBinding and captures
     * the amount at the moment it is called.
     */
    private fun buildCurrencyData(): CurrencyData = CurrencyData(
        icon = lending.depositTokenUrl,
        lending.ticker,
        binding.inputValue.text,
        quote = lending.quote.toString(),
        lending.contractAddress
    )

    /**
     * The card's portal goes into the contract address slot here, while lending.contractAddress
     * goes into the token data instead.
     */
    private fun buildLendingData(): LendingData = LendingData(
        ticker = lending.ticker,
        contractAddress = lending.portal,
        protocolType = protocolType,
        spenderAddress = lending.spenderAddress
    )

    /**
     * Returns null unless the protocol is one of the three staking or lending types. The first row
     * is filled only for Alpaca lending and OpenDAO staking; for Alpaca staking both of its cells
     * are null. The fee row always shows the zero-percent string.
     */
    private fun buildGenericListItemData(): GenericListItemData? {
        return if (isStakingOrLending()) {
            val (receiveTitle, receiveData) = if (isAlpacaLending() || isOpenDaoStaking()) {
                ItemTextConfig(
                    texts = createTexts(message = getString(R.string.you_receive), "111")
                ) to ItemTextConfig(
                    texts = createTexts(message = buildReceiveText(), "222")
                )
            } else {
                null to null
            }

            return GenericListItemData(
                title = receiveTitle,
                data = receiveData,
                feeTitle = ItemTextConfig(
                    texts = createTexts(message = getString(R.string.frontier_fee), "111")
                ),
                feeData = ItemTextConfig(
                    texts = createTexts(message = getString(R.string.zero_percent), "222")
                ),
            )
        } else null
    }

    /**
     * Joins the formatted inputAmount and the card's ibTokenTickerSymbol, or nothing when that
     * symbol is null; with inputAmount 2.5 and symbol X the result is "2.5 X", subject to
     * toFormattedString's format.
     */
    private fun buildReceiveText(): String = buildString {
        append(inputAmount.toFormattedString())
        append(" ")
        append(lending.ibTokenTickerSymbol.orEmpty())
    }

    private fun initBinding() {
        binding = LendingDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun isAlpacaLending(): Boolean = protocolType == ProtocolType.ALPACA_LENDING

    private fun isAlpacaStaking(): Boolean = protocolType == ProtocolType.ALPACA_STAKING

    private fun isOpenDaoStaking(): Boolean = protocolType == ProtocolType.OPENDAO_STAKING

    private fun isStakingOrLending(): Boolean =
        this.isAlpacaLending() || this.isAlpacaStaking() || this.isOpenDaoStaking()


    override fun getLayoutId(): Int = R.layout.activity_lending_deposit

    override fun setupScreen() {
        // Must come first, because every later step here reads binding.
        initBinding()
        setupToolbar(getTypeLabel(lending.type) + " " + lending.ticker)
        observeViewModel()

        // Reports the protocol's parent id and action through onTransactionInitiatedClick once per
        // setup, before any user input.
        updateProjectionsForProtocol()

        bindLending(lending)

        // Requests projections for an empty input, so the returns view can fill before the first
        // edit.
        viewModel.updateProjections(lendingIntent.lending, "")

        binding.bDeposit.text = getString(if (isAlpacaStaking() || isOpenDaoStaking()) R.string.stake else R.string.button_type_text_deposit)
        binding.bDeposit.setSafeClickListener {
            startTransactionFlow()
        }
        // These two views are shown in opposite cases: Alpaca lending and OpenDAO staking show the
        // receive group and hide net returns, and every other protocol does the reverse.
        binding.youReceiveViewGroup.setVisibleOrGone(isAlpacaLending() || isOpenDaoStaking())
        binding.netReturnsValueView.setGoneIf(isAlpacaLending() || isOpenDaoStaking())

        // Fills the receive text from the initial zero inputAmount and configures the info icon.
        updateReceiveView()

        binding.inputValue.apply {
            setHelperTextType(
                createHelperText(getStringRes(R.string.helper_text_qty))
            )
            setSecondaryHelperTextType(
                createHelperText(
                    text = getString(R.string.bal_colon_append, walletBalance),
                    style = 1
                )
            )

            showClearIcon {
                clearText()
            }

            // Order matters: updateDepositAmount recomputes inputAmount before it refreshes the
            // receive text. Each edit also rechecks the range, and the inputOutOfRange observer
            // turns that result into the button state.
            setTextChangeListener {
                updateAmountInDollars(it)
                updateDepositAmount(it)
                viewModel.updateProjections(lending, inputValue = it)
                viewModel.updateInputError(lending, it)
            }
        }
        binding.setMaxView.onViewClick {
            // The wallet balance, passed through orZero, feeds both the dollar text and the input,
            // which then takes focus.
            val amount = walletBalance.orZero()
            updateAmountInDollars(amount)
            binding.inputValue.setTextAndFocus(amount)
        }
    }

    /**
     * Starts at zero, so the receive text set during setupScreen shows that value until the first
     * edit.
     */
    private var inputAmount = zero

    /**
     * Converts the typed amount for the "you receive" text. It multiplies the input by one
     * divided by toPowerOfTen of the token's decimals, so the result moves with the token's
     * decimals setting. It runs on every text change and then refreshes the receive text.
     */
    private fun updateDepositAmount(input: String) {
        // Because Lending.decimals below is fixed at 0, the factor is one divided by toPowerOfTen
        // of 0. If that power is 1, typing 2.5 leaves inputAmount at 2.5.
        val uiReceiveTokenBalance =
            one.divideBy(
                lending.decimals.toRoundedValue().toPowerOfTen()
            )

        inputAmount =
            uiReceiveTokenBalance
                .multiply(input.toRoundedValue())
        updateReceiveView()
    }

    private fun updateReceiveView() {
        binding.textReceive.text = buildReceiveText()

        // Visibility follows the same protocol test as the receive group. A click shows a sheet
        // titled with the ticker, allowing up to two lines, and a description naming the
        // ibTokenTickerSymbol.
        binding.infoIcon.apply {
            val show = isAlpacaLending() || isOpenDaoStaking()
            setVisibleOrGone(show)
            onViewClick {
                val message = InfoBottomSheet.newInstance(
                    titleText = ItemTextConfig(
                        maxLines = 2,
                        texts = createTexts(message = lending.ticker)
                    ),
                    descriptionText = ItemTextConfig(
                        false,
                        texts = createTexts(
                            message = getString(
                                R.string.lending_bottom_sheet_description,
                                lending.ibTokenTickerSymbol
                            ),
                            "222"
                        )
                    )
                )
                message.show(supportFragmentManager, message.tag)
            }
        }
    }

    private fun updateAmountInDollars(amount: String) {
        // Empty input clears the dollar text instead of being parsed. Otherwise the amount is
        // multiplied by the card's quote, so "2" at a quote of 1.5 gives 3 before formatting.
        val resultToDollars = if (amount.isEmpty()) "" else
            amount.toDecimal().times(lendingIntent.lending.quote)
                .formatCurrencyAmount()
        binding.inputValueInDollars.text = resultToDollars
    }

    private fun observeViewModel() {
        viewModel.apply {
            inputOutOfRange.observe(this@LendingDepositActivity) {
                // A null emission leaves the button as it is; an amount out of range disables it.
                val isInputInRange = !(it ?: return@observe)
                binding.bDeposit.applyEnabledState(isInputInRange)
            }

            projections.observe(this@LendingDepositActivity) {
                val timelineList = it ?: return@observe

                // A null list is ignored. setData runs inside the loop, once per item, each time
                // with the timelines built so far. An empty list never calls it, so the view keeps
                // its previous data.
                val timeline = mutableListOf<DurationViewData>()

                // Only the first three projections are shown
                timelineList.forEachIndexed { index, item ->
                    if (index == 0 || index == 1 || index == 2) {
                        timeline.add(buildTimeline(item))
                    }
                    binding.netReturnsValueView.setData(timeline)
                }
            }
        }
    }

    private fun startTransactionFlow() {
        // Signing data is built fresh on every click, so the review screen receives the input text
        // present at the press.
        ReviewTransactionDestination(
            buildChainSigningData()
        ).launchFromActivity(this@LendingDepositActivity)
    }

    private fun updateProjectionsForProtocol() {
        // Vault and lending map to deposit and staking maps to stake, each with a fixed parent id.
        // Any other protocol falls back to its protocolName with deposit.
        val (parentId, billableAction) = when (protocolType) {
            ProtocolType.EARN_VAULT ->
                "yearn-vault" to "deposit"
            ProtocolType.ALPACA_LENDING ->
                "alpaca-finance" to "deposit"
            ProtocolType.ALPACA_STAKING ->
                "alpaca-finance" to "stake"
            ProtocolType.OPENDAO_STAKING ->
                "opendao" to "stake"
            else -> {
                protocolType.protocolName to "deposit"
            }
        }

        viewModel.onTransactionInitiatedClick(parentId, billableAction)
    }

    /**
     * The header matches the button label. fromScreen is 1032 only for Alpaca staking and 1002 for
     * everything else, including OpenDAO staking.
     */
    private fun buildChainSigningData(): ChainSigningData = ChainSigningData(
        headerText = getString(
            if (isAlpacaStaking() || isOpenDaoStaking()) {
                R.string.stake
            } else {
                R.string.button_type_text_deposit
            }
        ),
        subHeaderData = buildGenericListItemData(),
        fromTokenData = buildCurrencyData(),
        lendingData = buildLendingData(),
        fromScreen = if (isAlpacaStaking()) 1032 else 1002,
    )

    /**
     * Keeps each projection's qty, forValue and gains and labels it with the card's ticker.
     */
    private fun buildTimeline(timeLine: Timeline): DurationViewData = DurationViewData(
        qty = timeLine.qty,
        forValue = timeLine.forValue,
        gains = timeLine.gains,
        tokenName = lendingIntent.lending.ticker
    )

    /**
     * The button starts with disabled alpha; later enabled states come from the inputOutOfRange
     * observer. OpenDAO staking shows aprRate as APR, and every other protocol shows it as APY.
     */
    private fun bindLending(lending: Lending) {
        binding.apply {
            bDeposit.setDisabledAlpha()
            textAsset.text = lending.ticker
            symbolLogo.loadImageOrPlaceholder(
                lending.depositTokenUrl,
                getDrawableCompat(R.drawable.ic_circle_place_holder)
            )
            textApy.text = getString(
                if (isOpenDaoStaking()) R.string.apr_display_percentage else R.string.apy_display_percentage,
                lending.aprRate.formatPercentFromString(),
            )
        }
    }
}

// The card, review data, texts and views under the names this screen uses
private val Lending.protocolType get() = lendingType
/**
 * Both protocolType and type read lendingType, so the toolbar label and every protocol check come
 * from the same field.
 */
private val Lending.type get() = lendingType
/** The card carries no token decimals: amounts it shows are already in token units. */
private val Lending.decimals get() = 0

/**
 * Maps the screen's short parameter names onto FromTokenData's own names, passing each nullable
 * value through unchanged.
 */
private fun CurrencyData(icon: String?, ticker: String?, amount: String?, quote: String?, contractAddress: String?) =
    FromTokenData(tokenLogo = icon, tokenSymbol = ticker, tokenQuantity = amount, tokenCurrencyRate = quote, tokenAddress = contractAddress)

private fun LendingData(ticker: String?, contractAddress: String?, protocolType: ProtocolType?, spenderAddress: String?) =
    app.signing.LendingData(lendingTicker = ticker, lendingPortal = contractAddress, lendingProtocolType = protocolType, spenderAddress = spenderAddress)

private fun GenericListItemData(title: ItemTextConfig?, data: ItemTextConfig?, feeTitle: ItemTextConfig?, feeData: ItemTextConfig?) =
    app.genericlist.GenericListItemData(rowOneTextTitle = title, rowOneTextSubTitle = data, rowTwoTextTitle = feeTitle, rowTwoTextSubTitle = feeData)

/**
 * singleLine holds only when the flag is true and maxLines is 1, and maxLines is used only in this
 * test. The bottom-sheet title passes maxLines 2 and the description passes false, so neither is
 * single line.
 */
private fun ItemTextConfig(singleLine: Boolean = true, maxLines: Int = 1, texts: List<SpannableText>) =
    app.common.listitem.ItemTextConfig(singleLine = singleLine && maxLines == 1, spannableTexts = texts)

private val LendingDepositBinding.bDeposit get() = depositButton
private val LendingDepositBinding.youReceiveViewGroup get() = youReceiveGroup
private val LendingDepositBinding.netReturnsValueView get() = netReturnsValue
/**
 * Copies the list into an ArrayList before calling DurationView's own setData.
 */
private fun DurationView.setData(timeline: List<DurationViewData>) = setData(ArrayList(timeline))
private fun ActivityDestination.launchFromActivity(activity: Activity) = start(activity)
