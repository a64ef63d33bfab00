/*
 * Runs a token swap screen. It keeps the chosen from and to tokens, their balances, the typed
 * amounts and the last quote in mutable string fields, and publishes them to the UI through
 * LiveData. The public entry points (getTokens, updateExchangeViews, populateToAmountValue, swap,
 * onMaxClicked) run in viewModelScope, change those fields and usually end in makeQuotesApiCall,
 * which asks ExchangeRepository for a quote and fills in amounts, prices, minimum received and
 * price impact. updateSwapEnabled derives the swap button flag from these fields, so it has to run
 * after any field it reads changes, and postSwapButtonState then publishes the flag. Until
 * getTokens has loaded the wallet and the token map, every balance lookup finds nothing and reads
 * as zero.
 */
package app.exchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.SimpleWallet
import kotlinx.coroutines.launch
import app.network.OperationResult
import app.events.EventTracker
import app.events.SlippageUpdatedEvent
import app.events.TransactionInitiatedEvent
import app.common.listitem.Result
import app.common.listitem.getWalletAppName
import app.chain2.Chain
import app.wallet.util.absoluteOrZero
import app.wallet.util.addIfNotNull
import app.wallet.util.oneHundredth
import app.wallet.util.formatMinSixDigits
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.isGreaterThanOne
import app.wallet.util.isPositive
import app.wallet.util.isValidAmount
import app.wallet.util.isZero
import app.wallet.util.maxPriceImpact
import app.wallet.util.parseOrZero
import app.wallet.util.parseDecimal
import app.wallet.util.setLoading
import app.wallet.util.setLoadingFinished
import app.wallet.util.setData
import app.wallet.util.toRoundedPlainString
import app.wallet.util.truncateToDigits
import java.math.BigDecimal

