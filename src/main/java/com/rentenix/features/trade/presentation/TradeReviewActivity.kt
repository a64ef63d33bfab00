/*
 * Shows the review step for a buy or sell trade built from the TradeReviewData in the launch
 * intent, and hands confirmation to TradeReviewViewModel. setupScreen inflates the binding and
 * derives display values: upper-cased symbols, a capped minimum received and the price impact. It
 * fills the from and to rows, and disables confirming when the impact is high. A confirm tap calls
 * confirmTrade, and the view model answers on one of two LiveData streams: failure opens a
 * WalletPickerSheet with the trade's transaction params, success opens the transaction review
 * screen with ChainSigningData built from the from token.
 */
package com.rentenix.features.trade.presentation

import ui.base.BaseActivity
import com.rentenix.R
import app.ui.binding.TradeReviewBinding
import app.exchange.TransactionParams
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.TextSource
import app.navigation2.ReviewTransactionDestination
import app.navigation2.TradeReviewData
import app.navigation2.TradeReviewDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.swap.ui.WalletPickerSheet
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.SwapData
import app.signing.ToTokenData
import trade.buysell.TradeReviewViewModel
import app.wallet.util.TEN
import app.wallet.util.applyEnabledState
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.formatPercentage
import app.wallet.util.getStringRes
import app.wallet.util.isNonZeroAmount
import app.wallet.util.parseDecimal
import app.wallet.util.toRoundedPlainString
import java.util.Locale

/**
 * Trade Review screen
 */
internal class TradeReviewActivity : BaseActivity() {

    /**
     * Assigned only in initBinding, which setupScreen calls before anything else; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TradeReviewBinding
    private val viewModel: TradeReviewViewModel by viewModel()
    /**
     * Read from the launch intent on first access, so the intent must carry TradeReviewDestination
     * data before setupScreen runs.
     */
    private val args by lazy { TradeReviewDestination.fromIntent(intent) }

    override fun getLayoutId(): Int = R.layout.activity_trade_review

    override fun setupScreen() {
        initBinding()

        val tradeReviewData = args.tradeReviewData
        val swapDataItemFrom = tradeReviewData.fromData
        val swapDataItemTo = tradeReviewData.toData

        // Upper-casing with Locale.ROOT does not depend on the device language; the first
        // character of each upper-cased symbol also becomes the logo initial.
        val fromRealName = swapDataItemFrom.symbol.uppercase(Locale.ROOT)
        val fromLogo = swapDataItemFrom.logoUrl
        val toRealName = swapDataItemTo.symbol.uppercase(Locale.ROOT)
        val toLogo = swapDataItemTo.logoUrl

        val otherCurrencyStr = swapDataItemTo.quoteRateToken
        val quoteRate = swapDataItemTo.quoteRate

        val quoteRateFormat = quoteRate.toRoundedPlainString()
        val minimumReceivedStr = tradeReviewData.minimumReceived.parseDecimal(6)
        // Caps the shown minimum at the to token's quoteRateToken amount: a minimum of 5.2 against
        // a quote of 5.0 shows 5.0, while 4.9 stays 4.9.
        val minimumReceived = if (minimumReceivedStr > otherCurrencyStr) otherCurrencyStr else minimumReceivedStr
        val priceImpact = tradeReviewData.priceImpact.parseDecimal(6)

        // The comparison is strict, so an impact exactly equal to TEN counts as normal and leaves
        // confirm enabled.
        val isHighImpact = priceImpact > TEN

        // Only tradeType 0 gets the buy label; every other value, including unexpected ones, gets
        // the sell label.
        val buy = getString(if (tradeReviewData.tradeType == 0) R.string.text_label_buy else R.string.sell)

        val header = getString(R.string.review_append, "($buy)")
        setupToolbar(header)

        binding.run {
            minimumReceivedView.apply {
                setExtraText(context.createText(getStringRes(R.string.minimum_received), isSingleLine = true))
                setSummaryText(context.createText("$minimumReceived $toRealName", isSingleLine = true))
            }

            priceImpactView.apply {
                setExtraText(context.createText(getStringRes(R.string.price_impact), isSingleLine = true))
                setSummaryText(context.createText(priceImpact.formatPercentage(), isSingleLine = true))
            }

            // A high impact keeps the trade from being confirmed.
            confirmButton.applyEnabledState(!isHighImpact)

            // Uses the same flag as the button, so the slippage warning appears exactly when
            // confirming is blocked.
            messageText.setText(getString(if (isHighImpact) R.string.slippage_more_10 else R.string.liquidity_provider_fee_add))

            fromView.setPrimaryImage(
                Logo.DefaultLogo(
                    ItemLogoConfig(
                        initial = fromRealName.take(1),
                        imageUrl = fromLogo
                    )
                )
            )
            fromView.setTitleText(TextSource.DefaultText(fromRealName))
            fromView.setExtraText(
                TextSource.CustomText(
                    singleLine = true,
                    spannableTexts = createTextParts(tradeReviewData.inputValue)
                )
            )
            // The from row and the to row get the same rounded quote rate as their note text.
            fromView.setNoteText(
                TextSource.CustomText(
                    singleLine = true,
                    spannableTexts = createTextParts(quoteRateFormat, "222")
                )
            )

            toView.setPrimaryImage(
                Logo.DefaultLogo(
                    ItemLogoConfig(
                        initial = toRealName.take(1),
                        imageUrl = toLogo
                    )
                )
            )
            toView.setTitleText(TextSource.DefaultText(toRealName))
            // The to row shows the full quoted amount, not the capped minimum shown above.
            toView.setExtraText(
                TextSource.CustomText(
                    singleLine = true,
                    spannableTexts = createTextParts(otherCurrencyStr.toString())
                )
            )
            toView.setNoteText(
                TextSource.CustomText(
                    singleLine = true,
                    spannableTexts = createTextParts(quoteRateFormat, "222")
                )
            )
        }

        // The whole review data goes back to the view model; the outcome arrives through the two
        // observers below, not as a return value.
        binding.confirmButton.setOnClickListener {
            viewModel.confirmTrade(tradeReviewData)
        }

        // Null values are skipped, so a posted null opens no sheet and no screen.
        viewModel.failureLiveData.observe(this) {
            it?.let { openShareDialog(it) }
        }

        viewModel.successLiveData.observe(this) {
            it?.let { openSendingDialog(it) }
        }

    }

