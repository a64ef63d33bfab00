/*
 * Holds the state of a cross-chain bridge transfer screen and exposes it through LiveData: the
 * source and target wallets, the chosen tokens, the entered amount and the last quote from
 * WalletBridgeStore. getBridgeSupportedChainWallets loads the wallet list and the source balances.
 * updateToWallet loads the target balances and seeds the source token through
 * loadFromInitialToken, whose applyExchangeToken call fetches the target tokens that have routes.
 * Amount edits and token picks then call makeQuotesApiCall, which copies the quote into private
 * fields, and publishSummary packs those fields into BridgeTransactionData. The mutable fields are
 * shared by coroutines on viewModelScope, and a quote is applied only if the amount and the chain
 * and token pair still match the request.
 */
package app.bridge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.exchange.ActionButtonData
import app.exchange.ExchangeInitDataSet
import app.exchange.ExchangeToken
import app.exchange.FromValueData
import app.exchange.FromViewAndBalance
import app.exchange.MaxValueData
import app.exchange.ToViewAndBalance as ViewAndBalance
import app.exchange.WarningData
import app.exchange.initExchangeData

import app.home.ChainSwitchData

import app.events.BridgeInitiatedEvent
import app.events.EventTracker
import app.events.TransactionInitiatedEvent

import app.network.OperationResult

import app.common.listitem.Result as ApiResult
import app.common.listitem.getStatusLabel

import app.wallet.SimpleWallet

import app.wallet.util.isNonZero
import app.wallet.util.isNonZeroAmount
import app.wallet.util.orZero
import app.wallet.util.toIntOrZero
import app.wallet.util.toParcelableArrayList

import wallet2.WalletBridgeStore

import java.math.BigDecimal

import app.wallet.util.formatMinSixDigits
import app.wallet.util.multiplyByPowerOfTen
import app.wallet.util.isNull
import app.wallet.util.isGreaterThanOne
import app.wallet.util.isPositive
import app.wallet.util.formatDisplayAmount
import app.wallet.util.formatRoundedPlain
import app.wallet.util.parseDecimalOrDefault
import app.wallet.util.normalizeToScale
import app.wallet.util.divideByPowerString
import app.wallet.util.parseOrZero
import app.wallet.util.zero
import kotlinx.coroutines.launch

/**
 * Takes the store that serves wallets, balances, routes, quotes and coach-mark flags, and the
 * tracker that receives the bridge and transaction analytics events.
 */
