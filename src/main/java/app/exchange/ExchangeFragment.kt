package app.exchange

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentenix.R
import app.ui.binding.ExchangeFragmentBinding
import app.common.listitem.ItemLogoConfig
import app.common.listitem.Logo
import app.common.listitem.ItemTextConfig
import app.common.listitem.TextSource
import app.details.ExchangeDetails
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.SwapData
import app.signing.ToTokenData
import app.chain2.Chain
import app.chains.Optimism
import app.navigation2.TokenListPickerIntent
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import app.slippage.SlippageSelectionSheet
import app.utils.createResourceLabel
import app.utils.createResourceText
import app.utils.createSubtitleText
import app.utils.createText
import app.utils.createTextParts
import app.utils.enableIf
import app.utils.enableView
import app.utils.getStringRes
import app.utils.hasValue
import app.utils.hideView
import app.utils.makeGone
import app.utils.makeVisible
import app.utils.orNotAvailable
import app.utils.orZero
import app.utils.registerResultCallback
import app.utils.resolveErrorCode
import app.utils.setOnClick
import app.utils.setOnSingleClick
import app.utils.setVisibleOrGone
import app.utils.showMessage
import app.utils.toIntOrDefault
import app.utils.toParsedBigDecimal
import app.utils.veryHighPriceImpact
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment
import java.util.ArrayList

/**
 * Swap form screen. SwapViewModel is scoped to this fragment, while ExchangeViewModel is shared
 * with the host activity and passes wallet, progress and swap-enabled state back to it.
 */
class ExchangeFragment : BaseFragment() {

    lateinit var binding: ExchangeFragmentBinding

    private val contractAddress by lazy { arguments?.getString(EXTRA_CONTRACT_ADDRESS) }
    private val isInitialFromToken by lazy { arguments?.getBoolean(EXTRA_IS_INITIAL_FROM_TOKEN) ?: false }
    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when arguments are null.
     * newInstance always stores a value, 1004 by default.
     */
    private val fromScreen: Int? by lazy { arguments?.getInt(EXTRA_FROM_SCREEN) }

    /**
     * Set from arguments in setupViews and replaced whenever exchangeTypeLiveData emits. The
     * quote, swap and review calls read the current value.
     */
    private var exchangeType: String = ""

    private val swapViewModel: SwapViewModel by viewModel()
    private val tokenViewModel: ExchangeViewModel by sharedViewModel()
    /**
     * Gates the token picker. It becomes true only on a successful token list and false on an
     * error. Other results leave it unchanged.
     */
    private var dataLoaded = false

    /**
     * Results from the token picker are handled in handleTokenSelectionResult.
     */
    private val tokenSelectLauncher = registerResultCallback {
        handleTokenSelectionResult(it)
    }

    override fun getLayoutId(): Int = R.layout.fragment_exchange

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExchangeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The exchange type is set before setupView because refreshSwapState passes it to
     * SwapViewModel.initialize.
     */
    override fun setupViews() {
        val exchangeType = arguments?.getString(EXTRA_EXCHANGE_TYPE).orEmpty()
        setExchangeType(exchangeType)
        observeViewModels()
        loadInitialData()
        setupView()
    }

    private fun showFromBalance(fromBalance: String) {
        context?.run {
            binding.fromValueView.setBalanceText(
                createSubtitleText(
                    this, getString(R.string.bal_colon_append, fromBalance),
                )
            )
        }
    }

    private fun setFromAmount(amount: String) {
        binding.fromValueView.setPrimaryText(amount)
    }

    private fun showFromToken(token: ExchangeToken?) {
        context?.let { ctx ->
            val symbolText = token?.symbol
            // With no token, the field shows the "select a token" label. The logo gets the first
            // letter of the symbol together with the image URL.
            val symbol = token?.let {
                createText(ctx, it.symbol)
            } ?: createResourceLabel(ctx, R.string.select_a_token)

            binding.fromValueView.apply {
                setSymbolText(symbol)
                setSymbolLogo(
                    Logo.DefaultLogo(
                        ItemLogoConfig(
                            symbolText?.take(1),
                            imageUrl = token?.imageUrl,
                        ),
                    ),
                )
            }
        }
    }

