/*
 * Drives a screen where the user types an amount of one token of a two-token pool, sees both
 * amounts, prices, pool share and balances, and then starts an add-liquidity transaction. Setup
 * binds static pair data from the launch intent, registers listeners, asks the view model for
 * balances and a quote, and observes its streams. Each observer writes into the mutable fields
 * amountA, amountB, quote, pool and the balance strings, and the builders read those fields later.
 * Typing goes to the view model with a debounce, and the view model pushes both amounts back. The
 * supply button asks for a validation code, and only a code with no error message opens the
 * confirm sheet. Confirming that sheet builds the signing request and opens the review screen.
 */
package com.rentenix.features.evvitro.ui.liquidity

import androidx.annotation.StringRes
import androidx.appcompat.widget.ListPopupWindow
import app.chain2.Chain
import app.common.listitem.ItemLogoConfig
import app.common.listitem.ItemTextConfig
import app.common.listitem.Logo
import app.common.listitem.SpannableText
import app.common.listitem.TextSource
import app.genericlist.GenericListItemData
import app.liquidity.data.AddLiquidityData
import app.liquidity.data.LiquidityQuote
import app.liquidity.sheet.AddLiquidityBottomSheet
import app.navigation2.Exchange
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.LiquidityData
import app.signing.ToTokenData
import app.ui.binding.AddLiquidityDetailBinding
import app.ui.binding.TransactionEditTextBinding
import app.ui.state.StatusState
import app.vault.LiquidityPool
import app.wallet.util.applyEnabledState
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.createTextWithString
import app.wallet.util.toRoundedPlainString
import app.wallet.util.formatPercent
import app.wallet.util.formatMinSixDigits
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.formatWithMinimum
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.isNonZero
import app.wallet.util.oneTenThousandth
import app.wallet.util.orZero
import app.wallet.util.setDisabledAlpha
import app.wallet.util.setOnClick
import app.wallet.util.showView
import com.rentenix.R
import ethereum.lending.AddLiquidityDetailViewModel
import java.math.BigDecimal
import liquidity.LiquidityPairAdapter
import navigation.AddLiquidityDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseActivity

class AddLiquidityDetailActivity : BaseActivity() {

    /**
     * Assigned in initBinding, which setupScreen calls first; every other method touches it, so
     * none of them may run before that.
     */
    lateinit var binding: AddLiquidityDetailBinding

    /**
     * Latest amounts pushed by the view model's amountA/amountB streams; null until the first
     * emission, in which case buildQuoteParams substitutes zero through orZero.
     */
    private var amountA: BigDecimal? = null
    private var amountB: BigDecimal? = null
    /**
     * Set only by bindQuote after a successful quote; showConfirmDialog does nothing while it is
     * null.
     */
    private var quote: LiquidityQuote? = null
    /**
     * Last non-null chain from txnEvent; launchPoolExplorer needs it, so the balance-warning link
     * does nothing until one has arrived.
     */
    private var pool: Chain? = null

    private val viewModel: AddLiquidityDetailViewModel by viewModel()

    private val launchArgs by lazy { AddLiquidityDestination.fromIntent(intent) }

    private val pairData by lazy { launchArgs.pair }
    private val pairInfo: LiquidityPool by lazy { launchArgs.poolType }

    private val tokenListAdapter by lazy { LiquidityPairAdapter(this, pairData) }
    private val tokenA get() = pairData.token0
    private val tokenB get() = pairData.token1
    /**
     * 0 means the typed amount is in token A; any other value, including the initial -1, counts as
     * token B in every selectedIndex == 0 check.
     */
    private var selectedIndex = -1
    /**
     * Rounded plain strings built from the balances stream; they stay empty until it emits, so Max
     * writes an empty string before then.
     */
    private var balanceA = ""
    private var balanceB = ""

    override fun getLayoutId() = R.layout.activity_add_liquidity_detail

    /**
     * The inflate must come first because bindDetails and the listeners use the binding; the swipe
     * gesture and both error retries reload through requestQuote.
     */
    override fun setupScreen() {
        initBinding()
        // With a pool title X and tickers AAA and BBB, the title reads "X-<v2 text> (AAA - BBB)".
        setupToolbar("${pairInfo.title}-${getString(R.string.v2)} (${tokenA.tickerSymbol} - ${tokenB.tickerSymbol})")
        bindDetails()
        fetchPairQuote()

        binding.swipeToRefresh.apply {
            setProgressBackgroundColorSchemeResource(R.color.primary)
            setColorSchemeResources(R.color.accent)
            setOnRefreshListener { requestQuote() }
        }

        requestQuote()
        observeViewModel()
    }