// Token type codes: 11 is the "from" token, 22 the "to" token.
class SwapViewModel(
    private val useCase: ExchangeRepository,
    private val segmentAnalytics: EventTracker
) : ViewModel() {

    // ------- LiveData -------
    val exchangeTokensLiveData = MutableLiveData<OperationResult<Pair<ArrayList<ExchangeToken>, ArrayList<ExchangeToken>>>>()
    /**
     * Set to false while a quote request is in flight and back to true when makeQuotesApiCall
     * finishes, whether or not a request was made.
     */
    val quoteStateLiveData = MutableLiveData<QuoteStateData>()
    val fromAmountLiveData = MutableLiveData<FromAmountData>()
    val toAmountLiveData = MutableLiveData<ToAmountData>()
    val feeTextLiveData = MutableLiveData<String>()
    val exchangeInfoLiveData = MutableLiveData<OperationResult<PricePerData>>()
    /**
     * This one and swapDetailsLiveData each carry a side's token together with its balance,
     * already formatted by formatMinSixDigits.
     */
    val fromBalanceLiveData = MutableLiveData<FromViewAndBalance>()
    val swapDetailsLiveData = MutableLiveData<ToViewAndBalance>()
    val tokensLoadedLiveData = MutableLiveData<Boolean>()
    /**
     * Always posted as the negation of tokensLoaded. It is separate from loadingStateLiveData,
     * which tracks quote requests.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val swapInfoLiveData = MutableLiveData<ExchangeTransactionData>()
    val loadingStateLiveData = MutableLiveData<Boolean>()
    val messageCodeLiveData = MutableLiveData<Int>()
    /**
     * Pairs a token symbol with a message code. An absent symbol is sent as an empty string.
     */
    val errorLiveData = MutableLiveData<Pair<String, Int>>()
    val amountValuesLiveData = MutableLiveData<BothFromToValue>()
    val swapStateLiveData = MutableLiveData<MaxValueData>()
    val selectedWalletLiveData = MutableLiveData<SimpleWallet>()
    val fiatValueLiveData = MutableLiveData<String>()
    /**
     * When posted, the first value is always true. The second is true only if the wallet's chain
     * has more than one asset.
     */
    val coachMarkState = MutableLiveData<Pair<Boolean, Boolean>>()

    // ------- Mutable Fields -------
    private var exchangeTokens = mapOf<String, ExchangeToken>()
    /**
     * Starts as the ethereum constant before any wallet is known. getTokens replaces it with the
     * chain default or the requested token.
     */
    private var fromToken: ExchangeToken? = ethereum
    private var toToken: ExchangeToken? = null
    private var fromTokenBalance = ""
    private var toTokenBalance = ""
    /**
     * Defaults to "1", and sanitizeAmount falls back to the same value for invalid input.
     */
    private var fromAmountValue = "1"
    /**
     * "-" is the placeholder before a quote. resetToAmount restores it, and a failed quote sets it
     * to "0".
     */
    private var toAmountValue = "-"
    private var fiatValue = "0"
    private var fee = ""
    private var toPrice = ""
    private var fromPrice = ""
    private var quoteFiatValue = ""
    private var minimumReceived = ""
    private var priceImpact = ""
    private var selectedWallet: SimpleWallet? = null
    /**
     * Starts true and becomes false only when updateExchangeTokens receives an empty or null list.
     */
    private var tokensLoaded = true
    /**
     * True only after a successful quote. It is cleared at the start of every request, which keeps
     * the swap button disabled until the result arrives.
     */
    private var quoteReceived = false
    /**
     * Only getTokens sets this to false, when the initial token is missing and the request code is
     * 1005. No shown code sets it back to true.
     */
    private var amountsValid = true
    private var pricePerFromToken = ""
    private var swapEnabled = false
    /**
     * Holds the quote's spenderAddress and is passed on in ExchangeTransactionData.
     */
    private var route = ""

    // ---- Derived properties ----
    private val fromTokenAddress: String get() = fromToken?.address.orEmpty()
    private val fromTokenSymbol: String get() = fromToken?.symbol.orEmpty()
    private val toTokenAddress: String get() = toToken?.address.orEmpty()
    private val toTokenSymbol: String get() = toToken?.symbol.orEmpty()

    /**
     * An empty or unparsable priceImpact reads as zero through parseOrZero.
     */
    private fun isPriceImpactAcceptable(): Boolean = priceImpact.parseOrZero() < maxPriceImpact

    private fun getFromBalance(): BigDecimal = getTokenBalance(fromTokenAddress)

    /**
     * Replaces an amount that fails isValidAmount with "1". For example, the "-" placeholder
     * becomes "1" when the sides are swapped before any quote.
     */
    private fun sanitizeAmount(amount: String): String {
        return if (amount.isValidAmount()) amount else "1"
    }

    // ------- Utility Functions -------

    private fun getTokenBalance(address: String?): BigDecimal {
        // The address is lowercased before lookup, so the map has to be keyed by lowercase
        // address. A null address or an unknown token gives a balance of zero.
        return exchangeTokens[address?.lowercase()]?.balance.parseOrZero()
    }

    private fun clearBalances() {
        fromTokenBalance = ""
        toTokenBalance = ""
    }

    /**
     * Clears the to amount and fee, falls back to "1" if the from amount is invalid, zeroes the
     * fiat value and blanks the price texts. It does not touch priceImpact, quoteFiatValue or
     * route.
     */
    private fun resetSwapInputs() {
        resetToAmount()
        resetExchangeType()
        resetFiatValue()
        clearAmounts()
    }

    private fun resetToAmount() {
        toAmountValue = "-"
        fee = ""
    }

    private fun resetFiatValue() { fiatValue = "0" }

    private fun resetExchangeType() { fromAmountValue = sanitizeAmount(fromAmountValue) }

    private fun clearAmounts() {
        toPrice = ""
        fromPrice = ""
        pricePerFromToken = ""
        minimumReceived = ""
    }

    /**
     * Used when a quote fails, so the info panel shows zeros instead of blanks. fromPrice reads
     * pricePerFromToken after it has been set, giving "1 A ≈ 0 B".
     */
    private fun setZeroQuoteState() {
        toAmountValue = "0"
        pricePerFromToken = "0"
        minimumReceived = "0"
        priceImpact = "0"
        toPrice = "1 $toTokenSymbol \u2248 0 $fromTokenSymbol"
        fromPrice = "1 $fromTokenSymbol \u2248 $pricePerFromToken $toTokenSymbol"
        quoteFiatValue = "0"
        fee = ""
    }

    /**
     * The fee is parsed and then rounded, so an empty fee is shown as the rounded form of zero.
     */
    private fun postFeeText() { feeTextLiveData.value = fee.parseOrZero().toRoundedPlainString() }
    private fun postSwapLoading() { loadingStateLiveData.value = true }
    private fun postLoadingDone() { loadingStateLiveData.value = false }

    private fun postSwapInfo() {
        // Uses postValue rather than direct assignment, and it is built from whatever the fields
        // hold at call time.
        swapInfoLiveData.postValue(
            ExchangeTransactionData(
                fromTokenAddress, toTokenSymbol,
                fromToken?.imageUrl, fromToken?.symbol,
                toToken?.address, toToken?.imageUrl, route
            )
        )
    }

    private fun postErrorMessage(symbol: String?) {
        // 2402 is the code for a token that is not available
        errorLiveData.value = Pair(symbol.orEmpty(), 2402)
    }

    private fun postMessageCode(code: Int) { messageCodeLiveData.value = code }

    private fun postFromBalance() {
        fromBalanceLiveData.value = FromViewAndBalance(fromToken, fromTokenBalance)
    }

    private fun postToBalance() {
        swapDetailsLiveData.value = ToViewAndBalance(toToken, toTokenBalance)
    }

    private fun postFromAmount() { fromAmountLiveData.value = FromAmountData(fromAmountValue) }

    private fun postAmountValues() { amountValuesLiveData.value = BothFromToValue(fromAmountValue, toAmountValue) }

    private fun postSwapButtonState() { swapStateLiveData.value = MaxValueData(swapEnabled) }

    private fun postFiatValue() { fiatValueLiveData.value = fiatValue }

    private fun postExchangeInfo() {
        // Appends the to-token symbol only when a value exists, for example "12.5 USDC". An empty
        // value stays empty instead of showing a bare symbol.
        val minimumReceivedText = if (minimumReceived.isNotEmpty()) {
            "$minimumReceived ${toToken?.symbol}"
        } else {
            minimumReceived
        }
        exchangeInfoLiveData.setData(
            PricePerData(toPrice, fromPrice, quoteFiatValue, minimumReceivedText, priceImpact)
        )
    }

    private fun postQuoteNotReady() { quoteStateLiveData.value = QuoteStateData(false) }

    private fun postQuoteReady() { quoteStateLiveData.value = QuoteStateData(true) }

    private fun showExchangeInfoLoading() { exchangeInfoLiveData.setLoading() }

    private fun hideExchangeInfoLoading() { exchangeInfoLiveData.setLoadingFinished() }

    private fun postToAmountValue(value: String) { toAmountLiveData.value = ToAmountData(value) }

    /**
     * Republishes the current fields only. It does not recompute swapEnabled, so the button shows
     * the last computed state.
     */
    private fun refreshExchangeViews() {
        postFromBalance()
        postFromAmount()
        postToBalance()
        postExchangeInfo()
        postSwapButtonState()
    }

    companion object {
        private const val SWAP_KEY = "SWAP"
    }

    fun trackSlippageUpdated(dApp: String, slippageValue: String) {
        // No event is sent until loadSelectedWallet has stored a wallet.
        selectedWallet?.let {
            segmentAnalytics.trackWithProperties(
                SlippageUpdatedEvent(
                    it.displayAddress,
                    it.chain.chainName,
                    it.importType.getWalletAppName(),
                    dApp,
                    slippageValue
                )
            )
        }
    }

    fun onMaxClicked() {
        // Fills the from amount with the maximum spendable balance and recomputes the button. It
        // does not request a new quote, so the to amount still reflects the earlier input.
        viewModelScope.launch {
            fromAmountValue = getMaxBalance().formatMinSixDigits()
            postFromAmount()
            updateSwapEnabled()
            postSwapButtonState()
        }
    }

    private suspend fun getMaxBalance(): BigDecimal {
        // Keeps a small reserve of the native token for network fees
        val balance = if (isFromTokenNative()) {
            // The reserve is taken only when useCase.checkAllowance reports true for the from
            // address. absoluteOrZero handles a balance that is smaller than the reserve.
            getFromBalance().subtract(oneHundredth).absoluteOrZero()
        } else {
            getFromBalance()
        }
        // The result is truncated and not rounded, so the maximum never goes above the stored
        // balance at the truncated precision.
        return balance.truncateToDigits()
    }

    private suspend fun isFromTokenNative(): Boolean {
        return useCase.checkAllowance(fromTokenAddress)
    }

    // ------- Business Logic Methods -------

    fun swap(exchangeType: String, slippage: String) {
        // Every field is copied into locals before any reassignment, because each pair is
        // exchanged. With from A, amount "2" and to B, amount "-", the result is from B, amount
        // "1" (sanitized) and to A, amount "2".
        viewModelScope.launch {
            // Runs before the snapshot, so the price texts being exchanged are already empty.
            clearAmounts()
            val from = fromToken
            val to = toToken

            val fromBalance = fromTokenBalance
            val toBalance = toTokenBalance
            val toPriceText = toPrice
            val fromPriceText = fromPrice
            val fromAmount = fromAmountValue
            val toAmount = toAmountValue

            fromToken = to
            toToken = from

            fromTokenBalance = toBalance
            toTokenBalance = fromBalance

            toPrice = fromPriceText
            fromPrice = toPriceText

            fromAmountValue = sanitizeAmount(toAmount)
            toAmountValue = fromAmount

            postAmountValues()
            updateSwapEnabled()
            // updateExchangeToken calls resetSwapInputs, so the swapped to amount goes back to "-"
            // and prices are cleared. Only postAmountValues above shows the swapped amounts before
            // the new quote arrives.
            updateExchangeToken(11, fromToken)
            updateExchangeToken(22, toToken)
            makeQuotesApiCall(exchangeType, slippage)
        }
    }

    /**
     * Marks the quote as pending, requests it if both tokens are set, stores the parsed result or
     * a zero state, and then publishes every affected value in one pass.
     */
    private suspend fun makeQuotesApiCall(exchangeType: String, slippage: String) {
        postSwapLoading()
        quoteReceived = false
        updateSwapEnabled()
        postSwapButtonState()

        // If either side has no token, only the final publishing steps run, using the current
        // field values.
        if (fromTokenAddress.isNotEmpty() && toTokenAddress.isNotEmpty()) {
            showExchangeInfoLoading()
            postQuoteNotReady()
            disableSwap()

            val result = useCase.getExchangeQuote(
                fromTokenAddress,
                toTokenAddress,
                fromAmountValue,
                exchangeType,
                slippage
            )

            when (result) {
                is Result.Success -> {
                    quoteReceived = true
                    val quote = result.data
                    // Each numeric quote field goes through parseDecimal and toPlainString, so the
                    // UI gets plain strings without exponents.
                    toAmountValue = quote.resAmount.parseDecimal().toPlainString()
                    pricePerFromToken = quote.resPricePerFromToken.parseDecimal().toPlainString()
                    val pricePerToToken = quote.resPricePerToToken.parseDecimal().toPlainString()
                    minimumReceived = quote.minimumReceived.parseDecimal().toPlainString()
                    priceImpact = quote.priceImpact.parseDecimal().toPlainString()
                    toPrice = "1 $toTokenSymbol \u2248 $pricePerToToken $fromTokenSymbol"
                    fromPrice = "1 $fromTokenSymbol \u2248 $pricePerFromToken $toTokenSymbol"
                    // For example, a fromTokenPrice of 2000 and an amount of 0.5 give 1000, which
                    // formatCurrencyWithMinimum then formats.
                    fiatValue = (quote.fromTokenPrice.parseOrZero() * fromAmountValue.parseOrZero()).formatCurrencyWithMinimum()
                    quoteFiatValue = fiatValue
                    route = quote.spenderAddress
                    postExchangeInfo()
                }
                is Result.Error -> {
                    // resetToAmount sets the amount to "-", but setZeroQuoteState right after
                    // overwrites it with "0".
                    resetToAmount()
                    resetFiatValue()
                    setZeroQuoteState()
                    postExchangeInfo()
                }
            }
            hideExchangeInfoLoading()
        }

        // Recomputed here because quoteReceived and priceImpact may have changed. A failed or
        // skipped request leaves quoteReceived false, so swapping stays disabled.
        updateSwapEnabled()
        postLoadingDone()
        postQuoteReady()
        postToAmountValue(toAmountValue)
        postFiatValue()
        postFeeText()
        postSwapButtonState()
    }

    private fun updateExchangeTokens(exchangeTokenData: List<ExchangeToken>?) {
        // Merges incoming tokens with locally priced ones, matching addresses case-insensitively.
        // For example, priced local tokens {A, B} and incoming {A, C} give updated [A] and new
        // [C]. B is dropped because it is not in the incoming list.
        viewModelScope.launch {
            val localTokens = exchangeTokens.values.filter { token -> !token.price.isNullOrEmpty() }
            // An empty or null list leaves the saved tokens unchanged and reports error code 1706.
            if (exchangeTokenData.isNullOrEmpty()) {
                tokensLoaded = false
                // 1706: no exchange tokens available
                exchangeTokensLiveData.postValue(OperationResult.errorWithCode(1706))
                tokensLoadedLiveData.postValue(tokensLoaded)
                loadingLiveData.postValue(!tokensLoaded)
                return@launch
            }

            val smartTokenMap = localTokens.associateBy { token -> token.address.lowercase() }
            val exchangeTokenMap = exchangeTokenData?.associateBy { token -> token.address.lowercase() } ?: emptyMap()
            val updatedTokens = localTokens.filter { token -> exchangeTokenMap.containsKey(token.address.lowercase()) }
            val newlyAddedTokens = exchangeTokenData
                ?.filter { token -> !smartTokenMap.containsKey(token.address.lowercase()) }
                ?.map { it.copy(darkImageUrl = it.imageUrl) }
                ?: emptyList()

            tokensLoaded = true
            // The saved list has updated tokens first, then new ones, and the same split is posted
            // to the UI.
            useCase.saveExchangeTokens(updatedTokens + newlyAddedTokens)
            exchangeTokensLiveData.postValue(
                OperationResult.success(Pair(ArrayList(updatedTokens), ArrayList(newlyAddedTokens)))
            )
            tokensLoadedLiveData.postValue(tokensLoaded)
            loadingLiveData.postValue(!tokensLoaded)
        }
    }

    private fun trackSwapEvent(exchangeType: String) {
        selectedWallet?.let {
            segmentAnalytics.trackWithProperties(
                TransactionInitiatedEvent()
                    .withWallet(it.displayAddress, it.chain.chainName, it.importType.getWalletAppName())
                    .withInteractWith(exchangeType)
                    .withInteractFor("swap")
                    .build()
            )
        }
    }

    private fun updateSwapEnabled() {
        // Any of these false disables swapping. For example, an amount of 1.5 against a balance of
        // 1.0 fails, and an empty amount parses to zero, which is not positive. The final address
        // check compares exact case, unlike the case-insensitive checks used elsewhere.
        val amount = fromAmountValue.parseOrZero()
        val balance = getFromBalance()
        swapEnabled = amount.isPositive() && amount <= balance &&
                tokensLoaded && quoteReceived && isPriceImpactAcceptable() && amountsValid &&
                fromToken?.address != toToken?.address
    }

    private fun disableSwap() {
        swapEnabled = false
    }

    fun addImportedToken(
        localExchangeTokenData: List<ExchangeToken>,
        remoteExchangeTokenData: List<ExchangeToken>,
        token: ExchangeToken?,
        addedFromLookUp: Boolean
    ) {
        viewModelScope.launch {
            // Does nothing unless the token came from a lookup.
            if (!addedFromLookUp) return@launch
            val updatedTokens = ArrayList(localExchangeTokenData)
            val updatedNewTokens = ArrayList(remoteExchangeTokenData)
            val smartTokens = exchangeTokens.values.filter { smartToken -> !smartToken.price.isNullOrEmpty() }
            // Matches addresses case-insensitively and only among tokens that have a price. A
            // match is added to the first list, and otherwise the given token, if not null, goes
            // to the second.
            val existingToken = smartTokens.firstOrNull { smartToken ->
                token?.address.equals(smartToken.address, true)
            }

            if (existingToken != null) updatedTokens.add(existingToken)
            else updatedNewTokens.addIfNotNull(token)

            useCase.saveExchangeTokens(updatedTokens + updatedNewTokens)
            exchangeTokensLiveData.postValue(OperationResult.success(Pair(updatedTokens, updatedNewTokens)))
        }
    }

    fun populateToAmountValue(fromAmountValue: String, exchangeType: String, slippage: String) {
        viewModelScope.launch {
            // A valid amount is stored and quoted. An invalid one resets the to amount to "-" and
            // publishes it without calling the repository.
            if (fromAmountValue.isValidAmount()) {
                this@SwapViewModel.fromAmountValue = fromAmountValue
                resetFiatValue()
                makeQuotesApiCall(exchangeType, slippage)
            } else {
                resetToAmount()
                postToAmountValue(toAmountValue)
                postFeeText()
            }
        }
    }

    fun validateFromAndToAmountValue(fromAmountValue: String, toAmountValue: String) {
        viewModelScope.launch {
            // Unparsable text such as "-" reads as zero, so it triggers code 1700.
            val fromAmount = fromAmountValue.parseOrZero()
            val toAmount = toAmountValue.parseOrZero()

            // report error if fromValue or toValue is zero
            if (fromAmount.isZero() || toAmount.isZero()) {
                messageCodeLiveData.postValue(1700)
            } else {
                postSwapInfo()
            }
        }
    }

    fun updateExchangeViews(tokenId: Int, item: ExchangeToken?, exchangeType: String, slippage: String) {
        // Prefers the stored entry for the item's address, which carries a balance. The lookup
        // uses the raw address without lowercasing.
        val job = item?.let {
            val token = exchangeTokens[it.address] ?: it
            viewModelScope.launch {
                val address = token.address
                // Show error message if the token is already selected on the other side
                val isAlreadySelectedToken = when (tokenId) {
                    // Type 11 is checked against the to side and 22 against the from side. Any
                    // other id never counts as a duplicate.
                    11 -> address.equals(toTokenAddress, true)
                    22 -> address.equals(fromTokenAddress, true)
                    else -> false
                }

                if (isAlreadySelectedToken) {
                    postMessageCode(1704)
                } else {
                    resetSwapInputs()
                    updateExchangeToken(tokenId, token)
                    makeQuotesApiCall(exchangeType, slippage)
                }
            }
        }
        // job is null only when item is null, so code 1705 is posted only in that case.
        if (job == null) {
            postMessageCode(1705)
        }
    }

    fun getTokens(exchangeType: String, initialSetContractAddress: String?, isFromToken: Boolean, requestCode: Int?) {
        viewModelScope.launch {
            // The order matters here. The wallet must load before getInitialTokens picks a chain
            // default, and the token map must load before initial tokens and balances are looked
            // up in it.
            loadSelectedWallet()
            trackSwapEvent(exchangeType)
            loadAllBalances()
            val initialTokens = getInitialTokens(initialSetContractAddress, isFromToken)
            loadInitialTokenData(initialTokens.first, initialTokens.second)
            val initialToken = if (isFromToken) initialTokens.first else initialTokens.second

            val tokens = useCase.getExchangeTokens(exchangeType)
            if (tokens.isNullOrEmpty()) {
                useCase.clearExchangeTokens()
            }

            val allTokens = ArrayList<ExchangeToken>()
            allTokens.addAll(tokens ?: emptyList())
            allTokens.addAll(exchangeTokens.values)
            // distinctBy compares addresses with exact case, and the fetched tokens come before
            // the locally stored ones.
            val uniqueTokens = allTokens.distinctBy { it.address }
            updateExchangeTokens(uniqueTokens)

            // Searches allTokens case-insensitively for the initial address. The error is raised
            // only when the request code is 1005.
            val isInitialTokenMissing = allTokens.none { it.address.equals(initialSetContractAddress, true) }
            if (isInitialTokenMissing && requestCode == 1005) {
                amountsValid = false
                disableSwap()
                postErrorMessage(initialToken?.symbol)
                postSwapButtonState()
            }
        }
    }

    fun onCoachMarkShown() {
        useCase.markCoachMarkShown(SWAP_KEY)
    }

    fun getCoachMarkState() {
        viewModelScope.launch {
            // Skips the coach mark if it was already shown or if no wallet is selected.
            if (useCase.isCoachMarkShown(SWAP_KEY)) return@launch

            // Get the selected wallet
            val wallet = useCase.getSelectedWallet() ?: return@launch

            val showBanner = wallet.chain.assets.size.isGreaterThanOne()
            coachMarkState.postValue(Pair(true, showBanner))
        }
    }

    private suspend fun loadAllBalances() {
        exchangeTokens = useCase.getExchangeTokenMap()
    }

    private suspend fun loadSelectedWallet() {
        val wallet = useCase.getSelectedWallet()
        if (wallet != null) {
            selectedWallet = wallet
            selectedWalletLiveData.postValue(wallet)
        }
    }

    private suspend fun loadInitialTokenData(
        initialFromExchangeTokenData: ExchangeToken?,
        initialToExchangeTokenData: ExchangeToken?
    ) {
        initExchangeData(getExchangeInitDataSet(initialFromExchangeTokenData, initialToExchangeTokenData)) {
            refreshExchangeViews()
        }
    }

    private fun getInitialTokens(
        initialSetContractAddress: String?,
        isFromToken: Boolean
    ): Pair<ExchangeToken?, ExchangeToken?> {
        var initialFromToken: ExchangeToken? = getDefaultToken()
        var initialToToken: ExchangeToken? = null
        val initialToken = initialSetContractAddress?.let { exchangeTokens[it] }
        if (initialToken != null) {
            if (isFromToken) {
                if (initialToken.address.equals(initialToToken?.address, true)) {
                    initialToToken = getDefaultToken()
                }
                initialFromToken = initialToken
            } else {
                if (initialToken.address.equals(initialFromToken?.address, true)) {
                    initialFromToken = null
                }
                initialToToken = initialToken
            }
        }
        return Pair(initialFromToken, initialToToken)
    }

    // Picks the default token of the selected wallet's chain, preferring the loaded balance entry
    private fun getDefaultToken(): ExchangeToken {
        val chainToken = when (selectedWallet?.chain) {
            Chain.bsc -> bnb
            Chain.polygon -> matic
            Chain.avalancheC -> avalanche
            Chain.celo -> celo
            Chain.fantom -> fantom
            Chain.optimism -> optimismEth
            Chain.arbitrum -> arbitrumEth
            Chain.boba -> boba
            Chain.aurora -> aurora
            Chain.moonriver -> moonriver
            Chain.moonbeam -> moonbeam
            Chain.harmony -> harmony
            Chain.heco -> heco
            Chain.klaytn -> klaytn
            Chain.solana -> solana
            Chain.metis -> metis
            Chain.iotex -> iotex
            Chain.bittorrent -> bittorrent
            else -> ethereum
        }
        // The loaded entry is found by exact address key, and the bare constant is used if it is
        // missing.
        return exchangeTokens[chainToken.address] ?: chainToken
    }

    private fun getExchangeInitDataSet(
        initialFromExchangeTokenData: ExchangeToken?,
        initialToExchangeTokenData: ExchangeToken?
    ): ExchangeInitDataSet {
        return ExchangeInitDataSet(
            { updateExchangeToken(11, initialFromExchangeTokenData) },
            { resetFiatValue() },
            { updateExchangeToken(22, initialToExchangeTokenData) },
            { resetToAmount() },
            { clearBalances() },
            { clearAmounts() },
            { disableSwap() }
        )
    }

    private fun updateExchangeToken(type: Int, item: ExchangeToken?) {
        // Resets inputs before switching tokens, so values from a quote for the previous pair
        // never carry over. Types other than 11 and 22 only perform this reset.
        resetSwapInputs()
        val address = item?.address
        // Looks up the balance before the token is assigned, using the new item's address.
        val exchangeBalance = getTokenBalance(address).formatMinSixDigits()
        when (type) {
            11 -> {
                fromToken = item
                if (fromTokenAddress != address) {
                    resetExchangeType()
                }
                fromTokenBalance = exchangeBalance
                postFromBalance()
                // Publishes the fiat value that resetSwapInputs has just set to "0".
                postFiatValue()
            }
            22 -> {
                toToken = item
                toTokenBalance = exchangeBalance
                postToBalance()
            }
        }
    }
}
