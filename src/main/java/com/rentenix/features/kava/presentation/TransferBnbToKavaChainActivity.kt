/*
 * Builds the screen for moving BNB to a Kava chain account from the account details passed in the
 * launch intent. Edits to the amount go to the view model, and its LiveData outputs drive the
 * button label, the fiat hint and the button state. A tap on the action button asks the view model
 * to validate the amount. A validation result that is not an error code builds a ChainSigningData
 * request and opens the review screen with it. Fee and balance rows for both chains are drawn at
 * setup and again whenever the view model's account details change.
 */
package com.rentenix.features.kava.presentation

import ui.base.BaseActivity
import app.chain2.Chain
import com.rentenix.R
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import app.ui.binding.ActivityTransferBnbKavaBinding
import app.genericlist.GenericListItemData
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.navigation2.ReviewTransactionDestination
import app.navigation2.TransferBnbToKavaChain
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.KavaData
import app.network.Selection as ButtonState
import app.common.ui.toast
import app.wallet.util.bindState
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.createTextWithString
import app.wallet.util.setDisabledAlpha
import app.wallet.util.enableView
import app.wallet.util.formatCurrencyAmount
import app.wallet.util.getString
import app.wallet.util.getStringRes
import util.isErrorCode
import app.wallet.util.orZero
import app.wallet.util.parseDecimal
import util.plainText
import util.resolveErrorCode
import app.wallet.util.setGoneIf
import app.wallet.util.setImageFromState
import app.wallet.util.setOnClick
import app.wallet.util.setVisibleOrGone
import kava.viewmodel.TransferBnbToKavaChainViewModel
import app.cosmos.price
import app.wallet.model.selectedChain
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2

class TransferBnbToKavaChainActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_transfer_bnb_kava

    /**
     * Read lazily from the launch intent on first use, so it is only valid once the activity has
     * its intent.
     */
    val accountDetails: KavaAccountDetails by lazy {
        TransferBnbToKavaChain.fromIntent(intent).kavaAccountDetails
    }

    private val viewModel by viewModel<TransferBnbToKavaChainViewModel>()

    lateinit var binding: ActivityTransferBnbKavaBinding

    /**
     * The view binding must be inflated before any other step here, because every later step
     * writes to it.
     */
    override fun setupScreen() {
        inflateLayout()
        setupToolbar(getString(R.string.quick_action_interchain_transfer))
        bindTransferDetails()
        observeViewModel()
        // Runs after the observers are attached, and its transferEnabled result decides whether
        // the button or the version-not-supported text is shown.
        viewModel.refreshTransferEnabled()
        with(binding) {
            // Computed once at setup, so the balance subtitle and the max action both show this
            // value and do not follow later account updates.
            val maxAmount = viewModel.calculateMaxAmount(accountDetails)
            with(inputValue) {
                setPrimaryTitle(context.createResourceText(R.string.from))
                setSecondaryTitle(
                    TextSource.DefaultText(getString(R.string.bal_colon_append, maxAmount.toString()))
                )
                onTextChangedDebounced { viewModel.onInputChanged(it, accountDetails) }
                setMaxClickListener { setText(maxAmount.toString()) }
            }

            primaryActionButton.setOnClick {
                // The amount is validated against the decimals of the wallet's selected chain, and
                // the result comes back through validationError rather than as a return value.
                viewModel.validateAmount(
                    inputValue.getText(),
                    accountDetails.wallet.selectedChain.decimals
                )
            }

            // The input listener above is debounced, so validation does not run on every keystroke.
        }
    }

    private fun inflateLayout() {
        binding = ActivityTransferBnbKavaBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Inside apply, unqualified members resolve to the view model, so the activity's own account
     * details must be reached through the qualified this.
     */
    private fun observeViewModel() = viewModel.apply {
        amountText.observe(this@TransferBnbToKavaChainActivity) { amount ->
            amount ?: return@observe
            if (amount.isNotEmpty()) {
                // For an input of 1.5 the label reads as the transfer string followed by "1.5
                // BNB", and an empty input falls back to the plain transfer label.
                binding.primaryActionButton.text =
                    getString(R.string.transfer) + " " + amount + " BNB"
            } else {
                binding.primaryActionButton.text = getString(R.string.transfer_bnb)
            }
            // The fiat hint is the parsed amount times the account price, so 2 at a price of 300
            // gives 600 before formatting.
            val amountInInr =
                amount.parseDecimal() * this@TransferBnbToKavaChainActivity.accountDetails.accountValue.price
            binding.inputValue.setPrimaryHint(createText(amountInInr.formatCurrencyAmount()))
        }

        // This observes the view model's account details and redraws the fee and balance rows
        // whenever they change.
        accountDetails.observe(this@TransferBnbToKavaChainActivity) {
            it ?: return@observe
            bindTransferDetails()
        }

        transactionResult.observe(this@TransferBnbToKavaChainActivity) {
            it ?: return@observe
            val (errorCode, nativeCurrencySymbol) = it

            // A code of zero means success and shows nothing, while any other code shows a toast.
            if (errorCode != 0) {
                val errorMessage = when (errorCode) {
                    // insufficient balance for gas
                    2100, 2101 -> getString(
                        R.string.error_insufficient_balance_for_gas_at_chain, nativeCurrencySymbol
                    )
                    else -> getString(resolveErrorCode(errorCode))
                }
                toast(errorMessage)
            }
        }

        buttonState.observe(this@TransferBnbToKavaChainActivity) {
            // Multiple enables the button and Single only dims it, so the button stays dimmed
            // until the view model emits Multiple.
            when (it) {
                is ButtonState.Multiple -> binding.primaryActionButton.enableView()
                is ButtonState.Single -> binding.primaryActionButton.setDisabledAlpha()
            }
        }

        transferEnabled.observe(this@TransferBnbToKavaChainActivity) {
            it ?: return@observe
            // True shows the button and hides the unsupported-version text, and false does the
            // reverse.
            binding.primaryActionButton.setVisibleOrGone(it)
            binding.versionNotSupportedText.setGoneIf(it)
        }

        validationError.observe(this@TransferBnbToKavaChainActivity) {
            it ?: return@observe
            // Error codes only produce a toast, and every other non-null value sends the current
            // input on to the review screen.
            if (isErrorCode(it)) {
                toast(getString(resolveErrorCode(it)))
                return@observe
            }
            submitTransaction()
        }

        // Sends an empty input through the same path the text field uses, after all observers are
        // registered, so whatever the view model emits for an empty amount reaches them.
        onInputChanged("", this@TransferBnbToKavaChainActivity.accountDetails)
    }

    private fun bindTransferDetails() = binding.run {
        val wallet = accountDetails.wallet
        // Each redraw dims the button again until buttonState next reports Multiple.
        primaryActionButton.setDisabledAlpha()

        val kavaChain = Chain.kava
        val bnbChain = Chain.binance

        // Each balance is shown as its plain-text amount followed by the chain symbol.
        val kavaBalance = "${accountDetails.accountValue.getKavaAmount().plainText()} ${kavaChain.symbol}"
        val bnbBalance =
            "${accountDetails.cdpAccount.bnbBalance.plainText()} ${bnbChain.symbol}"
        imageSymbol.setImageFromState(Logo.DrawableResLogo(R.drawable.ic_bnb_24_dp))
        textSymbol.bindState(TextSource.DefaultText(R.string.bnb.getString()))

        // The title line pairs the BNB chain's fee with the BNB balance, and the extra line below
        // does the same for the Kava chain.
        maxFeeView.setTitleText(
            TextSource.Parts(
                maxLines = 1,
                parts = listOf(
                    SpannableText(
                        text = getString(
                            R.string.text_max_fee_at,
                            bnbChain.getNativeFee()
                        ),
                        textColor = "222",
                        isBold = true
                    ),
                    SpannableText(
                        text = " $bnbBalance",
                        textColor = "111",
                        isBold = true
                    )
                )
            )
        )

        maxFeeView.setExtraText(
            TextSource.Parts(
                maxLines = 1,
                parts = listOf(
                    SpannableText(
                        text = getString(
                            R.string.text_max_fee_at,
                            kavaChain.getNativeFee()
                        ),
                        textColor = "222",
                        isBold = true
                    ),
                    SpannableText(
                        text = " $kavaBalance",
                        textColor = "111",
                        isBold = true
                    )
                )
            )
        )

        toDataView.setTitleText(createText(toDataView.getStringRes(R.string.to)))
        toDataView.setExtraText(
            createTextWithString(wallet.getNameOnSecondaryChain(), isSingleLine = false)
        )
    }

    private fun submitTransaction() {
        // The review screen receives the whole request, so everything it shows comes from the
        // builders below.
        ReviewTransactionDestination(buildTransactionRequest()).start(this)
    }

    /**
     * Values are read when the request is built, so the request reflects the input at submit time.
     */
    private fun buildTransactionRequest() = ChainSigningData(
        fromTokenData = buildAmountDetails(),
        kavaData = buildSigner(),
        subHeaderData = buildTransactionInfo(),
        headerText = getString(R.string.sending),
        subHeaderText = getString(R.string.to_wallet),
        fromScreen = 1025,
    )

    private fun buildTransactionInfo(): GenericListItemData {
        return GenericListItemData(
            rowOneTextTitle = ItemTextConfig(
                singleLine = false,
                spannableTexts = listOf(
                    SpannableText(
                        text = accountDetails.wallet.getNameOnSecondaryChain(),
                    )
                ),
            )
        )
    }

    private fun buildSigner() = KavaData(kavaAccountDetails = accountDetails)

    private fun buildAmountDetails(): FromTokenData {
        // The quantity is the raw field text at submit time, and the price is passed as a string.
        return FromTokenData(
            tokenSymbol = getString(R.string.bnb),
            tokenQuantity = binding.inputValue.getText(),
            tokenCurrencyRate = accountDetails.accountValue.price.toString(),
            tokenLogoResId = R.drawable.ic_bnb_24_dp
        )
    }
}

/**
 * Gives the custom text field the same getText call that setupScreen and buildAmountDetails use.
 */
private fun TransactionEditTextV2.getText() = text

/**
 * Both max-fee lines in bindTransferDetails get their fee through this call.
 */
private fun Chain.getNativeFee() = minFee()
