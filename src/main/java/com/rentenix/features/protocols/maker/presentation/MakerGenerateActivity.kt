/*
 * Screen where the user enters an amount to generate against the vault passed in through the
 * launching intent, previews the resulting position, and continues to a transaction review.
 * setupScreen connects the input field to GenerateViewModel.onAmountEntered and the button to
 * generate. It then observes the view model's LiveData streams: wallet balance, validation code,
 * amount text, vault and preview results, loading state and operation events. Preview rows are
 * re-bound from a LimitAction.GenerateLimit built from each result triple, and a successful
 * operation goes to one of two review destinations depending on canTransact.
 */
package com.rentenix.features.protocols.maker.presentation

import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.ActivityMakerGenerateBinding
import app.exchange.TransactionParams
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.maker2.GenerateViewModel
import app.elrodor.Vault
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
import app.common.ui.toast
import app.wallet.util.getErrorMessageRes
import util.ValidationConstants
import app.wallet.util.createLabelText
import util.createSimpleText
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.getString
import app.wallet.util.hideView
import util.roundPlainString
import app.wallet.util.setOnClick
import app.wallet.util.showView
class MakerGenerateActivity : BaseActivity() {

    /**
     * Assigned in inflateBinding; every helper that touches views assumes setupScreen has already
     * run it.
     */
    lateinit var binding: ActivityMakerGenerateBinding

    private val generateViewModel by viewModel<GenerateViewModel>()

    /**
     * Parsed from the launching intent once, on first access, and cached; both vault and the event
     * parameters passed to the actions review come from it.
     */
    val destination: MakerDepositDestination by lazy {
        MakerDepositDestination.parser.fromIntent(intent)
    }

    /**
     * Fixed for the life of the screen: validation, generate and showVaultData all read this same
     * instance, so a later vaultResult emission doesn't replace it.
     */
    val vault: Vault by lazy { destination.vault }

    override fun getLayoutId(): Int = R.layout.activity_maker_generate