    /**
     * Reached only when validation produced no error message; confirming starts the review flow,
     * which reads quote, amounts and pool data at that moment.
     */
    private fun showConfirmDialog() {
        quote?.let { quote ->
            AddLiquidityBottomSheet.newInstance(buildQuoteParams(quote))
                .apply {
                    setOnConfirmListener {
                        startAddLiquidityTx()
                    }
                }
                .show(supportFragmentManager, "eth_dialog")
        }
    }

    /**
     * Used for the Initial result. showReadyState runs before genericErrorView is shown because
     * showReadyState hides that view; the retry re-requests the quote.
     */
    private fun showLoadError() {
        hideErrorViews()
        showReadyState()
        binding.swipeToRefresh.hideView()
        binding.genericErrorView.apply {
            showView()
            setConfig(StatusState.NoNetwork(
                onClick = {
                    requestQuote()
                }
            ))
        }
    }

    /**
     * Used for the Idle result; the supply button stays dimmed until showReadyState re-evaluates
     * it.
     */
    private fun showLoadingState() {
        binding.swipeToRefresh.showView()
        binding.progressBar.showView()
        binding.btnSupply.setDisabledAlpha()
        binding.genericErrorView.hideView()
    }

    /**
     * Replaces the pair's static prices set in bindDetails with the quote's prices and fills in
     * the pool share; the hint shows the fiat value of whatever amounts the view model last
     * pushed.
     */
    private fun bindQuote(quote: LiquidityQuote) {
        this.quote = quote
        binding.token0QuoteView.setExtraText(createTextWithString(quote.price.toRoundedPlainString()))
        binding.token1QuoteView.setExtraText(createTextWithString(quote.invertPrice.toRoundedPlainString()))
        binding.shareOfPoolView.setExtraText(createTextWithString(quote.poolShare.formatPercent()))
        binding.inputValue.setPrimaryHint(createText(computeQuoteAmount(), textSize = 0))
    }

    private fun startAddLiquidityTx() {
        ReviewTransactionDestination(buildTransactionRequest())
            .start(this)
    }

    private fun fetchPairQuote() {
        viewModel.onTransactionInitiatedClick(pairInfo.title)
    }

    /**
     * Validation runs in the view model; its answer arrives on validationCode and is handled in
     * observeViewModel.
     */
    private fun addLiquidityButtonClicked() {
        viewModel.computeValidationCode(tokenA.tickerSymbol, tokenB.tickerSymbol, amountA, amountB, binding.inputValue.text, selectedIndex == 0)
    }

    /**
     * Shows a link for the token whose balance is short; tapping it opens an exchange screen for
     * that contract through the pool's first swap provider.
     */
    private fun showBalanceWarning(tickerSymbol: String, contractAddress: String?) {
        binding.errorViewLink.apply {
            showView()
            text = getString(R.string.add_token_name, tickerSymbol)
            setOnClick {
                launchPoolExplorer(contractAddress)
            }
        }
    }

    private fun buildQuoteParams(quote: LiquidityQuote): AddLiquidityData {
        return AddLiquidityData(
            token0 = tokenA,
            token1 = tokenB,
            liquidityQuote = quote,
            token0Value = amountA.orZero(),
            token1Value = amountB.orZero()
        )
    }

    /**
     * Reached only from the confirm sheet, which is created inside quote?.let, so quote is set
     * when this runs.
     */
    private fun buildTransactionRequest(): ChainSigningData = ChainSigningData(
        headerText = getString(R.string.adding_liquidity),
        subHeaderData = buildLpTokenSection(),
        fromTokenData = buildAmountDetails(),
        toTokenData = buildDetailsSection(),
        notesData = buildNoteSection(),
        liquidityData = buildPoolShare(),
        fromScreen = 1011
    )

