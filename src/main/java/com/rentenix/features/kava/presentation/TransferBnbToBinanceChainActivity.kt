/*
 * A screen that lets the user enter a BNB quantity to send to the Binance chain, using account
 * details read from the launching intent. setupScreen inflates the binding, draws the fixed detail
 * rows, subscribes to the view model's LiveData and wires the quantity input. Each text edit goes
 * to validateTransfer, and the button goes to validateAmount. A non-error validationCode opens the
 * review-transaction screen with a ChainSigningData built from the current input, while error
 * codes become toasts. Private extensions at the end give shorter names to a few view and chain
 * members.
 */
package com.rentenix.features.kava.presentation

import ui.base.BaseActivity
import app.chain2.Chain
import com.rentenix.R
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource as TextModel
import app.ui.binding.ActivityTransferBnbBinanceV2Binding
import app.navigation2.ReviewTransactionDestination
import app.navigation2.TransferBnbToBinanceChain
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.genericlist.GenericListItemData
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.network.Selection
import app.common.ui.toast
import app.wallet.util.bindState
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.cosmos.price
import app.wallet.util.formatMinSixDigits
import app.wallet.util.formatCurrencyAmount
import util.formatInteger
import app.wallet.util.getStringRes
import app.wallet.util.hide
import util.isErrorCode
import app.wallet.util.orZero
import util.resolveErrorCode
import util.roundTo
import app.wallet.util.setDebouncedClickListener
import app.wallet.util.setImageFromState
import app.wallet.util.applyEnabledState
import app.wallet.util.setGoneIf
import app.wallet.util.setOnClick
import app.wallet.util.show
import app.wallet.util.scaled
import kava.viewmodel.TransferBnbToBinanceChainViewModel
import com.rentenix.features.generic.presentation.customview.GenericListItemView
import com.rentenix.features.generic.presentation.customview.TransactionEditTextV2
import app.common.listitem.TextSource

class TransferBnbToBinanceChainActivity : BaseActivity() {

    private val viewModel by viewModel<TransferBnbToBinanceChainViewModel>()
    /**
     * Assigned only in initBinding, which setupScreen runs first; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTransferBnbBinanceV2Binding
    /**
     * Read from the intent once, on first access; every method here, bindDetails included, uses
     * this snapshot rather than any later updatedAccountDetails value.
     */
    val accountDetails by lazy { TransferBnbToBinanceChain.fromIntent(intent).kavaAccountDetails }

    override fun getLayoutId(): Int = R.layout.activity_transfer_bnb_binance_v2

    /**
     * Every observer uses the activity as lifecycle owner and is registered before submitTransfer
     * is called, so values posted from that call find their observers attached.
     */
    private fun observeState() {
        viewModel.apply {
            amountText.observe(this@TransferBnbToBinanceChainActivity) { amount ->
                amount?.let {
                    // A non-empty amount gives the transfer label, a space, formatInteger of the
                    // text and " BNB"; an empty string falls back to the plain transfer_bnb label.
                    binding.primaryActionButton.text = if (amount.isNotEmpty()) {
                        getString(R.string.transfer).plus(" ")
                            .plus(formatInteger(amount).plus(" BNB"))
                    } else {
                        getString(R.string.transfer_bnb)
                    }

                    // Estimate is the rounded amount times the account price, so a rounded 2.0 at
                    // price 300.0 passes 600.0 to formatCurrencyAmount.
                    val usdToBnb =
                        formatCurrencyAmount(amount.roundTo().times(accountDetails.accountValue.price))
                    binding.inputValue.setSecondaryHint(createText(usdToBnb))
                }
            }

            updatedAccountDetails.observe(this@TransferBnbToBinanceChainActivity) {
                it?.let {
                    // The payload is ignored; only its being non-null triggers a redraw, which
                    // also hides the primary button again.
                    bindDetails()
                }
            }

            transactionResult.observe(this@TransferBnbToBinanceChainActivity) {
                it?.let { transaction ->
                    val errorCode = transaction.first
                    val result = transaction.second
                    if (errorCode != 0) {
                        // Codes 2100 and 2101 get the gas message with result filled in; any other
                        // non-zero code is mapped through resolveErrorCode.
                        val errorRes = when (errorCode) {
                            // Insufficient balance for gas on the given chain
                            2100, 2101 -> getString(
                                    R.string.error_insufficient_balance_for_gas_at_chain,
                                    result
                                )
                            else -> getString(resolveErrorCode(errorCode))
                        }
                        toast(errorRes)
                    }
                }
            }

            transferState.observe(this@TransferBnbToBinanceChainActivity) {
                // Single hides the button and Multiple shows it; any other value, null included,
                // leaves its visibility as is.
                when (it) {
                    is Selection.Single -> binding.primaryActionButton.hide()
                    is Selection.Multiple -> binding.primaryActionButton.show()
                    else -> Unit
                }
            }

            canTransfer.observe(this@TransferBnbToBinanceChainActivity) {
                // Null is skipped; otherwise the same flag drives both the button's enabled state
                // and whether the version-not-supported text is gone.
                it?.let { allowed ->
                    binding.primaryActionButton.applyEnabledState(allowed)
                    binding.versionNotSupportedText.setGoneIf(allowed)
                }
            }

            validationCode.observe(this@TransferBnbToBinanceChainActivity) {
                // This is the only path to the review screen: a code that isErrorCode rejects
                // navigates, any error code is shown as a toast.
                it?.let { code ->
                    if (!isErrorCode(code)) {
                        showConfirmation()
                    } else {
                        toast(getString(resolveErrorCode(code)))
                    }
                }
            }
        }

        viewModel.submitTransfer()
    }

