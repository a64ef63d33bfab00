/*
 * Drives the screen for paying back debt on a vault taken from the launching intent. Each edit in
 * the amount field goes to PaybackViewModel together with that vault. Several LiveData streams
 * come back: validation codes become input hints, the amount updates the button label, projected
 * debt figures fill the four info rows, and loading state sets whether the button is enabled. A
 * successful payback event opens one of two review screens, chosen by the transaction's
 * canTransact flag. Every view is reached through the binding, so initBinding must run before any
 * other setup step.
 */
package com.rentenix.features.protocols.maker.presentation

import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.MakerPaybackBinding
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.maker2.PaybackViewModel
import app.elrodor.calculateDebt
import app.elrodor.toUsdValue
import app.navigation2.ActionsReviewDestination
import app.navigation2.MakerDepositDestination
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import app.network.Selection
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.ui.state.LimitAction
import app.exchange.TransactionParams
import app.common.ui.toast
import app.wallet.util.EvmedorTokenInfo
import app.wallet.util.createText
import util.createTitleText
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.showView
import util.takeFirst

/**
 * This logo URL is used in three places: the input field's symbol logo, the from-token data for
 * signing, and the actions review screen.
 */
private const val DAI_LOGO_URL =
    "https://logos.covalenthq.com/tokens/0x6b175474e89094c44da98b954eedeac495271d0f.png"

class MakerPaybackActivity : BaseActivity() {

    /**
     * Assigned only in initBinding; reading it before that throws because the property is
     * lateinit.
     */
    lateinit var binding: MakerPaybackBinding