    private fun showExchangePrice(price: String) {
        context?.let { ctx ->
            binding.dividerExchangePriceView.setVisibleOrGone(price.hasValue())
            binding.exchangePriceView.run {
                setVisibleOrGone(price.hasValue())
                setTitleText(createResourceText(ctx, R.string.exchange_price, maxLines = 1))
                setValueText(createText(ctx, price))
            }
        }
    }

    private fun showMinimumReceived(amount: String) {
        activity?.let { fragmentActivity ->
            binding.minimumReceivedView.run {
                root.setVisibleOrGone(amount.hasValue())
                minimumReceivedView.run {
                    setTitleText(createResourceText(fragmentActivity, R.string.minimum_received, maxLines = 1))
                    setValueText(createText(fragmentActivity, amount))
                }
                // The sheet opens with the current slippage. A null selection is ignored. A new
                // value redraws the badge and warning and requests a fresh quote.
                secondaryIcon.setOnClick {
                    val sheet = SlippageSelectionSheet.newInstance(slippage)
                    sheet.setOnSlippageSelected { selected ->
                        selected?.let {
                            slippage = it
                            updateSummary()
                        }
                    }
                    sheet.show(fragmentActivity.supportFragmentManager, "exchange")
                }
            }
        }
    }

    private fun showSlippage() {
        binding.minimumReceivedView.run {
            progressBar.makeVisible()
            badgeView.run {
                setText(getString(R.string.text_slippage, slippage.orNotAvailable()))
                setBackground(R.drawable.bg_outline_round_rect_secondary)
            }
        }
    }

    /**
     * Three tiers. At or above veryHighPriceImpact the strong warning shows. Above the slippage
     * the milder warning shows, e.g. impact "0.8" with slippage "0.5". Otherwise the warning is
     * hidden.
     */
    private fun updatePriceImpactWarning() {
        val priceImpactValue = priceImpact.toParsedBigDecimal()
        context?.let { ctx ->
            if (priceImpactValue >= veryHighPriceImpact) {
                binding.slippageWarningView.run {
                    makeVisible()
                    val icon = getString(
                        R.string.slippage_warning_very_high, priceImpact.orNotAvailable(),
                    )
                    setTitleText(
                        TextSource.Styled(
                            maxLines = 2,
                            logo = Logo.ResourceLogo(R.drawable.ic_warning),
                            logoWidth = 3,
                            logoHeight = 3,
                            parts = createTextParts(ctx, icon, "555"),
                        ),
                    )
                    setSummaryText(
                        createText(
                            ctx, getStringRes(R.string.slippage_warning_message), isBold = false, maxLines = 0,
                        ),
                    )
                    // A very high price impact keeps the action button blocked
                    showActionButton()
                }
            } else if (priceImpactValue > slippage.toParsedBigDecimal()) {
                binding.slippageWarningView.run {
                    makeVisible()
                    val icon = getString(
                        R.string.slippage_warning, priceImpact.orNotAvailable(),
                    )
                    setTitleText(
                        TextSource.Styled(
                            maxLines = 2,
                            logo = Logo.ResourceLogo(R.drawable.ic_warning),
                            logoWidth = 3,
                            logoHeight = 3,
                            parts = createTextParts(ctx, icon),
                        ),
                    )
                    setSummaryText(
                        createText(
                            ctx, getStringRes(R.string.slippage_warning_message), isBold = false, maxLines = 0,
                        ),
                    )
                }
            } else {
                binding.slippageWarningView.makeGone()
            }
        }
    }

    private fun setToBalance(toBalance: String) {
        context?.let {
            binding.toValueView.setBalanceText(
                createSubtitleText(
                    it,
                    getString(R.string.bal_colon_append, toBalance)
                )
            )
        }
    }

    private fun setToAmount(amount: String) {
        binding.toValueView.setPrimaryText(amount)
    }