    /**
     * Quantity is the raw input text at the moment of the call, and the price is passed as a
     * string.
     */
    private fun createTransferInfo(): FromTokenData {
        return FromTokenData(
            tokenSymbol = getString(R.string.bnb),
            tokenQuantity = binding.inputValue.getText(),
            tokenCurrencyRate = accountDetails.accountValue.price.toString(),
            tokenLogoResId = R.drawable.ic_bnb_24_dp
        )
    }

    /**
     * The recipient row shows the wallet name on its primary chain and may wrap across lines.
     */
    private fun createRecipientInfo(): GenericListItemData {
        return GenericListItemData(
            rowOneTextTitle = ItemTextConfig(
                singleLine = false,
                spannableTexts = listOf(
                    SpannableText(text = accountDetails.wallet.getNameOnPrimaryChain())
                )
            )
        )
    }

    private fun showConfirmation() {
        ReviewTransactionDestination(createTransactionRequest()).start(this)
    }

    private fun createTransactionRequest(): ChainSigningData {
        return ChainSigningData(
            headerText = getString(R.string.sending),
            subHeaderText = getString(R.string.to_wallet),
            fromTokenData = createTransferInfo(),
            subHeaderData = createRecipientInfo(),
            fromScreen = 1022
        )
    }

    /**
     * Draws the token symbol, the two fee lines and the recipient row from accountDetails; each
     * fee line shows the current balance on that chain, formatted by formatMinSixDigits and
     * followed by the chain symbol.
     */
    private fun bindDetails() {
        val details = accountDetails
        val wallet = details.wallet

        // Hidden on every redraw; only a Multiple transferState shows it again.
        binding.primaryActionButton.hide()

        val kava = Chain.kava
        val chain = Chain.binance
        val kavaBalance = details.accountValue.getKavaAmount().formatMinSixDigits()
        val kavaMaxFee =
            "$kavaBalance ${kava.getSymbol()}"
        val bnbBalance = details.cdpAccount.bnbBalance.formatMinSixDigits()
        val bnbMaxFee =
            "$bnbBalance ${chain.getSymbol()}"

        binding.imageSymbol.setImageFromState(Logo.DrawableResLogo(R.drawable.ic_bnb_24_dp))
        binding.textSymbol.bindState(TextModel.DefaultText(getString(R.string.bnb)))

        // The title line is built for the kava chain and the extra line for the binance chain,
        // each a bold label followed by a balance in a second colour.
        binding.maxFeeView.apply {
            setPrimaryText(
                TextModel.CustomText(
                    maxLines = 1,
                    spannables = listOf(
                        SpannableText(
                            getString(R.string.text_max_fee_at, kava.getDenom()),
                            textColor = "222",
                            isBold = true
                        ),
                        SpannableText(" $kavaMaxFee", textColor = "111", isBold = true)
                    )
                )
            )

            setValueText(
                TextModel.CustomText(
                    maxLines = 1,
                    spannables = listOf(
                        SpannableText(
                            getString(R.string.text_max_fee_at, chain.getDenom()),
                            textColor = "222",
                            isBold = true
                        ),
                        SpannableText(" $bnbMaxFee", textColor = "111", isBold = true)
                    )
                )
            )
        }


        binding.toDataView.apply {
            setPrimaryText(createText(R.string.to.getStringRes()))
            setValueText(createText(wallet.getNameOnPrimaryChain(), isSingleLine = false, textFont = 2))
        }
    }

    /**
     * initBinding must come first because every later step touches binding, and refreshCanTransfer
     * runs after observeState so the canTransfer observer is already attached.
     */
    override fun setupScreen() {
        initBinding()

        val destinationName = getString(R.string.quick_action_interchain_transfer)
        setupToolbar(destinationName)

        bindDetails()
        observeState()

        viewModel.refreshCanTransfer()
        binding.inputValue.apply {
            // This one scaled BNB amount feeds the balance hint, the Max button and the limit
            // passed to validateAmount.
            val maxQtyString = accountDetails.accountValue.getBnbAmount().scaled()

            setPrimaryTitle(
                context.createResourceText(R.string.helper_text_qty)
            )

            setPrimaryHint(
                item = TextModel.DefaultText(getString(R.string.bal_colon_append, maxQtyString.toString()))
            )

            // Each edit resets the hint and revalidates the typed text against accountDetails.
            setTextChangeListener {
                clearPrimaryHint()
                showPrimaryHint()
                viewModel.validateTransfer(it, accountDetails)
            }

            // Fills the field with the same value shown in the balance hint.
            setMaxClickListener {
                transactionEditTextV2Binding.transactionInput.setText(maxQtyString.toString())
            }
        }

        // The click only validates; navigation waits for the validationCode observer.
        binding.primaryActionButton.setOnClick {
            viewModel.validateAmount(
                binding.inputValue.getText(),
                accountDetails.accountValue.getBnbAmount().scaled()
            )
        }

        binding.inputValue.transactionEditTextV2Binding.transactionInput
            .setDebouncedClickListener { }
    }

    private fun initBinding() {
        binding = ActivityTransferBnbBinanceV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}

/**
 * Thin renames: the input text, chain symbol and denom are forwarded as they are, and the list
 * item's primary and value text map onto its title and extra text.
 */
private fun TransactionEditTextV2.getText() = text

private fun Chain.getSymbol() = symbol

private fun Chain.getDenom() = denom

private fun GenericListItemView.setPrimaryText(text: TextSource) = setTitleText(text)

private fun GenericListItemView.setValueText(text: TextSource) = setExtraText(text)