    override fun getLayoutId(): Int = R.layout.activity_maker_payback
    /**
     * The order matters: the binding is inflated first, then static labels and listeners are set,
     * then observers are attached. The wallet balance load starts before its observer is
     * registered, and LiveData still delivers the latest value once observation begins.
     */
    override fun setupScreen() {
        initBinding()
        setupToolbarRes(R.string.title_payback_activity)

        val daiToken = getString(R.string.dai)
        renderInputStateChange(daiToken)
        viewModel.loadWalletBalance()

        renderVaultValues()

        displayTitle(daiToken)

        // Only the vault is passed here; the amount to pay back is already held by the view model
        // from earlier onAmountEntered calls.
        binding.primaryActionButton.setOnClickListener {
            viewModel.payback(vault)
        }

        // Replaces the balance text that renderVaultValues drew from the possibly not-yet-loaded
        // value.
        viewModel.walletBalance.observe(this) {
            it?.also { balance ->
                binding.walletBalanceView.setExtraText(createText(balance, textSize = 1))
            }
        }

        viewModel.validationCode.observe(this) { code ->
            code?.also {
                // A code of 0 clears the hint with empty text. Any code not listed gives null,
                // which leaves the previous hint on screen.
                val hintText = when (code) {
                    // insufficient balance
                    1201 -> TextSource.DefaultText(getStringRes(binding.inputValue, R.string.error_insufficient_balance))
                    // amount exceeds the debt
                    1202 -> TextSource.DefaultText(getStringRes(binding.inputValue, R.string.error_payback_excess_pay))
                    // remaining debt below the mandatory minimum
                    1203 -> TextSource.DefaultText(
                        getString(
                            R.string.error_payback_mandatory_minimum_debt,
                            EvmedorTokenInfo.TWENTY,
                            getStringRes(binding.inputValue, R.string.dai)
                        )
                    )
                    // valid amount
                    0 -> TextSource.DefaultText("")
                    else -> null
                }

                hintText?.also {
                    binding.inputValue.setPrimaryHint(it)
                }
            }
        }

        // The label is rebuilt on every update as the action string, then the amount, then the
        // token string.
        viewModel.amountText.observe(this) {
            it?.also { amount ->
                binding.primaryActionButton.text =
                    "${getString(R.string.payback_primary_action_button)} ${amount.takeFirst()} ${getString(R.string.dai)}"
            }

        }

        // The emitted value is not read. The re-render draws from the lazily held vault and the
        // current wallet balance value.
        viewModel.vaultResult.observe(this) { result ->
            result?.also { vaultResult ->
                renderVaultValues()
            }
        }

        viewModel.result.observe(this) { result ->
            result?.also {
                // This destructuring is positional, so the names depend on the component order of
                // the result type, not on its field names.
                val (vault, debtValue, percentAfter) = it

                // One Debt state is shared by all four rows so they show the same projection of
                // the entered amount.
                val debtState = LimitAction.Debt(
                    vault = vault,
                    inputValue = debtValue,
                    walletBalance = percentAfter,
                    isAdded = false
                )

                binding.walletBalanceView.setWalletBalanceValue(debtState)
                binding.debt.setDebtValue(debtState)
                binding.liquidationPrice.setLiquidationValue(debtState)
                binding.collateralizationPrice.showDebtState(debtState)
            }
        }

        // Multiple enables the button and Single dims it. No other selection type changes it.
        viewModel.loadingState.observe(this) { selection ->
            selection?.also {
                if (it is Selection.Multiple) {
                    enableView(binding.primaryActionButton)
                } else if (it is Selection.Single) {
                    binding.primaryActionButton.setDisabledAlpha()
                }
            }
        }

        // Every branch except Loading hides the progress first, so the input and button are
        // re-enabled before a toast appears or another screen opens.
        viewModel.events.observe(this) {
            it?.also { result ->
                when (result) {
                    is OperationResult.Idle -> hideLoading()
                    is OperationResult.Loading -> showLoading()
                    is OperationResult.ErrorCode -> {
                        hideLoading()
                        val errorMessageRes = getErrorMessageRes(result.errorCode)
                        toast(errorMessageRes)
                    }
                    is OperationResult.Success -> {
                        hideLoading()

                        // canTransact selects the signing review screen; otherwise the parameters
                        // go to the actions review screen.
                        result.data.let { transactionParams ->
                            if (transactionParams.canTransact) {
                                launchPaybackTransaction(transactionParams.params)
                            } else {
                                launchPaybackRequest(transactionParams.params)
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Runs at setup and after each vaultResult. Each run replaces the max click listener, so "max"
     * fills in the debt value computed by the latest render.
     */
    private fun renderVaultValues() {
        val debtBalance = vault.calculateDebt().toString()
        val walletBalance = viewModel.walletBalance.value
        binding.walletBalanceView.setExtraText(createText(walletBalance.takeFirst(), textSize = 1))
        binding.debt.setExtraText(createText(debtBalance, textSize = 1))
        binding.liquidationPrice.setExtraText(createText(vault.liqPrice.toString(), textSize = 1))
        binding.collateralizationPrice.showLiquidationLabel(vault.toUsdValue())

        binding.inputValue.setMaxClickListener {
            binding.inputValue.setText(debtBalance)
        }
    }

    /**
     * Titles are set once; only the extra text on these rows changes later.
     */
    private fun displayTitle(daiToken: String) {
        binding.walletBalanceView.setTitleText(createTitleText(getString(R.string.text_available_with_coin, daiToken), style = 0))
        binding.debt.setTitleText(createTitleText(binding.getString(R.string.text_debt), style = 0))
        binding.liquidationPrice.setTitleText(createTitleText(binding.getString(R.string.text_liquidation_price), style = 0))
        binding.collateralizationPrice.setTitleText(createTitleText(binding.getString(R.string.text_collateralization_ratio), style = 0))
    }

    /**
     * Every text change goes to onAmountEntered with the vault. The view model answers through
     * validationCode, amountText and result.
     */
    private fun renderInputStateChange(daiToken: String) {
        binding.inputValue.setSymbolText(TextSource.DefaultText(daiToken))
        binding.inputValue.setSymbolLogo(
            Logo.DefaultLogo(ItemLogoConfig(
                initial = vault.collateralLogoUrl.take(1),
                imageUrl = DAI_LOGO_URL,
            ))
        )
        binding.inputValue.setPrimaryTitle(
            TextSource.DefaultText(
                getString(
                    R.string.qty,
                    daiToken
                )
            )
        )
        binding.inputValue.setTextChangeListener {
            viewModel.onAmountEntered(it, vault)
        }
    }

    /**
     * Dims the input and the button while an operation runs.
     */
    private fun showLoading() {
        showView(binding.progressBar)
        binding.inputValue.setDisabledAlpha()
        binding.primaryActionButton.setDisabledAlpha()
    }

    /**
     * Re-enables both controls unconditionally, even if the loadingState observer had dimmed the
     * button.
     */
    private fun hideLoading() {
        hideView(binding.progressBar)
        enableView(binding.inputValue)
        enableView(binding.primaryActionButton)
    }

    private fun initBinding() {
        binding = MakerPaybackBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Builds the token description shown as the source asset on the signing review screen.
     */
    private fun buildDaiToken() = FromTokenData(
        tokenSymbol = getString(R.string.dai),
        tokenLogo = DAI_LOGO_URL,
    )

    /**
     * The header reuses the primary button's label string.
     */
    private fun buildPaybackAction(params: TransactionParams) =
        ChainSigningData(
            headerText = getString(R.string.payback_primary_action_button),
            fromTokenData = buildDaiToken(),
            transactionParams = params
        )

    private fun launchPaybackTransaction(params: TransactionParams) {
        ReviewTransactionDestination(buildPaybackAction(params))
            .start(this)
    }

    /**
     * Sends the raw input text and the event parameters from the launching intent, so the review
     * screen shows exactly what was typed.
     */
    private fun launchPaybackRequest(params: TransactionParams) {
        ActionsReviewDestination(
            tokenName = getString(R.string.dai),
            tokenImageUrl = DAI_LOGO_URL,
            fromScreenName = "Payback",
            inputValue = binding.inputValue.text,
            flow = "Maker",
            transactionParams = params,
            eventParameters = paybackParams.eventParameters
        ).start(this)
    }

    private val viewModel by viewModel<PaybackViewModel>()
    /**
     * Parsed from the intent on first access, which happens during setupScreen through vault.
     */
    val paybackParams by lazy { MakerDepositDestination.fromIntent(intent) }
    /**
     * Every render and every view model call uses this single vault instance.
     */
    val vault by lazy { paybackParams.vault }
}
