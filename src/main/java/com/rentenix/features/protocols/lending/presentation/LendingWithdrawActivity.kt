/*
 * Screen for withdrawing or unstaking from a lending or staking position that arrives in the
 * launching intent. setupScreen inflates the binding, sets the toolbar title and then wires the
 * quantity field. Each text change shows the quote-converted value, sends the amount to the view
 * model for validation and recomputes the receive amount from ibExchangeRate. The view model's
 * buttonState enables or dims the primary button. A tap packs the header, summary, lending data
 * and detail rows into a ChainSigningData and opens the review-transaction screen, with the
 * protocol type choosing the labels and rows.
 */
package com.rentenix.features.protocols.lending.presentation

import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.Lending
import analytics.ProtocolType
import analytics.ProtocolType.ALPACA_LENDING
import analytics.ProtocolType.ALPACA_STAKING
import analytics.ProtocolType.EARN_VAULT
import analytics.ProtocolType.OPENDAO_STAKING
import app.common.listitem.ItemTextConfig
import app.genericlist.GenericListItemData
import app.navigation2.LendingWithdrawIntent
import app.navigation2.ReviewTransactionDestination
import app.network.Selection
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.LendingData
import app.ui.binding.LendingWithdrawBinding
import util.createHelperText
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.enableView
import app.wallet.util.formatPercentFromString
import app.wallet.util.formatMinSixDigits
import app.wallet.util.getStringRes
import app.wallet.util.loadImageOrInitials
import app.wallet.util.localizeLabel
import app.wallet.util.parseOrZero
import app.wallet.util.setDisabledAlpha
import app.wallet.util.setOnClick
import app.wallet.util.setSafeClickListener
import app.wallet.util.setVisibleOrGone
import util.toQuantityString
import app.wallet.util.toRoundedPlainString
import app.wallet.util.toRoundedValue
import app.wallet.util.zero
import com.rentenix.R
import java.math.BigDecimal
import ui.base.BaseActivity
import lending.viewmodel.LendingWithdrawViewModel

class LendingWithdrawActivity : BaseActivity() {

    lateinit var binding: LendingWithdrawBinding
    private val viewModel: LendingWithdrawViewModel by viewModel()
    /**
     * Read from the intent on first access; lending and protocol are derived from it lazily in
     * turn, so nothing is parsed before the activity is set up.
     */
    private val args: LendingWithdrawIntent by lazy { LendingWithdrawIntent.fromIntent(intent) }
    private val lending: Lending by lazy { args.lending }
    private val protocol: ProtocolType by lazy { lending.lendingType }

    // Amount received for the entered quantity, converted by the ib exchange rate
    private var withdrawAmount: BigDecimal = zero()

    /**
     * Recomputed on every read, so it always reflects the last updateWithdrawAmount call; a null
     * ib ticker yields the amount followed by a bare space.
     */
    private val receiveText: String
        get() {
            return "${withdrawAmount.toQuantityString()} ${lending.ibTokenTickerSymbol.orEmpty()}"
        }

    /**
     * Captures the input text at the moment of the tap, not a stored copy.
     */
    private fun buildSummary(): FromTokenData {
        return FromTokenData(
            lending.withdrawTokenUrl,
            lending.ticker,
            binding.inputValue.text,
            lending.quote.toString(),
            lending.contractAddress
        )
    }

    /**
     * Alpaca lending reports the ib token ticker, while every other protocol reports the base
     * ticker.
     */
    private fun buildAmount(): LendingData {
        return LendingData(
            if (isAlpacaLending()) lending.ibTokenTickerSymbol else lending.ticker,
            lending.portal,
            lending.lendingType
        )
    }

    /**
     * Returns null for protocols outside the three lending/staking types. Row one (you receive) is
     * filled only for OpenDao staking and Alpaca lending and is left null otherwise; row two
     * always shows the fee label with a zero-percent value.
     */
    private fun buildDetailSections(): GenericListItemData? = when {
        isLendingOrStaking() -> {

            val (one, two) = if (isOpenDaoStaking() || isAlpacaLending()) {
                Pair(
                    ItemTextConfig(
                        spannableTexts = createTextParts(getString(R.string.you_receive), "111")
                    ), ItemTextConfig(
                        spannableTexts = createTextParts(receiveText, "222")
                    )
                )
            } else {
                Pair(null, null)
            }
            val three = ItemTextConfig(
                spannableTexts = createTextParts(getString(R.string.frontier_fee), "111")
            )
            val four = ItemTextConfig(
                spannableTexts = createTextParts(getString(R.string.zero_percent), "222")
            )

            GenericListItemData(
                rowOneTextTitle = one, rowOneTextSubTitle = two, rowTwoTextTitle = three, rowTwoTextSubTitle = four
            )
        }
        else -> null
    }

    /**
     * An input of 2 with a quote of 1.5 multiplies to 3 before toRoundedPlainString formats it.
     */
    private fun convertInput(inputValue: String) =
        inputValue.parseOrZero().multiply(lending.quote).toRoundedPlainString()