class BridgeTransferViewModel(
    private val useCase : WalletBridgeStore,
    private val segmentAnalytics : EventTracker
) : ViewModel() {

    // ---- Live Data ----

    private val fromChainId = MutableLiveData<Int>()
    /**
     * Carries the store's chain index for the source wallet's chain (getChainIndex), posted by
     * publishFromChainCount, rather than the chain's own id.
     */
    val fromChainIdLiveData get() = fromChainId

    private val toChainId = MutableLiveData<Int>()
    val toChainIdLiveData get() = toChainId

    private val selectedFromWallet = MutableLiveData<SimpleWallet>()
    val selectedFromWalletLiveData get() = selectedFromWallet

    /**
     * Carries a pair of lists: target tokens that are held and have a route, then route tokens
     * that are not held. It gets an empty pair from clearToTokens and error 1706 when the route
     * lookup returns null.
     */
    private val exchangeInitState = MutableLiveData<OperationResult<Pair<ArrayList<ExchangeToken>, ArrayList<ExchangeToken>>>>()
    val exchangeInitStateLiveData get() = exchangeInitState

    private val fromTokenAmountState = MutableLiveData<FromViewAndBalance>()
    val fromTokenAmountLiveData get() = fromTokenAmountState

    val toTokenState = MutableLiveData<ViewAndBalance>()
    val toTokenLiveData get() = toTokenState

    /**
     * Receives formatDisplayAmount of toAmountValue, which a matching quote fills from its
     * fromAmountCurrencyValue.
     */
    private val fromAmountTextState = MutableLiveData<String>()
    val fromAmountTextLiveData get() = fromAmountTextState

    /**
     * Receives formatDisplayAmount of feeAmountValue, which a matching quote fills from its
     * toAmountCurrencyValue.
     */
    private val toAmountText = MutableLiveData<String>()
    val toAmountTextLiveData get() = toAmountText

    private val approvalState = MutableLiveData<ActionButtonData>()
    val approvalLiveData get() = approvalState

    /**
     * Text with the target symbol appended, plus a number. It is "--" and zero while a quote
     * loads; afterwards it holds the minimum received and executionDuration.
     */
    private val exchangeRateState = MutableLiveData<Pair<String, BigDecimal>>()
    val exchangeRateLiveData get() = exchangeRateState

    /**
     * Posted false by hideFeeLoading just before the quote request and true by
     * publishAllAndRefresh once the quote settles; isToLoading reads its isEnable flag.
     */
    private val feeLoadingState = MutableLiveData<MaxValueData>()
    val feeLoadingLiveData get() = feeLoadingState

    /**
     * Carries the entered source amount wrapped in FromValueData and is re-exposed as fromAmount.
     */
    private val bridgeFeeState = MutableLiveData<FromValueData>()
    val bridgeFeeLiveData get() = bridgeFeeState

    /**
     * Carries exchangeRateText: "-" after a reset, or the formatted target quantity after a quote.
     */
    private val warningState = MutableLiveData<WarningData>()
    val warningLiveData get() = warningState

    private val loadingState = MutableLiveData<Boolean>()
    val loadingLiveData get() = loadingState

    private val showProgressState = MutableLiveData<Boolean>()
    val showProgressLiveData get() = showProgressState

    private val summaryState = MutableLiveData<BridgeTransactionData>()
    val summaryLiveData get() = summaryState

    /**
     * Carries status codes: 0 when a quote starts, 2407 on a quote error and 1705 when
     * updateExchangeViews gets no token; fromInputError is true for any nonzero code.
     */
    private val fromChainCountState = MutableLiveData<Int>()
    val fromChainCountLiveData get() = fromChainCountState

    private val fromWalletSelectedState = MutableLiveData<SimpleWallet>()
    val fromWalletSelectedLiveData get() = fromWalletSelectedState

    private val toWalletSelectedState = MutableLiveData<SimpleWallet>()
    val toWalletSelectedLiveData get() = toWalletSelectedState

    /**
     * Pairs the index the caller passed with the wallets that sit on neither the source nor the
     * target chain.
     */
    private val visibleChainsState = MutableLiveData<Pair<Int, ArrayList<ChainSwitchData>>>()
    val visibleChainsLiveData get() = visibleChainsState

    /**
     * True when the store's combined visibility flags for the chosen wallet are greater than one.
     */
    private val selectedChainIdsState = MutableLiveData<Boolean>()
    val selectedChainIdsLiveData get() = selectedChainIdsState

    /**
     * Posted true only on the call that first marks the "BRIDGE" coach mark as shown.
     */
    private val bridgeCompleteState = MutableLiveData<Boolean>()
    val bridgeCompleteLiveData get() = bridgeCompleteState

    // ---- State ----

    // ---- The names the bridge screen observes and calls ----
    val closeWithWallet = MutableLiveData<SimpleWallet?>()
    val fromChainIcon get() = fromChainIdLiveData
    val toChainIcon get() = toChainIdLiveData
    val showCoinSelection get() = visibleChainsLiveData
    val operationResult get() = exchangeInitStateLiveData
    val fromTokenState get() = fromTokenAmountLiveData
    val fromFiatValue get() = fromAmountTextLiveData
    val toFiatValue get() = toAmountTextLiveData
    val fromAmount get() = bridgeFeeLiveData
    /**
     * Each read of this getter calls map again and returns a new LiveData, so a screen should read
     * it once and keep the result; the same holds for fromInputError and isToLoading.
     */
    val toAmount get() = warningLiveData.map { FromValueData(it.text) }
    val confirmButtonState get() = approvalLiveData
    val fromInputError get() = fromChainCountLiveData.map { it != 0 }
    val isToLoading get() = feeLoadingLiveData.map { it.isEnable }
    val routeInfo get() = exchangeRateLiveData
    val isLoading get() = loadingLiveData
    val reviewTransaction get() = summaryLiveData
    val errorCode get() = fromChainCountLiveData
    val chainSelectorVisibility get() = selectedChainIdsLiveData
    val providerSelectorVisibility get() = bridgeCompleteLiveData

    fun loadData() = consumeBridgeFlag()
    fun onBack() { closeWithWallet.value = fromWallet }
    fun initialize(wallet: SimpleWallet?, entryPoint: String, bridgeProvider: String) =
        getBridgeSupportedChainWallets(wallet, entryPoint, bridgeProvider)
    fun selectFromWallet(wallet: SimpleWallet?) = setChainFilter(wallet)
    /**
     * Resolves to the Int overload of selectFromWallet, which looks up a wallet by coin id. The
     * SimpleWallet overload above it only updates the chain filter.
     */
    fun selectFromCoin(coinId: Int) = selectFromWallet(coinId)
    fun selectToCoin(coinId: Int) = selectToWallet(coinId)
    fun onChainSelectorClicked(index: Int) = showVisibleChains(index)
    /**
     * The amount string becomes fromAmountValue only if it is nonzero; see populateToAmountValue.
     */
    fun updateToAmount(amount: String, bridgeProvider: String) = populateToAmountValue(amount, bridgeProvider)
    fun onConfirmClicked() = publishSummary()

    /**
     * These fields are read and written by coroutines launched on viewModelScope and by public
     * methods, and every publish helper reads them at call time.
     */
    private var fromToken : ExchangeToken? = null
    private var toToken : ExchangeToken? = null
    private var fromWallet : SimpleWallet? = null
    private var toWallet : SimpleWallet? = null
    private var wallets = arrayListOf<SimpleWallet>()
    /**
     * Starts at "1", and orDefaultAmount puts "1" back whenever the amount fails isNonZero.
     */
    private var fromAmountValue = "1"
    private var toAmountValue = "0"
    /**
     * "-" until a quote arrives; then it holds the quoted target quantity, scaled down by the
     * target token's decimals.
     */
    private var exchangeRateText = "-"
    private var feeAmountValue = "0"
    /**
     * Holds the base-unit amount string of the latest request; isSameFromAmount compares a
     * response's fromTokenQuantityWithDecimals against it to drop stale replies.
     */
    private var quoteId = ""
    private var fromTokenQuantity = ""
    /**
     * This field and the fee and summary fields below are copied from the last matching quote and
     * are read only by publishSummary.
     */
    private var fromAmountCurrencyValue : String? = null
    private var feeTokenSymbol : String? = null
    private var feeTokenAmount : String? = null
    private var summaryLabel : String? = null
    private var summaryValue : String? = null
    private var summaryAmount : String? = null
    private var summaryUnit : String? = null
    private var fromAmountFiat = ""
    private var toAmountFiat = ""
    /**
     * Balance maps for the source and target wallets. The balance helpers look them up by
     * lowercased address, while findExchangeToken uses the address as given.
     */
    private var fromTokenMap: Map<String, ExchangeToken> = emptyMap()
    private var toTokenMap: Map<String, ExchangeToken> = emptyMap()

    /**
     * Set false when each quote request starts and true only when a response matches that request;
     * updateCanSubmit requires it.
     */
    private var hasQuotes = false
    private var canSubmit = false

    // ---- Lookup helpers ----

    private fun getFromTokenBalance(address: String?): BigDecimal {
        // A miss or a null balance yields zero through parseOrZero, so an unknown token reads as
        // an empty balance.
        val token = fromTokenMap[address?.lowercase()]
        return token?.balance.parseOrZero()
    }

    private fun getToTokenBalance(address: String?): BigDecimal {
        val token = toTokenMap[address?.lowercase()]
        return token?.balance.parseOrZero()
    }

    /**
     * Scales the source amount by the token's decimals via multiplyByPowerOfTen, then toBigInteger
     * drops any fraction that remains. The result is the quantity sent to the quote service and
     * stored in quoteId.
     */
    private fun getAmountInBaseUnits(): String {
        val decimal = fromAmountValue.parseOrZero()
        val decimals = fromToken?.decimals.toIntOrZero()
        return decimal.multiplyByPowerOfTen(decimals).toBigInteger().toString()
    }

    /**
     * The source token's full balance, normalised and later formatted by onMaxClicked.
     */
    private fun getMaxAmount(): BigDecimal =
        getFromTokenBalance(getFromTokenAddress()).normalizeToScale()

    /**
     * Example: with quoteId "1500000", a response quoting "1500000" matches, while a late reply
     * for an earlier amount such as "1000000" is ignored.
     */
    private fun isSameFromAmount(receivedFromTokenQuantity: String): Boolean = quoteId == receivedFromTokenQuantity

    /**
     * Captured before the quote call and compared after it, so a quote is dropped if either
     * wallet's chain or either token changed while the request was in flight.
     */
    private fun currentPairKey(): List<String> =
        listOf(getFromWalletAddress(), getFromTokenAddress(), getToWalletAddress(), getToTokenAddress())

    private fun getFromWalletChainCount(): Int = useCase.getChainIndex(fromWallet?.chain)

    private fun getToWalletChainCount(): Int = useCase.getChainIndex(toWallet?.chain)

    private fun getFromTokenAddress(): String = fromToken?.address.orEmpty()

    private fun getToTokenAddress(): String = toToken?.address.orEmpty()

    /**
     * Returns the source chain's chainId, or empty without a wallet or chain; route and quote
     * calls and the visible-wallet filter use it as the chain argument.
     */
    private fun getFromWalletAddress(): String = fromWallet?.chain?.chainId.orEmpty()

    private fun getToWalletAddress(): String = toWallet?.chain?.chainId.orEmpty()

    /**
     * Keeps a nonzero amount; anything isNonZero rejects, such as "0", becomes "1".
     */
    private fun orDefaultAmount(value: String): String =
        if (!value.isNonZero()) "1" else value

    /**
     * Scales a base-unit quantity down by the token's decimals string and formats it plainly for
     * display.
     */
    private fun formatTokenAmount(value: String, decimals: String): String =
        divideByPowerString(value, decimals).formatRoundedPlain()

    private fun publishFromChainCount() {
        fromChainIdLiveData.postValue(getFromWalletChainCount())
    }

    private fun publishToChainCount() {
        toChainIdLiveData.postValue(getToWalletChainCount())
    }

    private fun publishStatus(status: Int) {
        fromChainCountLiveData.postValue(status)
    }

    /**
     * Posts the quote-derived toAmountValue into the stream the screen reads as fromFiatValue.
     */
    private fun publishFromAmountText() {
        fromAmountTextLiveData.postValue(formatDisplayAmount(toAmountValue))
    }

    private fun publishToAmountText() {
        toAmountTextLiveData.postValue(formatDisplayAmount(feeAmountValue))
    }

    private fun publishFromValue() {
        bridgeFeeLiveData.postValue(FromValueData(fromAmountValue))
    }

    private fun publishApprovalState() {
        approvalLiveData.postValue(ActionButtonData(canSubmit))
    }

    private fun publishFromTokenState() {
        fromTokenAmountLiveData.postValue(
            FromViewAndBalance(
                exchangeToken = fromToken,
                balance = fromAmountFiat
            )
        )
    }

    private fun publishToTokenState() {
        toTokenLiveData.postValue(
            ViewAndBalance(
                exchangeTokenData = toToken,
                balance = toAmountFiat
            )
        )
    }

    /**
     * Example: part1 "0.98" with a target symbol of "ABC" posts "0.98 ABC"; with no target token
     * only a trailing space is added.
     */
    private fun publishExchangeRate(part1: String, part2: BigDecimal) {
        val exchange = part1 + " " + toToken?.symbol.orEmpty()
        exchangeRateLiveData.postValue(exchange to part2)
    }

    private fun publishFeeWarning(text: String) {
        warningLiveData.postValue(WarningData(text))
    }

    private fun publishFeeLoading() {
        feeLoadingLiveData.postValue(MaxValueData(true))
    }

    private fun hideFeeLoading() {
        feeLoadingLiveData.postValue(MaxValueData(false))
    }

    private fun hideShowProgress() {
        showProgressLiveData.postValue(false)
    }

    private fun hideLoading() {
        loadingLiveData.postValue(false)
    }

    private fun setLoadingTrue() {
        loadingLiveData.postValue(true)
    }

    /**
     * Pushes both token states, the amount and the button state in one pass after the init data
     * set has run.
     */
    private fun publishAllStates() {
        publishFromTokenState()
        publishFromValue()
        publishToTokenState()
        publishApprovalState()
    }

    private fun publishAllAndRefresh() {
        // canSubmit is recomputed first so that the approval state posted at the end reflects the
        // latest quote, amount and balance.
        updateCanSubmit()
        hideLoading()
        publishFeeLoading()
        publishFeeWarning(exchangeRateText)
        publishToAmountText()
        publishFromAmountText()
        publishApprovalState()
    }

    /**
     * Snapshots the current fields in the positional order of the BridgeTransactionData
     * constructor. It does not consult canSubmit, and a null part of the last string template
     * renders as the text null.
     */
    fun publishSummary() {
        summaryState.postValue(
            BridgeTransactionData(
                fromToken?.symbol,
                getFromTokenAddress(),
                fromAmountValue,
                fromToken?.imageUrl,
                getFromWalletChainCount(),
                fromToken?.decimals,
                getToTokenAddress(),
                toToken?.symbol,
                exchangeRateText,
                toToken?.imageUrl,
                getToWalletChainCount(),
                toToken?.decimals,
                getFromWalletAddress(),
                getToWalletAddress(),
                fromWallet?.displayAddress,
                toWallet?.displayAddress,
                fromAmountCurrencyValue,
                fromTokenQuantity,
                feeTokenSymbol,
                feeTokenAmount,
                fromWallet?.chain?.displayName,
                toWallet?.chain?.displayName,
                summaryLabel,
                summaryValue,
                "$summaryAmount $summaryValue ($summaryUnit)"
            )
        )
    }

    /**
     * "--" is the balance placeholder shown while no target token is chosen.
     */
    private fun clearToToken() {
        toToken = null
        toAmountFiat = "--"
        feeAmountValue = "0"
    }

    private fun clearFiatValues() {
        fromAmountFiat = "--"
        toAmountFiat = "--"
    }

    private fun clearToTokens() {
        toTokenMap = emptyMap()
        // Posting empty lists clears the target token picker before a new target wallet's tokens
        // are loaded.
        exchangeInitStateLiveData.postValue(OperationResult.Success(Pair(ArrayList(), ArrayList())))
    }

    private fun resetToAmount() {
        toAmountValue = "0"
    }

    private fun resetFromAmount() {
        fromAmountValue = orDefaultAmount(fromAmountValue)
    }

    private fun resetExchangeRate() {
        exchangeRateText = "-"
        feeAmountValue = "0"
    }

    /**
     * Clears the rate and the target amount and turns a zero source amount back into "1", ready
     * for a new token pair.
     */
    private fun resetExchangeState() {
        resetExchangeRate()
        resetFromAmount()
        resetToAmount()
    }

    private fun resetCanSubmit() {
        canSubmit = false
    }

    private fun updateCanSubmit() {
        // Example: amount 2 against balance 1.5 gives false; amount 1 against 1.5 with hasQuotes
        // true gives true; any amount gives false without a matching quote.
        val amount = fromAmountValue.parseDecimalOrDefault()
        val balance = getFromTokenBalance(getFromTokenAddress())
        canSubmit = amount.isPositive() && amount <= balance && hasQuotes
    }

    private fun setWallets(list: List<SimpleWallet>) {
        // Refills the same list instance in place, so the lookups in selectFromWallet and
        // selectToWallet see the new wallets.
        wallets.clear()
        wallets.addAll(list)
    }

    fun showVisibleChains(index: Int) {
        // The index passed in is echoed back so the screen knows which selector opened the list.
        viewModelScope.launch {
            visibleChainsLiveData.postValue(Pair(index, toChainSwitchDataList(getVisibleToWallets())))
        }
    }

    /**
     * Builds one ChainSwitchData per wallet, using the store's chain index for the icon slot, and
     * returns it as a parcelable list.
     */
    private fun toChainSwitchDataList(wallets: List<SimpleWallet>): ArrayList<ChainSwitchData> =
        wallets.map {
            val chain = it.chain
            ChainSwitchData(
                chain.coinId,
                chain.chainName,
                useCase.getChainIndex(chain),
                it.walletName,
                it.displayAddress,
                it.walletId
            )
        }.toParcelableArrayList()

    private fun selectFirstWallet() {
        // Preselects the first wallet outside both chains as a target; nothing is posted when that
        // list is empty.
        getVisibleToWallets().firstOrNull()?.let {
            toWalletSelectedLiveData.postValue(it)
        }
    }

    private fun trackTransferEvent(interactWith: String) {
        // The provider string fills both interactWith and interactFor, and a missing wallet or
        // chain gives empty strings.
        val event = TransactionInitiatedEvent()
            .withWallet(
                address = fromWallet?.displayAddress.orEmpty(),
                chainName = fromWallet?.chain?.name().orEmpty(),
                walletMode = fromWallet?.importType?.getStatusLabel().orEmpty()
            )
            .withInteractWith(interactWith)
            .withInteractFor(interactWith)
            .withBridgeChains(fromWallet?.chain?.name().orEmpty(),
                toWallet?.chain?.name().orEmpty()
            )
            .build()
        segmentAnalytics.trackWithProperties(event)
    }

    private fun sendBridgeEvent(wallet: SimpleWallet, entryPoint: String, bridgeProvider: String) {
        // Sent once per successful initialise call, after wallets and balances are loaded.
        val event = BridgeInitiatedEvent(
            walletAddress = wallet.displayAddress,
            chainName = wallet.chain.name(),
            interactfor = bridgeProvider,
            interactWith = bridgeProvider,
            walletMode = wallet.importType.getStatusLabel(),
            entryPoint = entryPoint
        )
        segmentAnalytics.trackWithProperties(event)
    }

    fun consumeBridgeFlag() {
        // The flag is stored before posting, so later calls post nothing as long as
        // isCoachMarkShown reflects setCoachMarkShown. setValue here requires the main thread.
        if (!useCase.isCoachMarkShown("BRIDGE")) {
            useCase.setCoachMarkShown("BRIDGE")
            bridgeCompleteLiveData.value = true
        }
    }

    fun onMaxClicked() {
        viewModelScope.launch {
            // publishFromValue sits outside this launch. It sees the new amount only because
            // viewModelScope's Main.immediate dispatcher runs the block at once when called from
            // the main thread. No quote is requested here.
            fromAmountValue = getMaxAmount().formatRoundedPlain()
        }
        publishFromValue()
    }

    /**
     * The parameter shadows the field, which is why the assignment below is qualified with this@.
     */
    fun populateToAmountValue(fromAmountValue: String, bridgeProvider: String) {
        viewModelScope.launch {
            if (fromAmountValue.isNonZero()) {
                // A nonzero amount is stored, the button is disabled and a fresh quote is
                // requested.
                this@BridgeTransferViewModel.fromAmountValue = fromAmountValue
                publishFromAmountText()
                resetCanSubmit()
                publishApprovalState()
                makeQuotesApiCall(bridgeProvider)
            } else {
                // A zero amount skips the quote and shows "-" again, leaving canSubmit and
                // hasQuotes as they were.
                resetExchangeRate()
                resetToAmount()
                publishFeeWarning(exchangeRateText)
            }
        }
    }

    /**
     * A null wallet does nothing. Otherwise it loads the provider's wallets, then the source
     * balances and chain index, hides progress, preselects a target wallet and sends the analytics
     * event.
     */
    fun getBridgeSupportedChainWallets(wallet: SimpleWallet?, entryPoint: String, bridgeProvider: String) {
        viewModelScope.launch {
            if (wallet == null) return@launch
            setWallets(useCase.getWalletsForProvider(wallet.walletId, bridgeProvider))
            fetchFromChainBalancesAndDrawable(wallet)
            hideShowProgress()
            selectFirstWallet()
            sendBridgeEvent(wallet, entryPoint, bridgeProvider)
        }
    }

    /**
     * Takes the first wallet whose coin id matches and ignores unknown ids. It records and posts
     * the selection without assigning fromWallet, which only updateFromWallet does.
     */
    fun selectFromWallet(walletCoinId: Int) {
        viewModelScope.launch {
            val wallet = wallets.firstOrNull { it.chain.coinId == walletCoinId }
            if (wallet != null) {
                useCase.setSelectedWallet(wallet)
                fromWalletSelectedLiveData.postValue(wallet)
            }
        }
    }

    fun selectToWallet(walletCoinId: Int) {
        viewModelScope.launch {
            // The token list is cleared even when no wallet matches the coin id.
            clearToTokens()
            wallets.firstOrNull { it.chain.coinId == walletCoinId }?.let {
                toWallet = it
                toWalletSelectedLiveData.postValue(it)
            }
        }
    }

    /**
     * A null wallet is accepted and yields whatever balances the store returns for it.
     * loadFromInitialToken then needs at least one source token, since first() throws
     * NoSuchElementException on an empty map.
     */
    fun updateFromWallet(wallet: SimpleWallet?, bridgeProvider: String) {
        viewModelScope.launch {
            fetchFromChainBalancesAndDrawable(wallet)
            loadFromInitialToken(bridgeProvider)
            hideShowProgress()
        }
    }

    fun updateToWallet(wallet: SimpleWallet?, bridgeProvider: String) {
        viewModelScope.launch {
            // Target balances must be loaded before loadFromInitialToken, because the route
            // matching in updateToExchangeTokens filters toTokenMap.
            if (wallet == null) return@launch
            toWallet = wallet
            getToChainBalances()
            publishToChainCount()
            loadFromInitialToken(bridgeProvider)
            trackTransferEvent(bridgeProvider)
        }
    }

    /**
     * Prefers the map entry for the picked token's address, so the stored balance is used, and
     * falls back to the passed token. A null token only posts status 1705.
     */
    fun updateExchangeViews(id: Int, exchangeToken: ExchangeToken?, bridgeProvider: String) {
        viewModelScope.launch {
            exchangeToken?.let {
                val tokenData = findExchangeToken(id, it.address) ?: it
                resetExchangeState()
                applyExchangeToken(id, tokenData, bridgeProvider)
                makeQuotesApiCall(bridgeProvider)
            } ?: publishStatus(1705)
        }
    }

    /**
     * fromWallet is assigned before the balance fetch because getFromChainBalances reads it.
     */
    private suspend fun fetchFromChainBalancesAndDrawable(wallet: SimpleWallet?) {
        this.fromWallet = wallet
        getFromChainBalances()
        publishFromChainCount()
    }

    private suspend fun getFromChainBalances() {
        fromTokenMap = useCase.getBalanceData(fromWallet, false)
    }

    private suspend fun getToChainBalances() {
        toTokenMap = useCase.getBalanceData(toWallet, false)
    }

    // Wallets that are on neither the selected source nor the selected target chain
    private fun getVisibleToWallets(): List<SimpleWallet> {
        return wallets.filter {
            it.chain.chainId != getToWalletAddress() && it.chain.chainId != getFromWalletAddress()
        }
    }

    fun setChainFilter(wallet: SimpleWallet?) {
        // A null wallet contributes an empty flag set to combineFlags.
        val flags = useCase.combineFlags(wallet?.visibilityFlags ?: emptySet())
        selectedChainIdsState.postValue(flags.isGreaterThanOne())
    }

    fun reloadFromWallet() {
        fromWallet?.let {
            // Re-posts the current source wallet on the main thread; nothing is posted while none
            // is set.
            selectedFromWalletLiveData.value = it
        }
    }

    private suspend fun makeQuotesApiCall(bridgeProvider: String) {
        setLoadingTrue()
        // The placeholder rate and status 0 go out before any early return, so the screen always
        // leaves its previous quote state.
        publishExchangeRate("--", zero())
        publishStatus(0)

        hasQuotes = false

        // Without both tokens no request is made; publishAllAndRefresh then posts a disabled
        // button because hasQuotes is false.
        if (getFromTokenAddress().isEmpty() || getToTokenAddress().isEmpty()) {
            publishAllAndRefresh()
            return
        }

        quoteId = getAmountInBaseUnits()
        val requestPair = currentPairKey()

        // The button stays disabled from here until a matching response arrives.
        hideFeeLoading()
        resetCanSubmit()

        val response = useCase.getBridgeQuoteForToken(
            getFromWalletAddress(),
            getFromTokenAddress(),
            getToWalletAddress(),
            getToTokenAddress(),
            quoteId,
            fromWallet?.displayAddress.orEmpty(),
            toWallet?.displayAddress.orEmpty(),
            bridgeProvider
        )
        // A Success that fails the amount or pair check changes nothing, and loading stays on
        // until a later call finishes.
        when (response) {
            is ApiResult.Success -> {
                if (isSameFromAmount(response.data?.quoteData?.fromTokenQuantityWithDecimals.orEmpty()) &&
                    requestPair == currentPairKey()
                ) {
                    hasQuotes = true

                    // The non-null assertion throws if a Success carries no data, since the check
                    // above compares against an empty string in that case.
                    val estimate = response.data!!
                    val quoteData = estimate.quoteData
                    val feeData = estimate.feeData
                    feeTokenSymbol = estimate.toolDetails.name
                    feeTokenAmount = estimate.toolDetails.logoUrl
                    fromAmountCurrencyValue = quoteData.spenderAddress
                    summaryValue = feeData.symbol
                    summaryAmount = feeData.tokenQuantity
                    summaryUnit = feeData.tokenCurrencyValue
                    summaryLabel = feeData.contractAddress
                    toAmountValue = quoteData.fromAmountCurrencyValue.orZero()
                    feeAmountValue = quoteData.toAmountCurrencyValue.orZero()
                    // Example: a quoted "1500000" with target decimals "6" shows as 1.5, assuming
                    // divideByPowerString divides by ten to the decimals.
                    exchangeRateText = formatTokenAmount(quoteData.toTokenQuantityWithDecimals.orEmpty(), toToken?.decimals.orZero())
                    val minimumReceived = formatTokenAmount(quoteData.toAmountMinWithDecimals.orEmpty(), toToken?.decimals.orZero())
                    val priceImpact = quoteData.executionDuration
                    fromTokenQuantity = quoteData.fromAmountCurrencyValue ?: ""

                    publishExchangeRate(minimumReceived, priceImpact)
                    publishAllAndRefresh()
                }
            }

            is ApiResult.Error -> {
                // An error clears the rate and the target amount, posts status 2407 and publishes
                // with hasQuotes false.
                resetExchangeRate()
                resetToAmount()
                publishStatus(2407)
                publishAllAndRefresh()
            }
        }
    }

    private suspend fun loadFromInitialToken(bridgeProvider: String) {
        // The source starts at the first balance entry and the target at null, so no quote is
        // possible until a target token is picked.
        getExchangeInitDataSet(
            fromExchangeToken = fromTokenMap.values.first(),
            initialToExchangeTokenData = null,
            bridgeProvider
        ).initExchangeData {
            publishAllStates()
        }
    }

    /**
     * Bundles reset steps for initExchangeData: token setters for view ids 11 and 22, an amount
     * reset, a rate reset, placeholder balances and a disabled button.
     */
    private suspend fun getExchangeInitDataSet(
        fromExchangeToken: ExchangeToken?,
        initialToExchangeTokenData: ExchangeToken?,
        bridgeProvider: String
    ): ExchangeInitDataSet =
        ExchangeInitDataSet(
            fromToken = {
                applyExchangeToken(11, fromExchangeToken, bridgeProvider)
            },
            fromValue = { resetFromAmount() },
            toToken = {
                applyExchangeToken(22, initialToExchangeTokenData, bridgeProvider)
            },
            toValue = { resetExchangeRate() },
            balanceData = { clearFiatValues() },
            priceData = {},
            actionButtonData = { resetCanSubmit() }
        )

    // View id 11 is the source token, 22 the target token
    private fun findExchangeToken(id: Int, address: String): ExchangeToken? =
        when (id) {
            // An exact-key lookup; a miss returns null and updateExchangeViews falls back to the
            // token it was given.
            11 -> fromTokenMap[address]
            22 -> toTokenMap[address]
            else -> null
        }

    private suspend fun applyExchangeToken(
        id: Int,
        exchangeTokenData: ExchangeToken?,
        bridgeProvider: String
    ) {
        // Each token change starts from a cleared rate and target amount, and a zero source amount
        // becomes "1" again.
        resetExchangeState()
        val tokenAddress = exchangeTokenData?.address
        when (id) {
            11 -> {
                fromToken = exchangeTokenData
                val newAddress = getFromTokenAddress()
                // Because a token's address is non-null, the two values differ only when no token
                // was passed ("" versus null), and then the amount is reset.
                val shouldReset = newAddress != tokenAddress
                if (shouldReset) {
                    resetFromAmount()
                }

                fromAmountFiat = getFromTokenBalance(tokenAddress).formatMinSixDigits()
                publishFromTokenState()
                publishFromAmountText()

                // A new source token invalidates the target choice, because available routes
                // depend on the source token.
                clearToToken()
                resetExchangeRate()

                publishToTokenState()

                updateToExchangeTokens(bridgeProvider)
            }

            22 -> {
                toToken = exchangeTokenData
                toAmountFiat = getToTokenBalance(tokenAddress).formatMinSixDigits()
                publishToTokenState()
            }
        }
    }

    /**
     * Looks up routes for the current source token and splits them against the nonzero-balance
     * tokens of the target wallet.
     */
    private suspend fun updateToExchangeTokens(bridgeProvider: String) {
        val eligibleTokens = toTokenMap.map { it.value }.filter { it.balance.isNonZeroAmount() }
        val supportedTokens = useCase.getBridgeRoutesForToken(
            getFromWalletAddress(),
            fromToken?.address.orEmpty(),
            getToWalletAddress(),
            bridgeProvider
        )
        useCase.resetWallets()
        // A null route result posts error 1706 and leaves the previous token lists in place.
        if (supportedTokens.isNull()) {
            exchangeInitStateLiveData.postValue(OperationResult.error(1706))
            return
        }

        // Both maps are keyed by lowercased address so that matching ignores case; invalidTokens
        // holds the route tokens.
        val existingTokensMap = eligibleTokens.associateBy { token -> token.address.lowercase() }
        val invalidTokens = supportedTokens?.associateBy { token -> token.address.lowercase() } ?: emptyMap()

        // Example: held tokens {A, B} and routes {B, C} give activeTokens [B] and
        // invalidTokensList [C]. The route-only tokens take imageUrl as their darkImageUrl.
        val activeTokens = eligibleTokens.filter { it.address.lowercase() in invalidTokens }
        val invalidTokensList = supportedTokens
            ?.filter { it.address.lowercase() !in existingTokensMap }
            ?.map { it.copy(darkImageUrl = it.imageUrl) }
            ?: emptyList()

        // Both lists are stored for the chain and posted as one pair, held tokens first.
        useCase.saveExchangeTokensForChain(activeTokens + invalidTokensList)
        exchangeInitStateLiveData.postValue(
            OperationResult.Success(
                Pair(ArrayList(activeTokens), ArrayList(invalidTokensList))
            )
        )
    }
}