    private fun inflateBinding() {
        binding = ActivityMakerGenerateBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Undoes showLoading by hiding the progress bar and re-enabling both the input and the button.
     * Called for every OperationResult handled except Loading.
     */
    private fun hideLoading() {
        binding.progressBar.hideView()
        binding.inputValue.enableView()
        binding.primaryActionButton.enableView()
    }

    /**
     * Shown while an operation is in flight; the input and button are only dimmed through
     * setDisabledAlpha, and hideLoading re-enables them.
     */
    private fun showLoading() {
        binding.progressBar.showView()
        binding.inputValue.setDisabledAlpha()
        binding.primaryActionButton.setDisabledAlpha()
    }

    /**
     * Fills the value rows from the destination's vault plus the current wallet balance. The
     * balance can still be null right after loadWalletBalance; the walletBalance observer fills
     * the row once a value arrives.
     */
    private fun showVaultData() {
        // Captured as a string at this call, so the Max action sets the value computed on the most
        // recent showVaultData run.
        val max = vault.availableDebtValue().toString()
        val balance = generateViewModel.walletBalance.value
        binding.walletBalanceView.setExtraText(
            createSimpleText(balance?.roundPlainString(), textStyle = 1)
        )
        binding.maxAvailableToGenerate.setExtraText(createSimpleText(max, textStyle = 1))
        binding.liquidationPrice.setExtraText(createSimpleText(vault.liqPrice, textStyle = 1))
        binding.collateralizationPrice.showCollateralPrice(vault.toUsdValue())
        binding.inputValue.setMaxClickListener {
            binding.inputValue.setText(max)
        }
    }

    /**
     * Used when the connection can't transact directly: passes the symbol, logo URL, action label,
     * the raw input text, a protocol label, the params and the destination's event parameters.
     */
    private fun navigateToActionsReview(params: TransactionParams) {
        ActionsReviewDestination(
            getString(R.string.dai),
            "https://logos.covalenthq.com/tokens/0x6b175474e89094c44da98b954eedeac495271d0f.png",
            "Generate",
            binding.inputValue.text,
            "Maker",
            params,
            destination.eventParameters
        ).start(this)
    }

    private fun buildFromTokenData(): FromTokenData =
        FromTokenData(
            tokenLogo = "https://logos.covalenthq.com/tokens/0x6b175474e89094c44da98b954eedeac495271d0f.png",
            tokenSymbol = getString(R.string.dai)
        )

    /**
     * Header text, token data and params together form the payload for the signing review screen.
     */
    private fun buildChainSigningData(
        params: TransactionParams
    ): ChainSigningData = ChainSigningData(
        headerText = getString(R.string.generating),
        fromTokenData = buildFromTokenData(),
        transactionParams = params
    )

    /**
     * Chosen only when the connection reports canTransact.
     */
    private fun navigateToReviewTransaction(params: TransactionParams) {
        ReviewTransactionDestination(
            chainSigningData = buildChainSigningData(params)
        ).start(this)
    }

    /**
     * Performs setup in this order: binding, toolbar, input configuration, initial data, row
     * titles, button click, then all observers.
     */
    override fun setupScreen() {
        // Must run first because every later step reads the lateinit binding.
        inflateBinding()

        setupToolbarRes(
            R.string.title_generate_activity
        )

        with(binding.inputValue) {
            val collateralToken: String = getString(R.string.dai)

            setSymbolText(
                TextSource.DefaultText(
                    text = collateralToken
                )
            )
            setSymbolLogo(
                Logo.DefaultLogo(
                    ItemLogoConfig(
                        "https://logos.covalenthq.com/tokens/0x6b175474e89094c44da98b954eedeac495271d0f.png".take(1),
                        imageUrl = "https://logos.covalenthq.com/tokens/0x6b175474e89094c44da98b954eedeac495271d0f.png"
                    )
                )
            )

            setPrimaryTitle(
                TextSource.DefaultText(
                    text = getString(
                        R.string.qty,
                        collateralToken
                    )
                )
            )
            // Every edit is forwarded together with the vault; the view model answers through
            // validationCode, amountText and result.
            setTextChangeListener { it: String ->
                generateViewModel.onAmountEntered(
                    inputValueString = it,
                    vault = vault
                )
            }
        }

        // Starts the balance load before showVaultData reads walletBalance.value, so that read can
        // see a null or earlier value.
        generateViewModel.loadWalletBalance()
        showVaultData()

        binding.walletBalanceView.setTitleText(
            createLabelText(
                getString(R.string.text_available_with_coin, binding.getString(R.string.dai)),
                textStyle = 0
            )
        )

        binding.maxAvailableToGenerate.setTitleText(
            createLabelText(
                binding.getString(R.string.max_avail_to_generate),
                textStyle = 0
            )
        )
        binding.liquidationPrice.setTitleText(
            createLabelText(
                binding.getString(R.string.text_liquidation_price),
                textStyle = 0
            )
        )
        binding.collateralizationPrice.setTitleText(
            createLabelText(
                binding.getString(R.string.text_collateralization_ratio),
                textStyle = 0
            )
        )

        // generate receives only the vault; the amount is whatever the view model kept from
        // onAmountEntered, and the outcome arrives through events.
        binding.primaryActionButton.setOnClick {
            generateViewModel.generate(
                vault = vault
            )
        }

        generateViewModel.walletBalance.observe(
            this
        ) {
            // Null balances are ignored, so the last shown value stays.
            it?.let { walletBalance: String ->
                binding.walletBalanceView.setExtraText(
                    createSimpleText(walletBalance, textStyle = 1)
                )
            }
        }

        generateViewModel.validationCode.observe(
            this
        ) {
            // A code other than the four handled below leaves the hint unchanged; 0 clears it.
            if (it != null) {
                with(binding.inputValue) {
                    // 1201: insufficient balance, 1204: more than the available debt,
                    // 1203: below the minimum debt, 0: valid amount
                    when (it) {
                        1201 -> {
                            setPrimaryHint(
                                TextSource.DefaultText(
                                    text = binding.getString(R.string.error_insufficient_balance)
                                )
                            )
                        }

                        1204 -> {
                            setPrimaryHint(
                                TextSource.DefaultText(
                                    text = binding.getString(R.string.error_generate_insufficient_debt_available)
                                )
                            )
                        }

                        // The only message formatted with arguments: the minimum from
                        // ValidationConstants.MIN_DEBT_GENERATED and the symbol.
                        1203 -> {
                            setPrimaryHint(
                                TextSource.DefaultText(
                                    text = getString(
                                        R.string.error_generate_mandatory_minimum_debt,
                                        ValidationConstants.MIN_DEBT_GENERATED,
                                        binding.getString(R.string.dai)
                                    )
                                )
                            )
                        }

                        0 -> {
                            setPrimaryHint(
                                TextSource.DefaultText(
                                    text = ""
                                )
                            )
                        }
                    }
                }
            }
        }

        generateViewModel.amountText.observe(this) { amountText ->
            amountText?.let {
                with(binding.primaryActionButton) {
                    // The button text is the label, a space, the rounded amount, a space and the
                    // symbol; for an amount of 10 it reads the label, then 10 as rounded by
                    // roundPlainString, then the symbol.
                    text = StringBuilder()
                        .append(
                            getString(R.string.generate_primary_action_button)
                        )
                        .append(" ")
                        .append(
                            amountText.roundPlainString()
                        )
                        .append(" ")
                        .append(
                            getString(R.string.dai)
                        )
                        .toString()
                }
            }
        }

        generateViewModel.vaultResult.observe(
            this
        ) {
            // The emitted value itself is not read; it only triggers showVaultData again, which
            // reuses the destination's vault and the current balance.
            if (it != null) {
                showVaultData()
            }
        }

        generateViewModel.result.observe(
            this
        ) {
            if (it != null) {
                // The triple is read as vault, input value and wallet balance, in that order, and
                // isAdded is set to true. The same position object is then bound to all four rows.
                val newPosition = LimitAction.GenerateLimit(
                    vault = it.first,
                    inputValue = it.second,
                    walletBalance = it.third,
                    isAdded = true
                )

                binding.walletBalanceView.bindWalletBalance(
                    newPosition
                )
                binding.maxAvailableToGenerate.bindMaxAvailable(
                    newPosition
                )
                binding.liquidationPrice.bindLiquidationPrice(
                    newPosition
                )
                binding.collateralizationPrice.showCdpPosition(
                    newPosition
                )
            }
        }

        generateViewModel.loadingState.observe(
            this
        ) {
            if (it != null) {
                // Multiple enables the button and Single dims it. The button is also toggled by
                // showLoading and hideLoading, so whichever stream emits last decides its state.
                when (it) {
                    is Selection.Multiple -> {
                        binding.primaryActionButton.enableView()
                    }

                    is Selection.Single -> {
                        binding.primaryActionButton.setDisabledAlpha()
                    }
                }
            }
        }

        generateViewModel.events.observe(
            this
        ) {
            // Any other result type falls into the empty else branch and changes nothing on
            // screen.
            if (it != null) {
                when (it) {
                    is OperationResult.Idle -> {
                        hideLoading()
                    }

                    is OperationResult.Loading -> showLoading()

                    is OperationResult.ErrorCode -> {
                        hideLoading()
                        toast(
                            getErrorMessageRes(it.errorCode)
                        )
                    }

                    is OperationResult.Success -> {
                        hideLoading()
                        val connection = it.data

                        // canTransact selects the signing review; otherwise the actions review
                        // opens with the same params.
                        if (connection.canTransact) {
                            navigateToReviewTransaction(connection.params)
                        } else {
                            navigateToActionsReview(
                                connection.params
                            )
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
