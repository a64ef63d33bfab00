/*
 * Drives a send-token screen. It loads the chain's token balances, picks a selected token, works
 * out gas fees and the largest amount that can be sent, checks the recipient and quantity, and
 * then emits a signing request. Results reach the UI only through the MutableLiveData fields. The
 * private maps are shared state: getSendTokens and calculateGasFee fill them, and the balance, fee
 * and validation helpers read them by the selected token's ticker symbol. So getSendTokens should
 * run before anything that depends on the selection, and calculateGasFee should run before
 * updateMaxAmount or validateAndPrepare; otherwise lookups fall back through orZero.
 */
package app.sendtoken

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.account.SendToken
import app.chain.account.TokenBalance
import app.chain.account.themedLogoUrl
import app.chain.account.toSendToken
import app.chain.account.toTokenInfos
import app.chain2.Chain
import app.common.listitem.Result
import app.common.listitem.getStatusLabel
import app.currency.AppTheme
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.exchange.TokenDetails
import app.network.OperationResult
import app.signing.ChainSigningData
import app.signing.FromTokenData
import app.signing.SendData
import app.signing.SigningData
import app.wallet.SimpleWallet
import app.wallet.util.FeeCalculator
import app.wallet.util.FeeCalculator.FeeData
import app.wallet.util.GasLimits
import app.wallet.util.associateByTokenSymbol
import app.wallet.util.nonNegativeOrZero
import app.wallet.util.toRoundedPlainString
import app.wallet.util.getOrNull
import app.wallet.util.zero
import app.wallet.util.isFailure
import app.wallet.util.orFalse
import app.wallet.util.orZero
import app.wallet.util.parseDecimal
import app.wallet.util.parseOrZero
import app.wallet.util.resolveError
import app.wallet.util.formatCurrencyWithMinimum
import app.wallet.util.toIntOrZero
import app.wallet3.TransactionService
import eip681.Eip681Data
import eip681.Eip681Parser
import kotlinx.coroutines.launch
import java.math.BigDecimal

