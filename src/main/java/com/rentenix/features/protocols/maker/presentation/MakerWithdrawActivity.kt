/*
 * Drives a screen for withdrawing collateral from a vault passed in through the launching intent.
 * The activity renders the vault's summary and hooks up the amount input, then observes the view
 * model's LiveData streams to update hints, limits, button state and loading state. Typed amounts
 * go to the view model through onAmountChanged, and the primary button calls withdraw. A
 * successful withdraw result opens one of two review destinations, depending on whether the
 * returned data can transact directly.
 */
package com.rentenix.features.protocols.maker.presentation

import android.view.View
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.ui.toast
import app.exchange.TransactionParams
import app.elrodor.toUsdValue
import app.maker2.WithdrawViewModel
import app.navigation2.ActionsReviewDestination
import app.navigation2.MakerWithdraw
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import app.network.Selection
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.ui.binding.ActivityMakerWithdrawBinding
import ui.base.BaseActivity
import app.ui.state.LimitAction
import app.wallet.util.getErrorMessageRes
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.getString
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.showView
import app.wallet.util.createText
import app.wallet.util.createTitleText
import app.wallet.util.formatDecimal
import util.formatTokenAmount
import com.rentenix.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MakerWithdrawActivity : BaseActivity() {

    /**
     * Provided by Koin's viewModel delegate, so the instance is tied to this activity's lifecycle
     * and survives configuration changes.
     */
    private val viewModel: WithdrawViewModel by viewModel()

    /**
     * Parsed lazily on first access, so the intent must already be attached, which holds once
     * setupScreen runs.
     */
    val args by lazy { MakerWithdraw.fromIntent(intent) }
    val withdrawal by lazy { args.vault }
    /**
     * Holds the formatted maximum withdrawable amount; "0" only until updateSummary first runs,
     * after which the max button copies this text into the input.
     */
    private var amount: String = "0"
    lateinit var binding: ActivityMakerWithdrawBinding

    override fun getLayoutId() = R.layout.activity_maker_withdraw
    override fun setupScreen() {
        // Must run first because binding is lateinit and updateSummary and every binding call
        // below read it.
        initBinding()
        setupToolbarRes(R.string.title_withdraw_activity)

        val symbol = withdrawal.ilk
        viewModel.fetchWalletBalance(symbol)
        // Renders the summary immediately from the launch vault, before any view model emission
        // arrives.
        updateSummary()

        binding.apply {
            inputValue.apply {
                setSymbolText(TextSource.DefaultText(symbol))
                setSymbolLogo(
                    Logo.DefaultLogo(
                        ItemLogoConfig(
                            withdrawal.collateralLogoUrl.take(1),
                            imageUrl = withdrawal.collateralLogoUrl
                        )
                    )
                )
                setPrimaryTitle(TextSource.DefaultText(getString(R.string.qty, symbol)))
                // Each edit, including text set by the max button, is forwarded with the vault so
                // the view model can recompute errors and the preview.
                setTextChangeListener { value -> viewModel.onAmountChanged(value, withdrawal) }
            }
            walletBalanceView.setTitleText(
                this@MakerWithdrawActivity.createTitleText(
                    getString(R.string.text_available_with_coin, symbol),
                    textStyle = 0
                )
            )
            availableToWithdrawView.setTitleText(
                this@MakerWithdrawActivity.createTitleText(
                    R.string.max_avail_to_withdraw.getString(),
                    textStyle = 0
                )
            )
            liquidationPriceView.setTitleText(
                this@MakerWithdrawActivity.createTitleText(
                    R.string.text_liquidation_price.getString(),
                    textStyle = 0
                )
            )
            collateralizationPrice.setTitleText(
                this@MakerWithdrawActivity.createTitleText(
                    R.string.text_collateralization_ratio.getString(),
                    textStyle = 0
                )
            )
            primaryActionButton.setOnClickListener(::submitWithdrawalClick)
            // Fills the input with the maximum amount available to withdraw
            inputValue.setMaxClickListener { inputValue.setText(amount) }
        }

        // Null emissions are ignored; true shows the beyond-limit hint and false clears it with an
        // empty text.
        viewModel.exceedsBalance.observe(this, { exceeds ->
            exceeds?.also {
                binding.inputValue.apply {
                    setPrimaryHint(
                        if (exceeds) {
                            TextSource.DefaultText(getStringRes(R.string.error_message_beyond_withdrawal_limit))
                        } else {
                            TextSource.DefaultText("")
                        }
                    )
                }
            }
        })
        viewModel.balance.observe(this, { balance ->
            balance?.also {
                binding.walletBalanceView.setExtraText(
                    this@MakerWithdrawActivity.createText(
                        balance.formatDecimal().toString(),
                        textSize = 1
                    )
                )
            }
        })
        // The emitted value is formatted as a token amount and appended with the symbol to the
        // button label, for example label plus " 1.5 ETH" when the symbol is ETH.
        viewModel.inputError.observe(this, { value ->
            value?.also {
                binding.primaryActionButton.text = getString(R.string.withdraw_primary_action_button) +
                        " ${value.formatTokenAmount()} $symbol"
            }
        })
        // Any non-null vault emission re-renders the summary, which reads from withdrawal rather
        // than from the emitted vault.
        viewModel.vault.observe(this, { vault ->
            vault?.also { updateSummary() }
        })
        viewModel.preview.observe(this, { preview ->
            preview?.also {
                binding.apply {
                    // The preview destructures into vault, new debt and new ratio, which become a
                    // LimitAction (with false as its last argument) shared by all four summary
                    // rows.
                    val (vault, newDebt, newRatio) = preview
                    val action = LimitAction.WithdrawalLimit(vault, newDebt, newRatio, false)
                    walletBalanceView.setLimit(action)
                    availableToWithdrawView.showValueChange(action)
                    collateralizationPrice.showPosition(action)
                    liquidationPriceView.showLabelChange(action)
                }
            }
        })
        // Multiple enables the button and Single dims it; the when has no branch for other types.
        viewModel.status.observe(this, { status ->
            status?.apply {
                when (this) {
                    is Selection.Multiple -> binding.primaryActionButton.enableView()
                    is Selection.Single -> binding.primaryActionButton.setDisabledAlpha()
                }
            }
        })
        viewModel.withdrawState.observe(this, { operation ->
            operation?.apply {
                // Loading is the state that shows the spinner and locks input. ErrorCode and Success
                // both unlock before acting.
                when (this) {
                    is OperationResult.Idle -> showIdleState()
                    is OperationResult.Loading -> showLoadingState()
                    is OperationResult.ErrorCode -> {
                        showIdleState()
                        toast(getErrorMessageRes(errorCode))
                    }
                    is OperationResult.Success -> {
                        showIdleState()
                        // When canTransact is true the flow goes straight to signing; otherwise an
                        // actions review screen handles the params.
                        if (data.canTransact) {
                            startReviewTransaction(data.params)
                        } else {
                            startActionsReview(data.params)
                        }
                    }
                    else -> Unit
                }
            }
        })
    }

    private fun submitWithdrawalClick(v: View) {
        viewModel.withdraw(withdrawal)
    }

    private fun initBinding() {
        binding = ActivityMakerWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Recomputes amount before drawing so the max button and the available row show the same text.
     */
    private fun updateSummary() {
        binding.apply {
            amount = withdrawal.availableCollateralValueText()
            walletBalanceView.setExtraText(
                this@MakerWithdrawActivity.createText(
                    viewModel.balance.value?.formatDecimal().toString(),
                    textSize = 1
                )
            )
            availableToWithdrawView.setExtraText(
                this@MakerWithdrawActivity.createText(
                    amount,
                    textSize = 1
                )
            )
            liquidationPriceView.setExtraText(
                this@MakerWithdrawActivity.createText(
                    withdrawal.liqPrice.toString(),
                    textSize = 1
                )
            )
            // The collateralization row receives the vault's USD value from toUsdValue, while the
            // other rows get plain formatted text.
            collateralizationPrice.showLiquidationLabel(withdrawal.toUsdValue())
        }
    }

    /**
     * Passes the literal screen and flow names, the raw input text and the intent's event
     * parameters along with the transaction params.
     */
    private fun startActionsReview(params: TransactionParams) =
        ActionsReviewDestination(
            tokenName = withdrawal.ilk,
            tokenImageUrl = withdrawal.collateralLogoUrl,
            fromScreenName = "Withdraw",
            inputValue = binding.inputValue.text,
            flow = "Maker",
            transactionParams = params,
            eventParameters = args.eventParameters
        ).start(this)

    /**
     * Dims the input and button and shows the spinner; showIdleState reverses each of these three
     * steps.
     */
    private fun showLoadingState() {
        binding.progressBar.showView()
        binding.inputValue.setDisabledAlpha()
        binding.primaryActionButton.setDisabledAlpha()
    }

    private fun showIdleState() {
        binding.progressBar.hideView()
        binding.inputValue.enableView()
        binding.primaryActionButton.enableView()
    }

    /**
     * Wraps the params with header text and token data into ChainSigningData before starting the
     * review destination.
     */
    private fun startReviewTransaction(params: TransactionParams) =
        ReviewTransactionDestination(createChainSigningData(params)).start(this)

    private fun createChainSigningData(params: TransactionParams) =
        ChainSigningData(
            headerText = getString(R.string.withdraw),
            fromTokenData = createTransactionParams(),
            transactionParams = params
        )

    /**
     * Builds only the token logo and symbol from the vault, despite the method's name, for use as
     * the from-token in signing data.
     */
    private fun createTransactionParams() = FromTokenData(
        tokenLogo = withdrawal.collateralLogoUrl,
        tokenSymbol = withdrawal.ilk
    )
}