    private fun buildAmountDetails(): FromTokenData = FromTokenData(
        tokenLogo = tokenA.logoUrl,
        tokenSymbol = tokenA.tickerSymbol,
        tokenQuantity = amountA.toRoundedPlainString(),
        tokenAddress = tokenA.contractAddress
    )

    private fun buildPoolShare(): LiquidityData = LiquidityData(
        poolType = pairInfo,
        token0Decimals = tokenA.decimals,
        token1Decimals = tokenB.decimals
    )

    private fun buildNoteSection() = GenericListItemData(
        rowOneTextTitle = ItemTextConfig(
            false,
            0,
            spannableTexts = listOf(
                SpannableText(text = getString(R.string.note_adding_liquidity, pairInfo.title), color = "111", addSpaceAfter = true),
                SpannableText(text = getString(R.string.impermanent_loss), color = "333")
            )
        )
    )

    /**
     * The LP amount shown comes from the quote captured when the sheet was opened.
     */
    private fun buildLpTokenSection() = GenericListItemData(
        rowOneTextTitle = ItemTextConfig(
            spannableTexts = createTextParts(getString(R.string.label_lp_tokens), "111")
        ),
        rowOneTextSubTitle = ItemTextConfig(
            spannableTexts = createTextParts("${quote?.liquidityBalance?.formatMinSixDigits()} ${pairInfo.tokenName}", "222")
        )
    )

    private fun buildDetailsSection() = ToTokenData(
        tokenLogo = tokenB.logoUrl,
        tokenSymbol = tokenB.tickerSymbol,
        tokenQuantity = amountB.toRoundedPlainString(),
        tokenAddress = tokenB.contractAddress
    )

    /**
     * With token A selected, amountA 2 and tokenA.quoteRate 1500, the product 3000 goes to
     * formatCurrencyWithMinimum; if the matching amount is still null, null is passed instead.
     */
    private fun computeQuoteAmount(): String {
        val result = if (selectedIndex == 0) {
            amountA?.multiply(tokenA.quoteRate)
        } else {
            amountB?.multiply(tokenB.quoteRate)
        }
        return result.formatCurrencyWithMinimum()
    }

    /**
     * Shows the balance of whichever token is being typed; called after picking a token and on
     * every balances update.
     */
    private fun updateBalanceLabel() {
        val balance = if (selectedIndex == 0) balanceA else balanceB
        binding.inputValue.setSecondaryTitle(createText(getString(R.string.bal_colon_append, balance), textSize = 0))
    }

    private fun hideErrorViews() {
        binding.errorView.hideView()
        binding.errorViewLink.hideView()
    }

    /**
     * Re-enables the supply button only if the input holds a non-zero amount, undoing the dimming
     * from a click or from showLoadingState, and stops the refresh spinner.
     */
    private fun showReadyState() {
        binding.progressBar.hideView()
        binding.btnSupply.applyEnabledState(binding.inputValue.text.isNonZero())
        binding.swipeToRefresh.isRefreshing = false
        binding.genericErrorView.hideView()
    }

