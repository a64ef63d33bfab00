/*
 * Runs a screen for depositing collateral into a vault. The screen builds its amount field and
 * info rows from the vault carried in the launch intent, passes typed amounts and the button press
 * to DepositsViewModel, and redraws from that view model's LiveData. The field maxDepositText is
 * shared by updateVaultInfo, the maxDeposit observer and the Max button. When the deposit
 * operation succeeds, the returned data picks one of two follow-up screens: signing review or
 * actions review. setupScreen must inflate the binding first, because every later step uses it.
 */
package com.rentenix.features.protocols.maker.presentation

import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.common.ui.toast
import app.exchange.TransactionParams
import app.exchange.TransactionParamsMeta
import app.maker2.DepositsViewModel
import app.elrodor.computeRatio
import app.elrodor.toUsdValue
import app.navigation2.ActionsReviewDestination
import app.navigation2.MakerDepositDestination
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import app.network.Selection
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.ui.binding.MakerDepositActivityBinding
import app.ui.state.LimitAction
import util.createTitleText
import util.createValueText
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import util.roundPlainString as formatAmountString
import app.wallet.util.getErrorMessageRes as getErrorMessageText
import app.wallet.util.getString
import app.wallet.util.hideView
import app.wallet.util.orZero
import app.wallet.util.setOnClick
import app.wallet.util.showView
import util.roundPlainString as toAmountString
import com.rentenix.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseActivity

class MakerDepositActivity : BaseActivity() {

    lateinit var binding: MakerDepositActivityBinding
    private val depositsViewModel: DepositsViewModel by viewModel()
    /**
     * Holds the latest maximum deposit as display text. It starts as "0" until a value is read
     * from the view model, and it is what the Max button writes into the input.
     */
    private var maxDepositText = "0"

    /**
     * Parsed lazily from the launch intent on first access. vault is derived from it the same way,
     * so neither is read before setupScreen runs.
     */
    val destination by lazy { MakerDepositDestination.fromIntent(intent) }
    val vault by lazy { destination.vault }

    private fun createFromTokenData(): FromTokenData {
        return FromTokenData(
            tokenLogo = vault.collateralLogoUrl,
            tokenSymbol = vault.ilk
        )
    }

    /**
     * Reverses showLoading: it hides the spinner and re-enables the input and the primary button.
     */
    private fun hideLoading() {
        binding.progressBar.hideView()
        binding.inputValue.enableView()
        binding.primaryActionButton.enableView()
    }

