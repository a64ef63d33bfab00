/*
 * Runs a token swap screen: it reads the exchange type, an optional contract address, an
 * initial-from-token flag and a screen code from its arguments, then drives two amount inputs
 * through SwapViewModel. It also uses an ExchangeViewModel shared through Koin's sharedViewModel,
 * so the host activity's scope can change the exchange type, reload tokens or receive the wallet
 * and loading state. Quote data arrives through LiveData observers and is stored in fields
 * (slippage, priceImpact, minimumReceived, feeAmount and the token lists). Those fields are read
 * later when warnings are drawn and when the ChainSigningData for the review screen is built.
 * Token choice goes out through a picker intent and comes back through a result callback.
 */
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
import app.genericlist.GenericListItemData
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.SwapData
import app.signing.ToTokenData
import app.chain2.Chain
import app.chains.Optimism
import app.navigation2.TokenListPickerIntent
import app.navigation2.ReviewTransactionDestination
import app.network.OperationResult
import app.swap.ui.SlippageSheet
import app.wallet.util.createResourceText
import app.wallet.util.createText
import app.wallet.util.createTextParts
import app.wallet.util.createTextWithStringFont
import app.wallet.util.applyEnabledState
import app.wallet.util.enableView
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getStringRes
import app.wallet.util.hideView
import app.wallet.util.showView
import app.wallet.util.intOrZero
import app.wallet.util.orNotAvailable
import app.wallet.util.parseOrZero
import app.wallet.util.registerResultCallback
import app.wallet.util.setOnClick
import app.wallet.util.setDebouncedClickListener
import app.wallet.util.setVisibleOrGone
import app.wallet.util.showToast
import app.wallet.util.veryHighPriceImpact
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseFragment
import java.util.ArrayList

class ExchangeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ExchangeFragmentBinding

    /**
     * The three argument reads are lazy and run once on first access. With no arguments bundle at
     * all, the address and fromScreen are null and the flag is false.
     */
    private val contractAddress by lazy { arguments?.getString(EXTRA_CONTRACT_ADDRESS) }
    private val isInitialFromToken by lazy { arguments?.getBoolean(EXTRA_IS_INITIAL_FROM_TOKEN) ?: false }
    private val fromScreen: Int? by lazy { arguments?.getInt(EXTRA_FROM_SCREEN) }

    /**
     * Starts empty and is replaced from the arguments in setupViews and again on each shared
     * exchangeType emission. Every view model call, getRequestCode and updateSwapDetails read it.
     */
    private var exchangeType: String = ""

    private val swapViewModel: SwapViewModel by viewModel()
    /**
     * Obtained from the activity's scope, so fragments of the same host activity share one
     * instance.
     */
    private val tokenViewModel: ExchangeViewModel by sharedViewModel()
    /**
     * Gates openTokenSelection. It becomes true only on a Success of exchangeTokensLiveData and
     * false on an Error; other states leave it unchanged.
     */
    private var dataLoaded = false

    /**
     * The result intent may be null; handleTokenSelectionResult copes with that and still forwards
     * the call.
     */
    private val tokenSelectLauncher = registerResultCallback {
        handleTokenSelectionResult(it.data)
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
     * The type is set first because setupView passes it to refreshSwapState. The observers are
     * attached before loadInitialData and setupView issue the requests whose results they render.
     */
    override fun setupViews() {
        val exchangeType = arguments?.getString(EXTRA_EXCHANGE_TYPE).orEmpty()
        setExchangeType(exchangeType)
        observeViewModels()
        loadInitialData()
        setupView()
    }

    /**
     * Does nothing while the fragment has no context; otherwise the balance is wrapped in the
     * bal_colon_append string.
     */
    private fun showFromBalance(fromBalance: String) {
        context?.run {
            binding.fromValueView.setSecondaryTitle(
                createTextWithStringFont(getString(R.string.bal_colon_append, fromBalance))
            )
        }
    }

    private fun setFromAmount(amount: String) {
        binding.fromValueView.setText(amount)
    }

    /**
     * A null token shows the select_a_token text and a logo with no letter and no image. For
     * symbol "ETH" the logo letter is "E".
     */
    private fun showFromToken(token: ExchangeToken?) {
        context?.let { ctx ->
            val symbolText = token?.symbol
            val symbol = token?.let {
                ctx.createText(it.symbol)
            } ?: ctx.createResourceText(R.string.select_a_token)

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

    /**
     * An empty price hides both the divider and the row. Any other value shows them with the
     * exchange_price title.
     */
    private fun showExchangePrice(price: String) {
        context?.let { ctx ->
            binding.dividerExchangePrice.setVisibleOrGone(price.isNotEmpty())
            binding.exchangePriceView.run {
                setVisibleOrGone(price.isNotEmpty())
                setTitleText(ctx.createResourceText(R.string.exchange_price, isSingleLine = true))
                setValueText(ctx.createText(price))
            }
        }
    }

    /**
     * The whole row is gone when the amount is empty. Tapping its secondary icon opens
     * SlippageSheet with the current slippage. A non-null choice replaces slippage and calls
     * updateSummary, which redraws the badge and warning and requests a new quote; a null choice
     * changes nothing.
     */
    private fun showMinimumReceived(amount: String) {
        activity?.let { fragmentActivity ->
            binding.minimumReceivedView.run {
                root.setVisibleOrGone(amount.isNotEmpty())
                minimumReceivedView.run {
                    setTitleText(fragmentActivity.createResourceText(R.string.minimum_received, isSingleLine = true))
                    setValueText(fragmentActivity.createText(amount))
                }
                secondaryIcon.setOnClick {
                    val sheet = SlippageSheet.newInstance(slippage)
                    sheet.slippageListener = { selected ->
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

    /**
     * Hides the row's progress bar and shows the current slippage in a badge with the outlined
     * background.
     */
    private fun showSlippage() {
        binding.minimumReceivedView.run {
            progressBar.hideView()
            badgeView.run {
                setBadgeText(getString(R.string.text_slippage, slippage.orNotAvailable()))
                setBadgeBackgroundRes(R.drawable.bg_outline_round_rect_secondary)
            }
        }
    }

    /**
     * Picks one of three states, and the first branch wins. If the impact is at or above
     * veryHighPriceImpact, the strong warning shows and the action button is disabled. Else, if it
     * is above the slippage, the milder warning shows and the button is left alone. Otherwise the
     * warning is hidden. Example: slippage "0.5" and impact "1.2", if below the very-high level,
     * takes the middle branch.
     */
    private fun updatePriceImpactWarning() {
        val priceImpactValue = priceImpact.parseOrZero()
        context?.let { ctx ->
            if (priceImpactValue >= veryHighPriceImpact) {
                binding.slippageWarningView.run {
                    showView()
                    val icon = getString(
                        R.string.slippage_warning_very_high, priceImpact.orNotAvailable(),
                    )
                    setTitleText(
                        TextSource.CustomText(
                            singleLine = false,
                            leftIcon = Logo.DrawableResLogo(R.drawable.ic_warning),
                            spannableTexts = ctx.createTextParts(icon, "555"),
                        ),
                    )
                    setSummaryText(
                        ctx.createText(
                            getString(R.string.slippage_warning_message), textFont = 2, isSingleLine = false,
                        ),
                    )
                    // A very high price impact keeps the action button blocked
                    binding.actionButton.applyEnabledState(false)
                }
            } else if (priceImpactValue > slippage.parseOrZero()) {
                binding.slippageWarningView.run {
                    showView()
                    val icon = getString(
                        R.string.slippage_warning, priceImpact.orNotAvailable(),
                    )
                    setTitleText(
                        TextSource.CustomText(
                            singleLine = false,
                            leftIcon = Logo.DrawableResLogo(R.drawable.ic_warning),
                            spannableTexts = ctx.createTextParts(icon),
                        ),
                    )
                    setSummaryText(
                        ctx.createText(
                            getString(R.string.slippage_warning_message), textFont = 2, isSingleLine = false,
                        ),
                    )
                }
            } else {
                binding.slippageWarningView.hideView()
            }
        }
    }

    /**
     * Same balance formatting as showFromBalance, applied to the "to" view.
     */
    private fun setToBalance(toBalance: String) {
        context?.let {
            binding.toValueView.setSecondaryTitle(
                it.createTextWithStringFont(getString(R.string.bal_colon_append, toBalance))
            )
        }
    }

    private fun setToAmount(amount: String) {
        binding.toValueView.setText(amount)
    }

    /**
     * Mirrors showFromToken for the "to" side, including the fallback to select_a_token when the
     * token is null.
     */
    private fun showToToken(token: ExchangeToken?) {
        context?.let { ctx ->
            val symbol = token?.let { ctx.createText(it.symbol) }
                ?: ctx.createResourceText(R.string.select_a_token)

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
     * "jupiter" maps to 1036 and every other type to 1001. The result is passed as fromScreen of
     * the signing request.
     */
    private fun getRequestCode() =
        if (exchangeType == "jupiter") 1036 else 1001

    /**
     * Both read the text currently in the input views, so quotes, validation and the review
     * request use whatever is on screen at call time.
     */
    private fun getFromAmount() = binding.fromValueView.text
    private fun getToAmount() = binding.toValueView.text

    private fun buildFromTokenData(
        fromTokenImageUrl: String,
        fromTokenName: String,
        fromAddress: String,
        fromAmount: String,
    ) = FromTokenData(
        fromTokenImageUrl,
        fromTokenName,
        fromAmount,
        tokenAddress = fromAddress,
    )

    private fun buildToTokenData(
        toTokenAddress: String,
        toTokenSymbol: String,
        toTokenAmount: String,
        toTokenImageUrl: String,
    ) = ToTokenData(
        tokenAddress = toTokenAddress,
        tokenSymbol = toTokenSymbol,
        tokenQuantity = toTokenAmount,
        tokenLogo = toTokenImageUrl,
    )

    /**
     * The fourth argument is the feeAmount field. It stays empty until feeTextLiveData has
     * emitted.
     */
    private fun buildSwapSettings(
        spenderAddress: String,
        slippage: String,
        exchangeType: String,
    ) = SwapData(
        spenderAddress = spenderAddress,
        slippage = slippage,
        exchangeType = exchangeType,
        feeAmount,
    )

    /**
     * Returns null without a context. Otherwise it gives three label/value pairs: minimum
     * received, price impact, and a fee whose value is always the zero_percent string.
     */
    private fun buildSwapDetails(): GenericListItemData? =
        context?.let {
            GenericListItemData(
                ItemTextConfig(spannableTexts = it.createTextParts(getString(R.string.minimum_received))),
                ItemTextConfig(spannableTexts = it.createTextParts(minimumReceived)),
                ItemTextConfig(spannableTexts = it.createTextParts(getString(R.string.price_impact))),
                ItemTextConfig(spannableTexts = it.createTextParts(priceImpact.orNotAvailable())),
                ItemTextConfig(spannableTexts = it.createTextParts(getString(R.string.frontier_fee))),
                ItemTextConfig(spannableTexts = it.createTextParts(getString(R.string.zero_percent))),
            )
        }

    /**
     * Bundles the header, the notes, both token sides and the swap settings, with fromScreen taken
     * from getRequestCode.
     */
    private fun buildSwapRequest(
        fromTokenImageUrl: String, fromTokenName: String, fromAddress: String,
        fromAmount: String, spenderAddress: String,
        toTokenAddress: String,
        toTokenSymbol: String, toTokenAmount: String, toTokenImageUrl: String, slippage: String,
        exchangeType: String,
    ) = ChainSigningData(
        headerText = getString(R.string.swapping),
        notesData = buildSwapDetails(),
        fromTokenData = buildFromTokenData(
            fromTokenImageUrl, fromTokenName, fromAddress, fromAmount,
        ),
        toTokenData = buildToTokenData(
            toTokenAddress, toTokenSymbol, toTokenAmount, toTokenImageUrl,
        ),
        swapData = buildSwapSettings(spenderAddress, slippage, exchangeType),
        fromScreen = getRequestCode(),
    )

    /**
     * Silently does nothing while the fragment is detached or before the token lists have loaded.
     * The request code goes into the picker intent together with the current exchange type.
     */
    private fun openTokenSelection(requestCode: Int) {
        context?.takeIf { dataLoaded }?.let {
            tokenSelectLauncher.launch(
                TokenListPickerIntent(
                    requestCode, true, exchangeType, true,
                ).createIntent(it),
            )
        }
    }

    /**
     * Calls enableView, not a show method; hideActionButton is the only place that hides the
     * button.
     */
    private fun showActionButton() {
        binding.actionButton.enableView()
    }

    private fun hideActionButton() {
        binding.actionButton.hideView()
    }

    /**
     * Example: type "1INCH" on Optimism gives "1", since the compare ignores case, while "1inch"
     * on any other chain gives "0.5". This runs on each wallet emission and overwrites any
     * slippage chosen in the sheet.
     */
    private fun updateSwapDetails(chain: Chain) {
        val showWarning = exchangeType.equals("1inch", ignoreCase = true) &&
                chain is Optimism
        slippage = if (showWarning) "1" else "0.5"
    }

    /**
     * Filled from the last Success of exchangeTokensLiveData and handed to addImportedToken on
     * each token pick.
     */
    private var fromTokens = ArrayList<ExchangeToken>()
    private var toTokens = ArrayList<ExchangeToken>()
    /**
     * Sent with every quote and swap request and shown in the badge; updateSwapDetails and the
     * slippage sheet change it.
     */
    private var slippage: String = "0.5"
    private var frontierFee = ""
    /**
     * Both are set from a successful quote. minimumReceived is read by buildSwapDetails and
     * priceImpact by updatePriceImpactWarning.
     */
    private var minimumReceived = ""
    private var priceImpact: String = ""
    /**
     * Set by feeTextLiveData and read only by buildSwapSettings.
     */
    private var feeAmount = ""

    /**
     * The flag drives dimming, not visibility. The row is always shown, even if showExchangePrice
     * had hidden it for an empty price.
     */
    private fun setPriceVisibility(visible: Boolean) {
        binding.exchangePriceView.run {
            showView()
            setDimmed(visible)
        }
    }

    /**
     * Same pattern as setPriceVisibility: it shows the minimum-received row and dims it while the
     * flag is true.
     */
    private fun setSummaryVisibility(visible: Boolean) {
        binding.minimumReceivedView.let { row ->
            row.root.showView()
            row.minimumReceivedView.setDimmed(visible)
        }
    }

    /**
     * Titles both inputs and enables typing; only the "to" view has its hint cleared.
     */
    private fun setupInputFields() {
        context?.let { ctx ->
            binding.run {
                fromValueView.run {
                    setPrimaryTitle(ctx.createResourceText(R.string.from))
                    setInputEnabled(true)
                }
                toValueView.run {
                    setPrimaryTitle(ctx.createResourceText(R.string.to))
                    clearHint()
                    setInputEnabled(true)
                }
            }
        }
    }

    private fun setExchangeType(type: String) {
        this.exchangeType = type
    }

    /**
     * Loading dims the price and summary rows; Finished removes the dimming.
     */
    private fun setLoadingState(isLoading: Boolean) {
        setSummaryVisibility(isLoading)
        setPriceVisibility(isLoading)
    }

    /**
     * Builds the signing request from the given values and opens the review screen from this
     * fragment.
     */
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

    /**
     * Only requests the state; the result arrives through coachMarkState.
     */
    private fun loadInitialData() {
        swapViewModel.getCoachMarkState()
    }

    /**
     * Runs from setupView and again whenever insufficientBalance emits. Results come back through
     * exchangeTokensLiveData and the balance and amount observers.
     */
    private fun refreshSwapState() {
        swapViewModel.getTokens(
            exchangeType, contractAddress,
            isInitialFromToken, fromScreen,
        )
    }

    /**
     * With null data, viewId is null, token is null and isImportedToken is false, because null ==
     * true is false. Both view model calls still run.
     */
    private fun handleTokenSelectionResult(data: Intent?) {
        val viewId = data?.getIntExtra(ARGS_VIEW_ID, 0)
        val token: ExchangeToken? = data?.getParcelableExtra(ARGS_EXTRA_EXCHANGE_SELECTED_TOKEN)
        val isImportedToken = data?.getBooleanExtra(ARGS_EXTRA_IMPORTED_TOKEN, false) == true

        onTokenSelectionChanged(isImportedToken, token)
        updateExchangeTokenView(viewId.intOrZero(), token)
    }

    /**
     * Passes the fragment's current token lists so the view model can add an imported token to
     * them.
     */
    private fun onTokenSelectionChanged(isImportedToken: Boolean, token: ExchangeToken?) {
        swapViewModel.addImportedToken(fromTokens, toTokens, token, isImportedToken)
    }

    /**
     * Forwards the view id returned by the picker together with the current type and slippage.
     */
    private fun updateExchangeTokenView(
        viewId: Int,
        token: ExchangeToken?,
    ) {
        swapViewModel.updateExchangeViews(viewId, token, exchangeType, slippage)
    }

    /**
     * The badge and warning are redrawn before a fresh quote is requested with the new slippage.
     */
    private fun updateSummary() {
        showSlippage()
        updatePriceImpactWarning()
        refreshQuote()
    }

    private fun refreshQuote() {
        swapViewModel.populateToAmountValue(getFromAmount(), exchangeType, slippage)
    }

    /**
     * Also runs on each shared exchangeType emission, which re-requests tokens and sets the input
     * titles and listeners again.
     */
    private fun setupView() {
        refreshSwapState()
        setupInputFields()
        setupListeners()
    }

    /**
     * The Max control starts hidden; quoteStateLiveData later sets its visibility. A tap on the
     * action button only asks for validation, and swapInfoLiveData then opens the review.
     */
    private fun setupListeners() {
        binding.run {
            showActionButton()

            // Every text change requests a new "to" amount using the current type and slippage.
            fromValueView.apply {
                setTextChangeListener {
                    clearPrimaryHint()
                    swapViewModel.populateToAmountValue(it, exchangeType, slippage)
                }
                // 11 selects the "from" token, 22 the "to" token
                setSymbolClickListener { openTokenSelection(11) }
                setMaxClickListener {
                    swapViewModel.onMaxClicked()
                }
                setMaxVisible(false)
            }

            toValueView.apply {
                setSymbolClickListener { openTokenSelection(22) }
            }

            // The icon is enabled here and disabled again by loadingStateLiveData while a load is
            // running.
            swapIcon.setDebouncedClickListener {
                swapIcon.enableView()
                swapViewModel.swap(exchangeType, slippage)
            }
            actionButton.setDebouncedClickListener {
                swapViewModel.validateFromAndToAmountValue(getFromAmount(), getToAmount())
                showActionButton()
            }
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun observeViewModels() {
        tokenViewModel.run {
            // Any non-null value, whatever its content, reloads the token lists.
            insufficientBalance.observe(viewLifecycleOwner) {
                it?.let {
                    refreshSwapState()
                }
            }

            // Each non-null type rebuilds the screen for that exchange.
            exchangeType.observe(viewLifecycleOwner) {
                it?.let {
                    // the fragment's own setter: inside run, the view model's setter would set this
                    // LiveData again from its observer, without end
                    this@ExchangeFragment.setExchangeType(it)
                    setupView()
                }
            }

            // A non-null value marks the coach mark as shown.
            actionCompleted.observe(viewLifecycleOwner) {
                it?.let {
                    swapViewModel.onCoachMarkShown()
                }
            }
        }

        // Only the second element of the pair is forwarded as the transaction status.
        swapViewModel.coachMarkState.observe(viewLifecycleOwner) {
            it?.let {
                tokenViewModel.setTransactionStatus(it.second)
            }
        }

        // The slippage is reset for the wallet's chain before the wallet is handed to the shared
        // model.
        swapViewModel.selectedWalletLiveData.observe(viewLifecycleOwner) {
            it?.let { wallet ->
                updateSwapDetails(wallet.chain)
                tokenViewModel.setSelectedWallet(wallet)
            }
        }

        // The pair's first list holds the "from" tokens and its second list the "to" tokens.
        swapViewModel.exchangeTokensLiveData.observe(viewLifecycleOwner) {
            it?.let { result ->
                when (result) {
                    is OperationResult.Success -> {
                        dataLoaded = true
                        fromTokens = result.data.first
                        toTokens = result.data.second
                    }
                    is OperationResult.Error -> dataLoaded = false
                    else -> Unit
                }
            }
        }

        swapViewModel.fromBalanceLiveData.observe(viewLifecycleOwner) {
            it?.let {
                showFromToken(it.exchangeToken)
                showFromBalance(it.balance)
            }
        }

        // The fiat text appears as the "from" view's secondary hint and may span several lines.
        swapViewModel.fiatValueLiveData.observe(viewLifecycleOwner) {
            it?.let { text ->
                context?.let { ctx ->
                    binding.fromValueView.setSecondaryHint(ctx.createTextWithStringFont(text, isSingleLine = false))
                }
            }
        }

        swapViewModel.swapDetailsLiveData.observe(viewLifecycleOwner) {
            it?.let {
                showToToken(it.exchangeTokenData)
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

        // Sets both amounts together from a single emission.
        swapViewModel.amountValuesLiveData.observe(viewLifecycleOwner) {
            it?.let {
                setFromAmount(it.fromValueDisplayText)
                setToAmount(it.toValueDisplayText)
            }
        }

        // On Success the quote fields are stored, then the warning, price and minimum received are
        // redrawn. Loading and Finished only toggle the dimming.
        swapViewModel.exchangeInfoLiveData.observe(viewLifecycleOwner) {
            it?.let { result ->
                when (result) {
                    is OperationResult.Success -> {
                        val quote = result.data
                        // The fields are stored before updatePriceImpactWarning, which reads
                        // priceImpact, and before review, where minimumReceived is used.
                        minimumReceived = quote.minimumReceived
                        priceImpact = quote.priceImpact
                        updatePriceImpactWarning()
                        showExchangePrice(quote.pricePerToTokenDisplayText)
                        showMinimumReceived(quote.minimumReceived)
                    }
                    is OperationResult.Loading -> setLoadingState(true)
                    is OperationResult.Finished -> setLoadingState(false)
                    else -> Unit
                }
            }
        }

        // Only stores the value; nothing is redrawn.
        swapViewModel.feeTextLiveData.observe(viewLifecycleOwner) {
            it?.let { feeAmount = it }
        }

        // The enabled state is applied first, so a very high price impact, checked just after, can
        // disable the button again.
        swapViewModel.swapStateLiveData.observe(viewLifecycleOwner) {
            it?.let {
                binding.actionButton.applyEnabledState(it.isEnable)
                updatePriceImpactWarning()
            }
        }

        // Shows or hides the Max control on the "from" input.
        swapViewModel.quoteStateLiveData.observe(viewLifecycleOwner) {
            it?.let {
                binding.fromValueView.setMaxVisible(it.isVisible)
            }
        }

        // One flag enables or disables both inputs together.
        swapViewModel.tokensLoadedLiveData.observe(viewLifecycleOwner) {
            it?.let { enabled ->
                binding.run {
                    fromValueView.applyEnabledState(enabled)
                    toValueView.applyEnabledState(enabled)
                }
            }
        }

        // Forwards the loading flag to the shared model as the exchange-enabled state.
        swapViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            it?.let {
                tokenViewModel.setExchangeEnabled(it)
            }
        }

        // While loading, the "to" text and hint are cleared, the progress bar shows and the swap
        // icon is disabled. When loading ends, only the progress bar and icon change back.
        swapViewModel.loadingStateLiveData.observe(viewLifecycleOwner) {
            it?.let { isLoading ->
                binding.run {
                    progressBarToLoading.setVisibleOrGone(isLoading)
                    if (isLoading) {
                        toValueView.run {
                            setText(getString(R.string.empty))
                            setSecondaryHint(TextSource.DefaultText(""))
                        }
                    }
                    swapIcon.applyEnabledState(!isLoading)
                }
            }
        }

        // The code is mapped to a message resource and shown as a toast when a context exists.
        swapViewModel.messageCodeLiveData.observe(viewLifecycleOwner) {
            it?.let {
                context?.showToast(getErrorMessageRes(it))
            }
        }

        // Shows the symbol and the mapped error message together as the "to" view's error.
        swapViewModel.errorLiveData.observe(viewLifecycleOwner) {
            it?.let {
                val symbol = it.first
                val error = getString(getErrorMessageRes(it.second))
                binding.toValueView.setPrimaryError(
                    getString(R.string.text_symbol_value, symbol, error)
                )
            }
        }

        // Addresses and symbols come from the review data, with null values turned into empty
        // strings. Both amounts are read from the inputs at this moment, and the action button is
        // hidden once the review is launched.
        swapViewModel.swapInfoLiveData.observe(viewLifecycleOwner) {
            it?.let { review ->
                executeSwap(
                    review.fromTokenImageUrl.orEmpty(), review.fromTokenSymbol.orEmpty(),
                    review.fromTokenAddress, getFromAmount(),
                    review.spenderAddress.orEmpty(),
                    review.toTokenAddress.orEmpty(), review.toTokenSymbol,
                    getToAmount(), review.toTokenImageUrl.orEmpty(),
                    slippage, exchangeType,
                )
                hideActionButton()
            }
        }
    }

    /**
     * Keys for the picker's result extras and for this fragment's arguments.
     */
    companion object {

        private const val ARGS_VIEW_ID = "args_view_id"
        private const val ARGS_EXTRA_EXCHANGE_SELECTED_TOKEN = "args_exchange_selected_token"
        private const val ARGS_EXTRA_IMPORTED_TOKEN = "ARGS_IS_IMPORTED_TOKEN"

        private const val EXTRA_CONTRACT_ADDRESS = "EXTRA_CONTRACT_ADDRESS"
        private const val EXTRA_IS_INITIAL_FROM_TOKEN = "EXTRA_IS_INITIAL_FROM_TOKEN"
        private const val EXTRA_EXCHANGE_TYPE = "EXTRA_EXCHANGE_TYPE"

        private const val EXTRA_FROM_SCREEN = "EXTRA_FROM_SCREEN"

        /**
         * fromScreen defaults to 1004. A null contract address is stored as null, which the lazy
         * read returns unchanged.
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