    private fun initBinding() {
        binding = AddLiquidityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Does nothing if txnEvent has not delivered a chain yet or the chain has no swap providers;
     * only the first provider is used.
     */
    private fun launchPoolExplorer(contractAddress: String?) {
        pool?.providers?.firstOrNull()?.let { provider ->
            Exchange(provider.value, contractAddress, false, 1005).start(this)
        }
    }

    /**
     * The popup anchors to the symbol area of the input and opens when the symbol is tapped.
     */
    private fun setupTokenPicker() {
        val popup = ListPopupWindow(this, null, R.attr.listPopupWindowStyle).apply {
            anchorView = binding.inputValue.transactionEditTextV2Binding.anchorView
            setAdapter(tokenListAdapter)
            setOnItemClickListener { _, _, position, _ ->
                selectedIndex = position
                updateBalanceLabel()
                binding.inputValue.apply {
                    setSymbolLogo(
                        Logo.DefaultLogo(
                            ItemLogoConfig(
                                initial = tokenListAdapter.getItem(position)?.tickerSymbol?.take(1),
                                imageUrl = tokenListAdapter.getItem(position)?.logoUrl
                            )
                        )
                    )
                    setSymbolText(
                        TextSource.DefaultText(
                            text = tokenListAdapter.getItem(position)?.tickerSymbol
                        )
                    )
                    transactionEditTextV2Binding.imageSelection.showView()
                    // Clears an amount typed earlier, because it was entered in the other token's
                    // units.
                    if (text.isNotEmpty()) setText("")
                }
                dismiss()
            }
        }
        binding.inputValue.setSymbolClickListener {
            popup.show()
        }
    }

    /**
     * Sets "--" placeholders and the pair's static prices; bindQuote overwrites the quote views
     * once a quote succeeds.
     */
    private fun bindDetails() {
        val tickerA = tokenA.tickerSymbol
        val tickerB = tokenB.tickerSymbol
        val priceA = pairData.price0
        val priceB = pairData.price1

        // The input is set up only if the adapter has a first item; otherwise selectedIndex stays
        // -1 and no change listener or Max action is attached.
        tokenListAdapter.getItem(0)?.run {
            binding.inputValue.apply {
                setSymbolLogo(
                    Logo.DefaultLogo(
                        ItemLogoConfig(
                            initial = tokenListAdapter.getItem(0)?.tickerSymbol?.take(1),
                            imageUrl = tokenListAdapter.getItem(0)?.logoUrl
                        )
                    )
                )
                setSymbolText(
                    TextSource.DefaultText(
                        text = tokenListAdapter.getItem(0)?.tickerSymbol
                    )
                )
                transactionEditTextV2Binding.imageSelection.showView()
                selectedIndex = 0
                setPrimaryTitle(createText(getStringRes(R.string.helper_text_qty)))
                // Each debounced edit hides old errors and asks the view model to recompute; the
                // view model sends both amounts back through amountA and amountB.
                onTextChangedDebounced {
                    hideErrorViews()
                    viewModel.onInputChanged(binding.inputValue.text, pairInfo, pairData, selectedIndex == 0)
                }
                setSecondaryTitle(createText(getStringRes(R.string.dash_double)))
                setPrimaryHint(createText("-"))
                // Max fills in the balance string of the selected token.
                setMaxClickListener {
                    setText(if (selectedIndex == 0) balanceA else balanceB)
                }
            }
        }

        bindTokenA(tickerA)
        bindTokenB(tickerB)

        binding.shareOfPoolView.apply {
            setTitleText(createText(getStringRes(R.string.pool_share), textSize = 0))
            setExtraText(createTextWithString(getStringRes(R.string.dash_double)))
        }
        binding.token0QuoteView.apply {
            setTitleText(createText(getString(R.string.label_token_a_per_token_b, tickerA, tickerB), textSize = 0))
            setExtraText(createTextWithString(priceA.toRoundedPlainString()))
        }
        binding.token1QuoteView.apply {
            setTitleText(createText(getString(R.string.label_token_a_per_token_b, tickerB, tickerA), textSize = 0))
            setExtraText(createTextWithString(priceB.toRoundedPlainString()))
        }
        binding.btnSupply.apply {
            setOnClickListener {
                // Dims the button at once while the check is pending; showReadyState is what
                // re-enables it.
                it.setDisabledAlpha()
                addLiquidityButtonClicked()
            }
        }

        setupTokenPicker()
    }

    private fun observeViewModel() {
        viewModel.txnEvent.observe(this) { chain ->
            chain?.let { pool = it }
        }
        // Initial gets the no-network view with retry, ErrorCode a titled error, and Idle the
        // loading state; any other result is ignored.
        viewModel.quoteResult.observe(this) { result ->
            when (result) {
                is OperationResult.Success<*> -> {
                    showReadyState()
                    bindQuote(result.data as LiquidityQuote)
                }
                is OperationResult.ErrorCode -> showQuoteFailure(getErrorMessageRes(result.errorCode))
                is OperationResult.Idle -> showLoadingState()
                is OperationResult.Initial -> showLoadError()
                else -> Unit
            }
        }
        // A code not listed below maps to null, and the elvis then opens the confirm sheet, so any
        // unlisted code counts as passing validation.
        viewModel.validationCode.observe(this) { code ->
            code?.let {
                // 100/101: token A/B balance too low, 102: quote not loaded, -1: invalid amount
                (when (code) {
                    102 -> getString(R.string.error_message_conversion_quote_not_loaded)
                    -1 -> getString(R.string.error_invalid_amount)
                    100 -> {
                        val ticker = tokenA.tickerSymbol
                        showBalanceWarning(ticker, tokenA.contractAddress)
                        getString(R.string.error_message_ticker_balance_insufficient, ticker)
                    }
                    101 -> {
                        val ticker = tokenB.tickerSymbol
                        showBalanceWarning(ticker, tokenB.contractAddress)
                        getString(R.string.error_message_ticker_balance_insufficient, ticker)
                    }
                    else -> null
                })?.let {
                    binding.errorView.apply {
                        text = it
                        showView()
                    }
                } ?: showConfirmDialog()
            }
        }
        // Balances are looked up by ticker symbol; a missing symbol is shown as zero through
        // orZero.
        viewModel.balances.observe(this) { balances ->
            balances?.let { map ->
                balanceA = map[tokenA.tickerSymbol].orZero().toRoundedPlainString()
                balanceB = map[tokenB.tickerSymbol].orZero().toRoundedPlainString()
                updateBalanceLabel()
                binding.token0BalanceText.text = getString(R.string.bal_colon_append, balanceA)
                binding.token1BalanceText.text = getString(R.string.bal_colon_append, balanceB)
            }
        }
        // Stored for the builders and displayed with oneTenThousandth as the formatting minimum.
        viewModel.amountA.observe(this) { value ->
            value?.let { amount ->
                amountA = amount
                binding.fromItemView.setExtraText(createTextWithString(amount.formatWithMinimum(oneTenThousandth), false))
            }
        }
        viewModel.amountB.observe(this) { value ->
            value?.let { amount ->
                amountB = amount
                binding.toItemView.setExtraText(createTextWithString(amount.formatWithMinimum(oneTenThousandth), false))
            }
        }
    }

    /**
     * Sends the current text and input direction so the view model can refresh balances and the
     * quote together.
     */
    private fun requestQuote() {
        viewModel.loadBalancesAndQuote(binding.inputValue.text, pairInfo, pairData, selectedIndex == 0)
    }

    /**
     * Placeholders until balances and amounts arrive from the view model.
     */
    private fun bindTokenA(tickerA: String) {
        binding.token0BalanceText.text = getString(R.string.bal_colon_append, "--")
        binding.fromItemView.apply {
            setPrimaryImage(
                Logo.DefaultLogo(
                    ItemLogoConfig(
                        initial = tickerA.take(1),
                        imageUrl = tokenA.logoUrl
                    )
                )
            )
            setTitleText(createText(tickerA))
            setExtraText(createTextWithString("--", textSize = 2))
        }
    }

    private fun bindTokenB(tickerB: String) {
        binding.token1BalanceText.text = getString(R.string.bal_colon_append, "--")
        binding.toItemView.apply {
            setPrimaryImage(
                Logo.DefaultLogo(
                    ItemLogoConfig(
                        initial = tickerB.take(1),
                        imageUrl = tokenB.logoUrl
                    )
                )
            )
            setTitleText(createText(tickerB))
            setExtraText(createTextWithString("--", textSize = 2))
        }
    }

    /**
     * Same layout as showLoadError, but the error title comes from the message resource for the
     * error code.
     */
    private fun showQuoteFailure(@StringRes errorMessageRes: Int) {
        hideErrorViews()
        showReadyState()
        binding.swipeToRefresh.hideView()
        binding.genericErrorView.apply {
            showView()
            setConfig(
                StatusState.Error(
                    titleId = errorMessageRes,
                    onClick = { requestQuote() }
                )
            )
        }
    }
}

// The screen's views under the names it binds them by
private val AddLiquidityDetailBinding.fromItemView get() = fromView
private val AddLiquidityDetailBinding.toItemView get() = toView
private val AddLiquidityDetailBinding.shareOfPoolView get() = shareOfPool
private val AddLiquidityDetailBinding.token0BalanceText get() = token0Balance
private val AddLiquidityDetailBinding.token1BalanceText get() = token1Balance
private val AddLiquidityDetailBinding.token0QuoteView get() = token0Quote
private val AddLiquidityDetailBinding.token1QuoteView get() = token1Quote
private val TransactionEditTextBinding.anchorView get() = symbolLayout
/**
 * Read by launchPoolExplorer, which takes only the first entry.
 */
private val Chain.providers get() = swapProviders