class SendTokenViewModel(
    private val useCase: TransactionService,
    private val analytics: EventTracker,
    private val eip681Parser: Eip681Parser,
) : ViewModel() {
    /**
     * Holds the last list of balances that loaded successfully; checkMultipleTokens reads only its
     * size.
     */
    private var tokens: List<TokenBalance> = emptyList()
    private var selectedToken: SendToken? = null
    /**
     * Keyed by ticker symbol, as built in getSendTokens; every balance, price and fee lookup goes
     * through this map.
     */
    private var tokensByAddress: Map<String, TokenBalance> = emptyMap()
    /**
     * Fee data keyed by token symbol. Each calculateGasFee run replaces the whole map, and the
     * fallback branch stores a single entry under chain.symbol.
     */
    private var gasFeesByAddress: HashMap<String, FeeData> = hashMapOf()
    /**
     * Caches the per-byte fee so later fallbacks skip the service call; a null result is stored
     * but still leads to a fresh lookup next time because of the elvis check.
     */
    private var perByteGasFee: BigDecimal? = null

    val tokenState = MutableLiveData<OperationResult<SendToken>>()
    val gasFeeLabel = MutableLiveData<String>()
    val tokenBalance = MutableLiveData<BigDecimal>()
    val maxAmount = MutableLiveData<String>()
    val validationError = MutableLiveData<Int>()
    val tokenError = MutableLiveData<Int>()
    val requiresMemo = MutableLiveData<Boolean>()
    val recentAddresses = MutableLiveData<List<String>>()
    val parsedRequest = MutableLiveData<Eip681Data>()
    val transactionRequest = MutableLiveData<ChainSigningData?>()
    val cleanedInput = MutableLiveData<String>()
    val multipleTokens = MutableLiveData<Boolean>()
    val convertedValue = MutableLiveData<String>()

    fun fetchToken(contractAddress: String) {
        viewModelScope.launch {
            // A failed call and missing details are handled the same way: both become null and
            // post error code 1706.
            val tokenDetails: TokenDetails? = useCase.getMarket(contractAddress).getOrNull()

            if (tokenDetails != null) {
                // Selecting the fetched token also refreshes tokenState and tokenBalance; the
                // balance comes from tokensByAddress, so it falls back through orZero unless that
                // symbol is already loaded.
                setSelectedToken(tokenDetails.toSendToken())
            } else {
                tokenError.value = 1706
            }
        }
    }

    fun getSendTokens(chain: Chain, contractAddress: String?) {
        viewModelScope.launch {
            // Loading is posted before the suspend call so the UI can show progress while balances
            // are fetched.
            tokenState.postValue(OperationResult.loading())

            when (val result = useCase.getTokenBalances(chain)) {
                is Result.Success -> {
                    tokens = result.data
                    // associateBy keeps the last value for each key, so a later balance with the
                    // same ticker symbol replaces an earlier one.
                    tokensByAddress = tokens.associateBy { it.token.tickerSymbol }
                    useCase.updateExchangeTokens(tokens.toTokenInfos())
                    // The contract match ignores case, so "0xABC" selects a token stored as
                    // "0xabc"; with no match the first token is used, and an empty list selects
                    // null, which posts the idle state.
                    var defaultToken = tokens.firstOrNull {
                        it.token.contractAddress.equals(contractAddress, true)
                    }
                    if (defaultToken == null) defaultToken = tokens.firstOrNull()
                    setSelectedToken(defaultToken?.token)
                }

                is Result.Error -> tokenState.value = OperationResult.error<SendToken>(result.errorCode).resolveError()
            }
        }
    }

    fun loadRecentlySentAddress(walletId: String, coinId: Int) {
        viewModelScope.launch {
            // Recent addresses are stored as one comma-joined string; a null result leaves
            // recentAddresses unchanged.
            fetchRecentAddresses(walletId, coinId)?.let { addresses ->
                recentAddresses.postValue(addresses.split(","))
            }
        }
    }

    /**
     * Input that parses as an EIP-681 transfer goes to parsedRequest, and any other non-null input
     * goes to handleQrText, so only null input reaches showInvalidAddress here.
     */
    fun handleScannedInput(scannedInput: String?, chain: Chain) {
        var handled = false
        scannedInput?.let { input ->
            val data = eip681Parser.parse(input, chain)

            when {
                data?.isTransfer().orFalse() -> {
                    parsedRequest.postValue(data)
                    handled = true
                }
                else -> {
                    handleQrText(input)
                    handled = true
                }
            }
        }

        if (!handled) {
            showInvalidAddress()
        }
    }

    /**
     * The price comes from the selected token's balance entry; for example, input "2" with a rate
     * of 1.5 gives 3 before formatting.
     */
    fun convertToFiat(inputText: String): String {
        val amount = inputText.parseOrZero()
        val fiatValue = amount.multiply(getTokenPrice())
        return fiatValue.formatCurrencyWithMinimum()
    }

    /**
     * For example, a balance of 10 and a selected-token fee of 0.2 post "9.8".
     */
    fun updateMaxAmount() {
        maxAmount.value = calculateMaxAmount().toRoundedPlainString()
    }

    fun updateRequiresMemo(chain: Chain) {
        // This only ever posts true; an unavailable chain leaves the previous value in place.
        if (useCase.isAvailable(chain)) {
            requiresMemo.postValue(true)
        }
    }

    fun checkMultipleTokens() {
        // Like requiresMemo, this only sets true and never resets to false.
        if (tokens.size > 1) {
            multipleTokens.value = true
        }
    }

    fun trackSendEvent(wallet: SimpleWallet, interactWith: String, interactFor: String) {
        val event = TransactionInitiatedEvent()
            .withWallet(
                wallet.displayAddress,
                useCase.getChainSymbol(wallet.chain),
                wallet.importType.getStatusLabel(),
            )
            .withInteractWith(interactWith)
            .withInteractFor(interactFor)

        analytics.trackWithProperties(event.build())
    }

    /**
     * The state is published before the balance, and both are posted, so observers may receive
     * them on a later main-thread pass.
     */
    fun setSelectedToken(token: SendToken?) {
        selectedToken = token
        publishTokenState()
        updateTokenBalance(token?.tickerSymbol)
    }

    fun calculateGasFee(chain: Chain, token: SendToken) {
        viewModelScope.launch {
            // The support flag is passed to FeeCalculator, and updateGasFeeLabel checks it again
            // to choose between the per-token fee and the chain fee.
            val isChainSupported = useCase.isChainSupported(chain)

            val feeRate = useCase.getFeeRate(chain)
            val feeData = FeeCalculator.calculateFees(
                chain, feeRate, token.tickerSymbol, tokensByAddress, isChainSupported,
            )

            if (feeData.isNotEmpty()) {
                gasFeesByAddress = feeData.associateByTokenSymbol()
                updateGasFeeLabel(chain)
            } else {
                // The map is cleared first, so fees from an earlier token cannot remain when no
                // per-byte fee is available.
                gasFeesByAddress = hashMapOf()
                // Fall back to the per-byte fee times the token's gas limit
                val perByteGasFee = perByteGasFee ?: getPerByteGasFee(chain)
                if (perByteGasFee != null) {
                    val gasLimit = GasLimits.gasLimitForContract(token.contractAddress)
                    // For example, a per-byte fee of 0.000001 and a gas limit of 21000 give 0.021.
                    // It is stored under chain.symbol, so gasFeeFor and the chain-balance check
                    // find it, and currentTokenGasFee finds it only when the selected ticker
                    // equals the chain symbol.
                    val fee = perByteGasFee * gasLimit
                    val feeData = FeeData(chain.symbol, fee)
                    gasFeesByAddress[feeData.tokenSymbol] = feeData
                }
                updateGasFeeLabel(chain)
            }
        }
    }

    fun updateConvertedValue(inputText: String) {
        convertedValue.value = convertToFiat(inputText)
    }

    /**
     * Without a selected token this does nothing; otherwise validation runs in a coroutine and
     * reports through validationError or transactionRequest.
     */
    fun validateAndPrepare(
        wallet: SimpleWallet,
        toAddressOrEns: String,
        tokenQuantity: String,
        memoId: String,
        appTheme: AppTheme,
    ) {
        selectedToken?.let {
            validateInput(wallet, toAddressOrEns, tokenQuantity, memoId, appTheme)
        }
    }

    private suspend fun getPerByteGasFee(chain: Chain): BigDecimal? {
        val fee = useCase.getPerByteGasFee(chain)
        perByteGasFee = fee
        return fee
    }

    private suspend fun fetchRecentAddresses(walletId: String, coinId: Int): String? =
        useCase.getAddress(walletId, coinId)

    private fun findSelectedTokenBalance(): TokenBalance? {
        return selectedToken?.tickerSymbol?.let { symbol ->
            tokensByAddress[symbol]
        }
    }

    private fun handleQrText(text: String) {
        // Every "ethereum:" is removed and everything from the first "@" is dropped, so
        // "ethereum:0xabc@1" becomes "0xabc"; text containing neither passes through unchanged.
        val qrText = text.replace("ethereum:", "").substringBefore("@")
        if (qrText.isEmpty()) {
            showInvalidAddress()
        } else {
            cleanedInput.value = qrText
        }
    }

    private fun findToken(symbol: String): TokenBalance? = tokensByAddress[symbol]

    private fun showInvalidAddress() {
        validationError.value = 2505
    }

    private fun publishTokenState() {
        // Posts idle when nothing is selected and success with the token otherwise.
        val state = if (selectedToken == null) {
            OperationResult.idle()
        } else {
            OperationResult.success(selectedToken!!)
        }

        tokenState.postValue(state)
    }

    private fun updateTokenBalance(symbol: String?) {
        // A missing symbol or a missing map entry gives a balance of zero through orZero.
        val balance = symbol?.let(tokensByAddress::get)?.tokenQuantity.orZero()
        tokenBalance.postValue(balance)
    }

    private fun gasFeeFor(chain: Chain): BigDecimal {
        // This is the fee stored under the chain's own symbol, which is the native-coin fee rather
        // than the selected token's fee.
        return gasFeesByAddress[chain.symbol]?.fixedFee.orZero()
    }

    private fun currentTokenGasFee(): BigDecimal {
        val feeData = selectedToken?.tickerSymbol?.let(gasFeesByAddress::get)
        return feeData?.fixedFee.orZero()
    }

    private fun updateGasFeeLabel(chain: Chain) {
        // For example, on a chain where isChainSupported is true, a selected token "TKN" with fee
        // 0.5 gives "0.5 TKN"; on other chains the label shows the chain fee with chain.symbol.
        val (fee, symbol) = when {
            useCase.isChainSupported(chain) -> currentTokenGasFee() to selectedToken?.tickerSymbol
            else -> gasFeeFor(chain) to chain.symbol
        }

        gasFeeLabel.postValue("${fee.toRoundedPlainString()} $symbol")
    }

    // Returns 0 when the input is valid, otherwise an error code
    private suspend fun isValidInput(
        toAddressOrEns: String,
        tokenQuantity: String,
        wallet: SimpleWallet,
    ): Int {
        val chain = wallet.chain
        val tokenSymbol = selectedToken?.tickerSymbol.orEmpty()
        // A null here means no fee was stored for the chain symbol, which triggers 1804 on non-EVM
        // chains.
        val chainTokenFee = gasFeesByAddress[chain.symbol]?.fixedFee
        val tokenGasFee = currentTokenGasFee()
        val tokenQty = getCurrentBalance()
        val chainBalance = getBalance(chain.symbol)

        // Input with a dot (a name) goes through ENS resolution. A failed lookup becomes
        // an empty address, which fails isValidAddress and yields 1905. The emptiness check below
        // still looks at the original text.
        val updatedToAddress = if (toAddressOrEns.contains('.')) {
            useCase.resolveEnsName(toAddressOrEns).orEmpty()
        } else {
            toAddressOrEns
        }

        val isAddressValid = chain.isValidAddress(updatedToAddress)
        val parsedQuantity = tokenQuantity.parseDecimal(chain.decimals)
        // A zero quantity passes only when sending to the wallet's own display address with a
        // selected symbol that exactly equals the chain symbol; otherwise the amount must be
        // positive. So "0" to one's own address in the native coin is accepted.
        val isQuantityValid = if (parsedQuantity == zero) {
            toAddressOrEns.equals(wallet.displayAddress, ignoreCase = true) &&
                chain.symbol.equals(tokenSymbol, ignoreCase = false)
        } else {
            parsedQuantity > zero
        }
        val isChainSupportedEip1559 = useCase.isChainSupported(chain)

        // The first matching branch wins, so a non-EVM chain with no native fee returns 1804 even
        // when fields are empty.
        return when {
            !chain.isEvm() && chainTokenFee == null -> 1804
            toAddressOrEns.isEmpty() || tokenQuantity.isEmpty() || tokenSymbol.isEmpty() -> {
                1903
            }
            !isAddressValid -> 1905
            !isQuantityValid -> 2008
            // For example, with a balance of 10 and a fee of 0.2, a quantity of 10.5 returns 1201,
            // while 9.9 passes this branch and then exceeds the maximum of 9.8, returning 1205.
            tokenQuantity.parseOrZero() > tokenQty -> return 1201
            // Chains where isChainSupported is false compare the native fee with the native
            // balance; supported chains compare the selected token's fee with that token's
            // balance.
            tokenQuantity.parseOrZero() > calculateMaxAmount() ||
                (chainTokenFee.orZero() > chainBalance && !isChainSupportedEip1559) ||
                (tokenGasFee > tokenQty && isChainSupportedEip1559) -> 1205
            else -> 0
        }
    }

    private fun calculateMaxAmount(): BigDecimal =
        getCurrentBalance().subtract(currentTokenGasFee()).nonNegativeOrZero()

    private fun getBalance(symbol: String): BigDecimal = findToken(symbol)?.tokenQuantity.orZero()

    private fun getTokenPrice(): BigDecimal {
        return findSelectedTokenBalance()?.tokenCurrencyRate.orZero()
    }

    private fun getCurrentBalance(): BigDecimal {
        return findSelectedTokenBalance()?.tokenQuantity.orZero()
    }

    /**
     * fromScreen carries code 1008 for EVM chains and 1009 for all others, and the token price is
     * passed as a rounded plain string.
     */
    private fun buildTransactionRequest(
        tokenQuantity: String,
        chain: Chain,
        toAddress: String,
        memo: String,
        appTheme: AppTheme,
    ) = ChainSigningData(
        fromTokenData = buildTokenInfo(
            imageUrl = selectedToken?.themedLogoUrl(appTheme),
            name = selectedToken?.tickerSymbol,
            tokenQuantity = tokenQuantity,
            tokenCurrencyRate = getTokenPrice().toRoundedPlainString(),
        ),
        fromScreen = if (chain.isEvm()) 1008 else 1009,
        signingData = SigningData(chain),
        sendData = buildMemo(memo, toAddress),
    )

    private fun buildTokenInfo(
        imageUrl: String?,
        name: String?,
        tokenQuantity: String,
        tokenCurrencyRate: String,
    ) = FromTokenData(imageUrl, name, tokenQuantity, tokenCurrencyRate)

    private fun buildMemo(memo: String, toAddress: String) =
        SendData(selectedToken, memo, toAddress)

    private fun validateInput(
        wallet: SimpleWallet,
        toAddressOrEns: String,
        tokenQuantity: String,
        memo: String,
        appTheme: AppTheme,
    ) = viewModelScope.launch {
        val resultCode = isValidInput(toAddressOrEns, tokenQuantity, wallet)
        val currentChain = wallet.chain
        // Any code that isFailure flags is posted, and nothing is saved or built.
        if (resultCode.isFailure()) {
            validationError.postValue(resultCode)
            return@launch
        }

        // The recipient is saved in its own coroutine, so the request below is posted without
        // waiting for the save; both the saved and the signed address use the text as entered, not
        // the ENS-resolved value.
        insertRecentlySentAddress(wallet.walletId, currentChain.coinId, toAddressOrEns)

        transactionRequest.postValue(
            buildTransactionRequest(
                tokenQuantity,
                currentChain,
                toAddressOrEns,
                memo,
                appTheme,
            ),
        )
    }

    // Keeps the newest address first and stores at most five
    private fun insertRecentlySentAddress(walletId: String, coinId: Int, address: String) {
        viewModelScope.launch {
            // linkedSetOf keeps insertion order and drops duplicates, so with a new "c" and stored
            // "a,c,b" the result is "c,a,b".
            val addresses = linkedSetOf(address)
            fetchRecentAddresses(walletId, coinId)?.let { stored ->
                addresses.addAll(stored.split(","))
            }

            val addressString = addresses.take(5).joinToString(",") { it }
            useCase.saveAddresses(walletId, coinId, addressString)
        }
    }

    /**
     * Missing symbol and address become empty strings, the fourth argument is always empty, and
     * decimals go through toIntOrZero.
     */
    private fun TokenDetails.toSendToken() =
        SendToken(name, symbol.orEmpty(), address.orEmpty(), "", decimals.toIntOrZero(), imageUrl)
}