    /**
     * Must run before any other setup step, because binding is lateinit and every later method
     * reads it.
     */
    private fun initBinding() {
        binding = LendingWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun isAlpacaLending(): Boolean = protocol == ALPACA_LENDING

    private fun isAlpacaStaking(): Boolean = protocol == ALPACA_STAKING

    private fun isOpenDaoStaking(): Boolean = protocol == OPENDAO_STAKING

    private fun isLendingOrStaking(): Boolean {
        return isAlpacaLending() || isAlpacaStaking() || isOpenDaoStaking()
    }

    /**
     * The button starts dimmed until buttonState reports otherwise; OpenDao staking shows an APR
     * label, and all other protocols show APY.
     */
    private fun bindHeader(lending: Lending) {
        binding.primaryActionButton.setDisabledAlpha()
        binding.symbolName.text = lending.ticker
        binding.symbolLogo.loadImageOrInitials(
            lending.depositTokenUrl, lending.ticker.take(1)
        )
        binding.textApy.text =
            getString(if (isOpenDaoStaking()) R.string.apr_display_percentage else R.string.apy_display_percentage,
                lending.aprRate.formatPercentFromString())
    }

    /**
     * Multiple enables the button, Single dims it, and any other state leaves it as it was.
     */
    private fun observeButtonState() {
        viewModel.buttonState.observe(this) {
            when (it) {
                is Selection.Multiple -> binding.primaryActionButton.enableView()
                is Selection.Single -> binding.primaryActionButton.setDisabledAlpha()
                else -> {}
            }
        }
    }

    private fun submitWithdraw() {
        ReviewTransactionDestination(buildTxConfig()).start(this)
    }

    /**
     * The local protocol shadows the field inside this method. Unknown protocols fall back to
     * their own protocolName paired with withdraw.
     */
    private fun requestWithdraw() {
        // Compares by protocolName strings rather than by enum identity.
        val (protocol, transaction) = when (protocol.protocolName) {
            EARN_VAULT.protocolName -> Pair("yearn-vault", "withdraw")
            ALPACA_LENDING.protocolName -> Pair("alpaca-finance", "withdraw")
            ALPACA_STAKING.protocolName -> Pair("alpaca-finance", "unstake")
            OPENDAO_STAKING.protocolName -> Pair("opendao", "unstake")
            else -> Pair(protocol.protocolName, "withdraw")
        }

        viewModel.onTransactionInitiated(protocol, transaction)
    }

    /**
     * Built at tap time, so the detail rows pick up the current withdrawAmount and input text.
     */
    private fun buildTxConfig(): ChainSigningData = ChainSigningData(
        headerText = getString(if (isAlpacaStaking() || isOpenDaoStaking()) R.string.unstake else R.string.withdraw),
        subHeaderData = buildDetailSections(),
        fromTokenData = buildSummary(),
        lendingData = buildAmount(),
        fromScreen = 1003
    )

    private fun updateWithdrawAmount(input: String) {
        // With an ibExchangeRate of 1.2 and an input of 10, withdrawAmount becomes 12, and the
        // receive row is redrawn at once.
        withdrawAmount = lending.ibExchangeRate.toRoundedValue().multiply(input.toRoundedValue())
        refreshReceiveItem()
    }

    /**
     * Called at setup, when withdrawAmount is still zero, and again after every input change.
     */
    private fun refreshReceiveItem() {
        binding.genericListItemView.apply {
            setTitleText(this@LendingWithdrawActivity.createResourceText(R.string.you_receive))
            setExtraText(this@LendingWithdrawActivity.createText(receiveText, textSize = 2))
        }
    }

    private fun showConvertedAmount(amount: String) {
        binding.tokenCurrencyValue.text = convertInput(amount)
    }

    private fun previewAmount(amount: String) {
        viewModel.validateInput(amount, lending)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarContainer.toolbar)
        supportActionBar?.run {
            title = "${this@LendingWithdrawActivity.localizeLabel(lending.withdrawTitle)} ${lending.withdrawTokenTickerSymbol}"
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * requestWithdraw is reported once at setup, before any input. The receive row is drawn first
     * with a zero amount.
     */
    private fun setupViewState() {
        requestWithdraw()
        bindHeader(lending)
        observeButtonState()
        refreshReceiveItem()
        val locked = lending.locked
        // Visibility matches the cases in which buildDetailSections fills row one.
        binding.genericListItemViewGroup.setVisibleOrGone(isOpenDaoStaking() || isAlpacaLending())
        with(binding.inputValue) {
            setHelperTextType(this@LendingWithdrawActivity.createHelperText(getStringRes(R.string.helper_text_qty)))
            setSecondaryHelperTextType(
                this@LendingWithdrawActivity.createHelperText(
                    getString(R.string.bal_colon_append, locked.formatMinSixDigits()),
                    textStyle = 1
                )
            )
            showClearIcon { clearText() }
            // On every edit the converted value, validation and receive amount are updated in that
            // order.
            setTextChangeListener {
                showConvertedAmount(it)
                previewAmount(it)
                updateWithdrawAmount(it)
            }
            // Fills the field with the full locked balance shown in the secondary helper text.
            binding.setMaxView.setOnClick {
                setTextAndFocus(locked)
            }
        }

        // Uses the same unstake/withdraw choice as the header in buildTxConfig.
        binding.primaryActionButton.text = getString(if (isAlpacaStaking() || isOpenDaoStaking()) R.string.unstake else R.string.withdraw)
        binding.primaryActionButton.setSafeClickListener {
            submitWithdraw()
        }
    }

    override fun getLayoutId() = R.layout.activity_lending_withdraw

    /**
     * The binding must exist before setupToolbar and setupViewState use it.
     */
    override fun setupScreen() {
        initBinding()
        setupToolbar()
        setupViewState()
    }
}