    private fun initBinding() {
        binding = TradeReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The signing screen shows the from-token logo and symbol. A trade that pays no coin sells a
     * token, which the router takes: it is reviewed as a swap (the to token beside it), which has
     * the router approved first.
     */
    private fun openSendingDialog(swapData: TradeReviewData) {
        // orEmpty turns a missing from-token logo url into an empty string, because buildTokenItem
        // takes a non-null url.
        val params = buildSendingParams(
            imageUrl = swapData.fromData.logoUrl.orEmpty(),
            name = swapData.fromData.symbol,
            transactionParams = swapData.transactionParams
        )
        // A nonzero transaction value passes params unchanged. A zero value copies them, adding
        // the input amount and contract address to the from token, a ToTokenData built from the to
        // side, the transaction's to address as spender, and fromScreen 1001.
        ReviewTransactionDestination(
            if (swapData.transactionParams.value.isNonZeroAmount()) params else params.copy(
                fromTokenData = params.fromTokenData?.copy(tokenQuantity = swapData.inputValue, tokenAddress = swapData.fromData.contractAddress),
                toTokenData = swapData.toData.run { ToTokenData(contractAddress, symbol, quoteRateToken.toRoundedPlainString(), logoUrl) },
                swapData = SwapData(spenderAddress = swapData.transactionParams.to),
                fromScreen = 1001
            )
        ).start(this)
    }

    /**
     * Runs on failure: the sheet gets the trade's transaction params and event parameters, is
     * labelled with the screen name "Trade", and is shown under the fragment's own tag.
     */
    private fun openShareDialog(swapData: TradeReviewData) {
        val fragment = WalletPickerSheet().newInstance(
            txParams = swapData.transactionParams,
            eventArgs = swapData.eventParameters,
            screenName = "Trade"
        )
        fragment.show(
            supportFragmentManager,
            fragment.tag
        )
    }


    /**
     * The header is always the sending string, and only the from token's logo and symbol are
     * filled; openSendingDialog adds the swap fields when they are needed.
     */
    private fun buildSendingParams(
        imageUrl: String,
        name: String,
        transactionParams: TransactionParams
    ): ChainSigningData = ChainSigningData(
        headerText = getString(R.string.sending),
        fromTokenData = buildTokenItem(imageUrl, name),
        transactionParams = transactionParams
    )

    private fun buildTokenItem(imageUrl: String, name: String) = FromTokenData(
        tokenLogo = imageUrl,
        tokenSymbol = name
    )
}