    private fun inflateBinding() {
        binding = MakerDepositActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Reads the current value of maxDeposit directly instead of waiting for its observer, falling
     * back through orZero when nothing is loaded yet. The ratio, liquidation price and USD value
     * always come from the destination vault, so a selectedVault update redraws from that same
     * vault.
     */
    private fun updateVaultInfo() {
        maxDepositText = depositsViewModel.maxDeposit.value?.toAmountString().orZero()
        binding.walletBalance.setExtraText(createValueText(maxDepositText, maxLines = 1))
        binding.collateral.setExtraText(createValueText(vault.computeRatio().toAmountString(), maxLines = 1))
        binding.liquidationPrice.setExtraText(createValueText(vault.liqPrice.toString(), maxLines = 1))
        binding.collateralizationPrice.setCollateralValue(vault.toUsdValue())
    }

    /**
     * Hands the raw input text, the vault's logo and ilk, and the fixed "Deposit" and "Maker"
     * labels to the actions review screen, along with the params and the destination's event
     * parameters.
     */
    private fun startActionsReview(params: TransactionParams) {
        ActionsReviewDestination(
            tokenName = vault.ilk,
            inputValue = binding.inputValue.text,
            tokenImageUrl = vault.collateralLogoUrl,
            fromScreenName = "Deposit",
            flow = "Maker",
            transactionParams = params,
            eventParameters = destination.eventParameters
        ).start(this)
    }

    private fun startReviewTransaction(params: TransactionParams) {
        ReviewTransactionDestination(
            chainSigningData = createChainSigningData(params)
        ).start(this)
    }

    /**
     * Wraps the params with the vault's token data and the deposit header text for the signing
     * review screen.
     */
    private fun createChainSigningData(params: TransactionParams): ChainSigningData {
        return ChainSigningData(
            fromTokenData = createFromTokenData(),
            headerText = getString(R.string.button_type_text_deposit),
            transactionParams = params,
        )
    }

    /**
     * Shows the spinner and applies disabled alpha to the input and the button while an operation
     * is in progress.
     */
    private fun showLoading() {
        binding.progressBar.showView()
        binding.inputValue.setDisabledAlpha()
        binding.primaryActionButton.setDisabledAlpha()
    }

    override fun setupScreen() {
        // Must run first, because every later step reads binding.
        inflateBinding()
        setupToolbarRes(R.string.title_deposit_activity)

        val symbol = vault.ilk

        binding.inputValue.apply {

            setSymbolText(TextSource.DefaultText(symbol))
            setSymbolLogo(Logo.DefaultLogo(ItemLogoConfig(
                imageUrl = vault.collateralLogoUrl,
                initial = vault.collateralLogoUrl.take(n = 1)
            )))

            val title = getString(R.string.qty, symbol)
            setPrimaryTitle(TextSource.DefaultText(title))

            // Each text change is forwarded to the view model together with the vault.
            setTextChangeListener {
                depositsViewModel.onAmountChanged(it, vault)
            }

            setMaxClickListener {
                setText(maxDepositText)
            }
        }

        // Requested before updateVaultInfo. That call shows whatever maxDeposit holds at that
        // moment, and later values arrive through the maxDeposit observer below.
        depositsViewModel.loadWalletBalance(symbol)

        updateVaultInfo()

        binding.walletBalance.setTitleText(
            createTitleText(
                title = getString(R.string.text_available_with_coin, symbol),
                maxLines = 0
            )
        )

        binding.collateral.setTitleText(
            createTitleText(
                title = binding.getString(R.string.text_collateral),
                maxLines = 0
            )
        )

        binding.liquidationPrice.setTitleText(
            createTitleText(
                title = binding.getString(R.string.text_liquidation_price),
                maxLines = 0
            )
        )

        binding.collateralizationPrice.setTitleText(
            createTitleText(
                title = binding.getString(R.string.text_collateralization_ratio),
                maxLines = 0
            )
        )

        binding.primaryActionButton.setOnClick {
            depositsViewModel.deposit(vault)
        }

        // Null values are skipped. A true value shows the insufficient-balance hint, and a false
        // value clears the hint with empty text.
        depositsViewModel.exceedsMax.observe(this) { exceedsMax ->
            exceedsMax ?: return@observe

            when (exceedsMax) {
                true -> binding.inputValue.setPrimaryHint(TextSource.DefaultText(getString(R.string.error_insufficient_balance)))
                else -> binding.inputValue.setPrimaryHint(TextSource.DefaultText(""))
            }
        }

        // Keeps maxDepositText current so that the Max button fills in the newest value.
        depositsViewModel.maxDeposit.observe(this) {
            it ?: return@observe
            maxDepositText = it.toAmountString()
            binding.walletBalance.setExtraText(createValueText(maxDepositText, maxLines = 1))
        }

        depositsViewModel.inputValue.observe(this) { input ->
            input ?: return@observe
            // The label is built from the deposit text, one space, the formatted amount, two
            // spaces and the vault symbol.
            binding.primaryActionButton.text =
                getString(R.string.deposit_primary_action_button) + " " + input.formatAmountString() + "  " + symbol
        }

        depositsViewModel.selectedVault.observe(this) { selectedVault ->
            selectedVault ?: return@observe
            // Every non-null selected vault triggers a redraw of the info rows.
            updateVaultInfo()
        }

        depositsViewModel.pendingDeposit.observe(this) { pendingDeposit ->
            pendingDeposit ?: return@observe
            binding.apply {
                // The triple's three values are passed in order, followed by true. The same
                // LimitAction feeds all four info rows.
                val limitAction = LimitAction.Collateral(
                    pendingDeposit.first,
                    pendingDeposit.second,
                    pendingDeposit.third,
                    true
                )

                walletBalance.showRatioChange(limitAction)
                collateral.showValueChange(limitAction)
                liquidationPrice.showLabelChange(limitAction)
                collateralizationPrice.setCollateral(limitAction)
            }
        }

        depositsViewModel.status.observe(this) { status ->
            status ?: return@observe

            // A Multiple status enables the button, and a Single status dims it.
            when (status) {
                is Selection.Multiple -> {
                    binding.primaryActionButton.enableView()
                }

                is Selection.Single -> {
                    binding.primaryActionButton.setDisabledAlpha()
                }
            }
        }

        depositsViewModel.errorEvents.observe(this) { operationResultEvent ->
            operationResultEvent ?: return@observe

            // Idle and Loading both show the loading state. ErrorCode hides it and shows the
            // mapped error message as a toast. Success hides it and opens the next screen. Any
            // other result is ignored.
            when (operationResultEvent) {
                is OperationResult.Idle -> {
                    showLoading()
                }

                is OperationResult.Loading -> showLoading()

                is OperationResult.ErrorCode -> {
                    hideLoading()
                    toast(getErrorMessageText(operationResultEvent.errorCode))
                }

                is OperationResult.Success -> {
                    hideLoading()

                    val data = operationResultEvent.data as TransactionParamsMeta

                    // canTransact chooses the route: the signing review when true, and the actions
                    // review otherwise.
                    if (data.canTransact) {
                        startReviewTransaction(data.params)
                    } else {
                        startActionsReview(data.params)
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Reports the layout resource to BaseActivity. The views this screen uses come from the
     * binding that setupScreen inflates.
     */
    override fun getLayoutId(): Int = R.layout.activity_maker_deposit
}