    private fun showToToken(token: ExchangeToken?) {
        context?.let { ctx ->
            val symbol = token?.let { createText(ctx, it.symbol) }
                ?: createResourceLabel(ctx, R.string.select_a_token)

            binding.toValueView.apply {
                setSymbolText(symbol)
                setSymbolLogo(
                    Logo.DefaultLogo(
                        ItemLogoConfig(
                            token?.symbol?.take(1),
                            imageUrl = token?.imageUrl,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * The comparison with "jupiter" is case-sensitive, unlike the case-insensitive "1inch" check
     * in updateSwapDetails. The code travels inside ChainSigningData.
     */
    private fun getRequestCode() =
        if (exchangeType == "jupiter") 1036 else 1001

    private fun getFromAmount() = binding.fromValueView.getText()
    private fun getToAmount() = binding.toValueView.getText()

    private fun buildFromTokenData(
        fromTokenImageUrl: String,
        fromTokenName: String,
        fromAddress: String,
        fromAmount: String,
    ) = FromTokenData(
        fromTokenImageUrl,
        fromTokenName,
        fromAmount,
        contractAddress = fromAddress,
    )

    private fun buildToTokenData(
        toTokenAddress: String,
        toTokenSymbol: String,
        toTokenAmount: String,
        toTokenImageUrl: String,
    ) = ToTokenData(
        contractAddress = toTokenAddress,
        symbol = toTokenSymbol,
        amount = toTokenAmount,
        imageUrl = toTokenImageUrl,
    )

    /**
     * feeAmount comes from the latest successful quote. Before any quote it is "", so the
     * toIntOrDefault fallback is used.
     */
    private fun buildSwapSettings(
        spenderAddress: String,
        slippage: String,
        exchangeType: String,
    ) = SwapData(
        spenderAddress = spenderAddress,
        slippage = slippage,
        exchangeType = exchangeType,
        feeAmount.toIntOrDefault(),
    )

    /**
     * Null while the fragment is detached, so the signing data then carries no details. The fee
     * row shows the zero_percent string, not a quote value.
     */
    private fun buildSwapDetails(): ExchangeDetails? =
        context?.let {
            ExchangeDetails(
                ItemTextConfig(parts = createTextParts(it, getString(R.string.minimum_received))),
                ItemTextConfig(parts = createTextParts(it, minimumReceived)),
                ItemTextConfig(parts = createTextParts(it, getString(R.string.price_impact))),
                ItemTextConfig(parts = createTextParts(it, priceImpact.orNotAvailable())),
                ItemTextConfig(parts = createTextParts(it, getString(R.string.frontier_fee))),
                ItemTextConfig(parts = createTextParts(it, getString(R.string.zero_percent))),
            )
        }

    /**
     * getString here requires an attached fragment. It is reached only from reviewLiveData, which
     * is observed with the view lifecycle.
     */
    private fun buildSwapRequest(
        fromTokenImageUrl: String, fromTokenName: String, fromAddress: String,
        fromAmount: String, spenderAddress: String,
        toTokenAddress: String,
        toTokenSymbol: String, toTokenAmount: String, toTokenImageUrl: String, slippage: String,
        exchangeType: String,
    ) = ChainSigningData(
        requestType = getString(R.string.swapping),
        exchangeDetails = buildSwapDetails(),
        fromTokenData = buildFromTokenData(
            fromTokenImageUrl, fromTokenName, fromAddress, fromAmount,
        ),
        toTokenData = buildToTokenData(
            toTokenAddress, toTokenSymbol, toTokenAmount, toTokenImageUrl,
        ),
        swapData = buildSwapSettings(spenderAddress, slippage, exchangeType),
        requestCode = getRequestCode(),
    )

    private fun openTokenSelection(requestCode: Int) {
        // Does nothing until the token lists have loaded, or when detached. The request code is 11
        // for the "from" field and 22 for the "to" field.
        context?.takeIf { dataLoaded }?.let {
            tokenSelectLauncher.launch(
                TokenListPickerIntent(
                    requestCode, true, exchangeType, true,
                ).createIntent(it),
            )
        }
    }

    private fun showActionButton() {
        binding.actionButton.enableView()
    }

    private fun hideActionButton() {
        binding.actionButton.hideView()
    }

    /**
     * Each wallet emission resets slippage: "1" for "1inch" (any case) on Optimism, otherwise
     * "0.5". Any value picked in the slippage sheet is overwritten.
     */
    private fun updateSwapDetails(chain: Chain) {
        val showWarning = exchangeType.equals("1inch", ignoreCase = true) &&
                chain is Optimism
        slippage = if (showWarning) "1" else "0.5"
    }

    private var fromTokens = ArrayList<ExchangeToken>()
    private var toTokens = ArrayList<ExchangeToken>()
    /**
     * Kept as a string. It is sent to the view model and compared with priceImpact after parsing.
     */
    private var slippage: String = "0.5"
    private var frontierFee = ""
    private var minimumReceived = ""
    private var priceImpact: String = ""
    private var feeAmount = ""

    /**
     * The row is always made visible whatever the flag. The flag controls only dimming, which is
     * true while a quote is loading.
     */
    private fun setPriceVisibility(visible: Boolean) {
        binding.exchangePriceView.run {
            makeVisible()
            setDimmed(visible)
        }
    }

    /**
     * As with the price row, the summary row is always shown and the flag controls dimming only.
     */
    private fun setSummaryVisibility(visible: Boolean) {
        binding.minimumReceivedView.let { row ->
            row.root.makeVisible()
            row.minimumReceivedView.setDimmed(visible)
        }
    }

    private fun setupInputFields() {
        context?.let { ctx ->
            binding.run {
                fromValueView.run {
                    setTitleText(createResourceText(ctx, R.string.from))
                    setEditable(true)
                }
                toValueView.run {
                    setTitleText(createResourceText(ctx, R.string.to))
                    clearHint()
                    setInputEnabled(true)
                    setEditable(true)
                }
            }
        }
    }

    private fun setExchangeType(type: String) {
        this.exchangeType = type
    }

    /**
     * Called with true on OperationResult.Loading and false on Finished from quoteLiveData.
     */
    private fun setLoadingState(isLoading: Boolean) {
        setSummaryVisibility(isLoading)
        setPriceVisibility(isLoading)
    }

    private fun executeSwap(
        fromTokenImageUrl: String, fromTokenName: String,
        fromAddress: String, fromAmount: String,
        spenderAddress: String,
        toTokenAddress: String, toTokenSymbol: String,
        toTokenAmount: String, toTokenImageUrl: String,
        slippage: String, exchangeType: String,
    ) {
        ReviewTransactionDestination(
            buildSwapRequest(
                fromTokenImageUrl, fromTokenName, fromAddress, fromAmount, spenderAddress,
                toTokenAddress, toTokenSymbol, toTokenAmount, toTokenImageUrl, slippage, exchangeType,
            ),
        ).launchFromFragment(this)
    }

    private fun loadInitialData() {
        swapViewModel.loadData()
    }

    private fun refreshSwapState() {
        swapViewModel.initialize(
            exchangeType, contractAddress,
            isInitialFromToken, fromScreen,
        )
    }

    /**
     * A null result still reaches both view-model calls, with viewId 0, a null token and imported
     * = false.
     */
    private fun handleTokenSelectionResult(data: Intent?) {
        val viewId = data?.getIntExtra(ARGS_VIEW_ID, 0)
        val token: ExchangeToken? = data?.getParcelableExtra(ARGS_EXTRA_EXCHANGE_SELECTED_TOKEN)
        val isImportedToken = data?.getBooleanExtra(ARGS_EXTRA_IMPORTED_TOKEN, false) == true

        // tokenChanged receives the current token lists before onTokenSelected applies the choice
        // to a field.
        onTokenSelectionChanged(isImportedToken, token)
        updateExchangeTokenView(viewId.orZero(), token)
    }

    private fun onTokenSelectionChanged(isImportedToken: Boolean, token: ExchangeToken?) {
        swapViewModel.tokenChanged(fromTokens, toTokens, token, isImportedToken)
    }

    private fun updateExchangeTokenView(
        viewId: Int,
        token: ExchangeToken?,
    ) {
        swapViewModel.onTokenSelected(viewId, token, exchangeType, slippage)
    }

    /**
     * The warning is first evaluated against the old priceImpact. It is evaluated again when the
     * new quote arrives.
     */
    private fun updateSummary() {
        showSlippage()
        updatePriceImpactWarning()
        refreshQuote()
    }

    private fun refreshQuote() {
        swapViewModel.requestQuote(exchangeType, slippage)
    }

    private fun setupView() {
        refreshSwapState()
        setupInputFields()
        setupListeners()
    }

    /**
     * Reached again on every exchange-type change, so the text and click listeners are set up each
     * time.
     */
    private fun setupListeners() {
        binding.run {
            showActionButton()

            fromValueView.apply {
                // Each edit clears the field error and forwards the raw text with the current
                // exchange type and slippage.
                addTextChangeListener {
                    clearError()
                    swapViewModel.onFromAmountChanged(it, exchangeType, slippage)
                }
                // 11 selects the "from" token, 22 the "to" token
                setClickListener { openTokenSelection(11) }
                setMaxClickListener {
                    swapViewModel.onMaxClicked()
                }
                setMaxVisible(false)
            }

            toValueView.apply {
                setClickListener { openTokenSelection(22) }
            }

            swapIcon.setOnSingleClick {
                swapIcon.enableView()
                swapViewModel.swapTokens(exchangeType, slippage)
            }
            actionButton.setOnSingleClick {
                // Sends the amounts as currently shown in the two fields.
                swapViewModel.swap(getFromAmount(), getToAmount())
                showActionButton()
            }
        }
    }

    private fun observeViewModels() {
        tokenViewModel.run {
            // Any non-null value re-initializes the swap state with the current arguments. The
            // value itself is not read.
            amountLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    refreshSwapState()
                }
            }

            // A new type reruns setupView. This calls initialize with the new type and sets up the
            // inputs and listeners again.
            exchangeTypeLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    setExchangeType(it)
                    setupView()
                }
            }

            // Any non-null loading value marks the pending action completed, whatever the value.
            loadingLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    swapViewModel.markActionCompleted()
                }
            }
        }

        swapViewModel.progressLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // Only the second element of the pair is forwarded to the shared view model.
                tokenViewModel.onProgressChanged(it.second)
            }
        }

        swapViewModel.walletLiveData.observe(viewLifecycleOwner) {
            it?.let { wallet ->
                updateSwapDetails(wallet.chain)
                tokenViewModel.setWallet(wallet)
            }
        }

        swapViewModel.tokensLiveData.observe(viewLifecycleOwner) {
            it?.let { result ->
                when (result) {
                    is OperationResult.Success -> {
                        dataLoaded = true
                        // The lists are replaced, not merged. tokenChanged receives whichever
                        // lists arrived last.
                        fromTokens = result.data.first
                        toTokens = result.data.second
                    }
                    is OperationResult.Error -> dataLoaded = false
                    else -> Unit
                }
            }
        }

        swapViewModel.fromTokenLiveData.observe(viewLifecycleOwner) {
            it?.let {
                showFromToken(it.token)
                showFromBalance(it.balance)
            }
        }

        swapViewModel.fromSubtitleLiveData.observe(viewLifecycleOwner) {
            it?.let { text ->
                context?.let { ctx ->
                    binding.fromValueView.setSecondaryText(createSubtitleText(ctx, text, maxLines = 0))
                }
            }
        }

        swapViewModel.toTokenLiveData.observe(viewLifecycleOwner) {
            it?.let {
                showToToken(it.token)
                setToBalance(it.balance)
            }
        }

        swapViewModel.fromAmountLiveData.observe(viewLifecycleOwner) {
            it?.let {
                setFromAmount(it.amount)
            }
        }

        swapViewModel.toAmountLiveData.observe(viewLifecycleOwner) {
            it?.let {
                setToAmount(it.amount)
            }
        }

        swapViewModel.swappedAmountsLiveData.observe(viewLifecycleOwner) {
            it?.let {
                setFromAmount(it.fromAmount)
                setToAmount(it.toAmount)
            }
        }

        swapViewModel.quoteLiveData.observe(viewLifecycleOwner) {
            it?.let { result ->
                when (result) {
                    is OperationResult.Success -> {
                        val quote = result.data
                        // The fields are stored before updatePriceImpactWarning, which reads
                        // priceImpact, and before review, where feeAmount and minimumReceived are
                        // used.
                        frontierFee = quote.frontierFee
                        minimumReceived = quote.minimumReceived
                        priceImpact = quote.priceImpact
                        feeAmount = quote.feeAmount
                        updatePriceImpactWarning()
                        showExchangePrice(quote.exchangePrice)
                        showMinimumReceived(quote.minimumReceived)
                    }
                    is OperationResult.Loading -> setLoadingState(true)
                    is OperationResult.Finished -> setLoadingState(false)
                    else -> Unit
                }
            }
        }

        swapViewModel.actionButtonLiveData.observe(viewLifecycleOwner) {
            it?.let {
                binding.actionButton.enableIf(it.isEnabled)
                // Runs after enableIf, so the warning tier has the final say on the button state.
                updatePriceImpactWarning()
            }
        }

        swapViewModel.maxButtonLiveData.observe(viewLifecycleOwner) {
            it?.let {
                binding.fromValueView.setMaxVisible(it.isVisible)
            }
        }

        swapViewModel.inputEnabledLiveData.observe(viewLifecycleOwner) {
            it?.let { enabled ->
                binding.run {
                    fromValueView.enableIf(enabled)
                    toValueView.enableIf(enabled)
                }
            }
        }

        swapViewModel.swapEnabledLiveData.observe(viewLifecycleOwner) {
            it?.let {
                tokenViewModel.setSwapEnabled(it)
            }
        }

        swapViewModel.toLoadingLiveData.observe(viewLifecycleOwner) {
            it?.let { isLoading ->
                binding.run {
                    // While the target amount loads, the "to" field is blanked and the swap icon
                    // is disabled. This prevents the swap icon from being used mid-request.
                    progressBarToLoading.setVisibleOrGone(isLoading)
                    if (isLoading) {
                        toValueView.run {
                            setPrimaryText(getStringRes(R.string.empty))
                            setSecondaryText(TextSource.Simple(""))
                        }
                    }
                    swapIcon.enableIf(!isLoading)
                }
            }
        }

        swapViewModel.errorLiveData.observe(viewLifecycleOwner) {
            it?.let {
                showMessage(resolveErrorCode(it))
            }
        }

        swapViewModel.toErrorLiveData.observe(viewLifecycleOwner) {
            it?.let {
                val symbol = it.first
                val error = getString(resolveErrorCode(it.second))
                // Shown as the token symbol combined with the resolved error message.
                binding.toValueView.setErrorText(
                    getString(R.string.text_symbol_value, symbol, error)
                )
            }
        }

        swapViewModel.reviewLiveData.observe(viewLifecycleOwner) {
            it?.let { review ->
                executeSwap(
                    review.fromTokenImageUrl, review.fromTokenName,
                    review.fromAddress, getFromAmount(),
                    review.spenderAddress,
                    review.toTokenAddress, review.toTokenSymbol,
                    getToAmount(), review.toTokenImageUrl,
                    slippage, exchangeType,
                )
                // Hidden after the review screen is launched.
                hideActionButton()
            }
        }

        swapViewModel.toSubtitleLiveData.observe(viewLifecycleOwner) {
            it?.let { text ->
                context?.let { ctx -> createSubtitleText(ctx, text, maxLines = 0) }?.let { subtitle ->
                    binding.toValueView.setSecondaryText(subtitle)
                }
            }
        }
    }

    companion object {

        /**
         * Keys read from the picker result. They must match the keys the picker writes.
         */
        private const val ARGS_VIEW_ID = "args_view_id"
        private const val ARGS_EXTRA_EXCHANGE_SELECTED_TOKEN = "args_exchange_selected_token"
        private const val ARGS_EXTRA_IMPORTED_TOKEN = "ARGS_IS_IMPORTED_TOKEN"

        private const val EXTRA_CONTRACT_ADDRESS = "EXTRA_CONTRACT_ADDRESS"
        private const val EXTRA_IS_INITIAL_FROM_TOKEN = "EXTRA_IS_INITIAL_FROM_TOKEN"
        private const val EXTRA_EXCHANGE_TYPE = "EXTRA_EXCHANGE_TYPE"

        private const val EXTRA_FROM_SCREEN = "EXTRA_FROM_SCREEN"

        /**
         * initialSetContractAddress may be null. All four values are stored in arguments, so they
         * survive recreation.
         */
        fun newInstance(
            exchangeType: String,
            initialSetContractAddress: String? = null,
            isInitialFromToken: Boolean = false,
            fromScreen: Int = 1004
        ) = ExchangeFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_EXCHANGE_TYPE, exchangeType)
                putString(EXTRA_CONTRACT_ADDRESS, initialSetContractAddress)
                putBoolean(EXTRA_IS_INITIAL_FROM_TOKEN, isInitialFromToken)
                putInt(EXTRA_FROM_SCREEN, fromScreen)
            }
        }
    }
}
