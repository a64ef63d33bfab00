package app.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.account.SendResult
import app.chain.account.SendToken
import app.chain.account.SuccessSendResult
import app.chain.account.TransactionSendResult
import app.chain2.Chain
import app.common.listitem.Result
import app.common.listitem.getStatusLabel
import app.common.listitem.isExternalWallet
import app.cosmos.CosmosCoin
import app.cosmos.bnbToken
import app.cosmos.usdxToken
import app.events.EventTracker
import app.events.TransactionBroadcastFailedEvent
import app.events.TransactionBroadcastSucceededEvent
import app.events.TransactionBroadcastedEvent
import app.events.TransactionReviewedEvent
import app.exchange.TransactionParams
import app.signing.ChainSigningData
import app.signing.TransactionState
import app.signing.UiState
import app.vault.LiquidityPool
import app.wallet.SimpleWallet
import app.wallet.util.TEN
import app.wallet.util.getErrorMessageRes
import app.wallet.util.getOrNull
import app.wallet.util.isNonZero
import app.wallet.util.multiplyByPowerOfTen
import app.wallet.util.parseOrZero
import app.wallet.util.toIntOrZero
import com.rentenix.chain.generic.data.TransactionResponse
import com.rentenix.features.kava.presentation.viewmodel.KavaAccountDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transaction.model.GasEstimate
import java.math.BigDecimal

/**
 * The review-and-sign screen's state. The screen hands in the [ChainSigningData] it was started
 * with; this loads the signing wallet and what the transaction type needs (parameters, allowance,
 * gas), asks for the PIN, signs through [useCase], broadcasts and follows the transaction until
 * the network reports its status. Every state goes out through [uiState].
 */
class ReviewTransactionViewModel(
    val useCase: WalletTransactionService,
    private val ioDispatcher: CoroutineDispatcher,
    private val eventTracker: EventTracker,
) : ViewModel() {

    val uiState = MutableLiveData<TransactionState>()

    /**
     * The id of the wallet whose PIN is asked; each value opens the PIN screen once, and the PIN
     * screen hands the id back with the PIN.
     */
    val pinRequest = MutableLiveData<String?>()

    private var details: ChainSigningData? = null
    private var signingChain: Chain = Chain.defaultChain()
    private var selectedWallet: SimpleWallet? = null
    private var transactionParams: TransactionParams? = null
    private var isAllowanceNeeded = false
    private var gasEstimate: GasEstimate? = null
    private var gasPrice: BigDecimal? = null
    private var gasLimit: BigDecimal? = null
    private var lastHash: String? = null
    private var isTransfer = false

    private val type: Int? get() = details?.fromScreen

    fun changeStateOf(state: TransactionState) {
        uiState.value = state
    }

    fun setAllowanceNeeded(isNeeded: Boolean) {
        isAllowanceNeeded = isNeeded
    }

    fun setTransactionParams(transactionParams: TransactionParams?) {
        this.transactionParams = transactionParams
    }

    fun getTransactionParamsOf(): TransactionParams? = transactionParams

    fun getSelectedWalletIdOf(): String? = selectedWallet?.walletId

    fun getSelectedWalletAddressOf(): String? = selectedWallet?.displayAddress

    /**
     * What the steps in this package's continuation classes read and post through.
     */
    val transactionState: MutableLiveData<TransactionState> get() = uiState

    fun getUseCaseOf(): WalletTransactionService = useCase

    fun getSelectedChainWalletOf(): Chain = signingChain

    fun getTransactionDataOf(): ChainSigningData? = details

    /**
     * Signing errors the app has a message for (not enough funds, unclaimed rewards ...) stay on the
     * review with that message; the others show the failure screen.
     */
    fun postResultState(errorCode: Int) {
        eventTracker.trackWithProperties(
            TransactionBroadcastFailedEvent().withFailureReason(errorCode.toString()).build()
        )
        changeStateOf(
            if (getErrorMessageRes(errorCode, 0) == 0) TransactionState.TransactionFailure()
            else TransactionState.Error(errorCode)
        )
    }

    /**
     * The screen calls this once with the details it was started with, while it is created. The
     * loading is posted, not run at once: a wallet read that answers at once would otherwise send
     * its states before the screen starts, and LiveData hands a screen that starts only the last.
     */
    fun updateTransactionDetails(details: ChainSigningData?) {
        this.details = details
        transactionParams = details?.transactionParams
        viewModelScope.launch(Dispatchers.Main) { loadDetails() }
    }

    private suspend fun loadDetails() {
        changeStateOf(TransactionState.ParamsLoading(true))
        // a screen that names no chain signs on the selected wallet's (the signing wallet of no chain)
        val chain = useCase.getSigningChain(details?.signingData?.signingChain ?: useCase.getSigningWallet(Chain.unknown)?.chain ?: Chain.defaultChain())
        signingChain = chain
        val wallet = useCase.getSigningWallet(chain)
        if (wallet == null) {
            changeStateOf(TransactionState.TransactionValidationError(2302))
            return
        }
        selectedWallet = wallet
        changeStateOf(
            TransactionState.WalletDetail(
                wallet.walletName, chain.explorerName, useCase.getChainDecimals(chain), wallet.displayAddress, wallet.importType, chain.symbol
            )
        )
        changeStateOf(TransactionState.WalletInitSuccess(wallet.importType, chain.symbol, chain.supportsFiatRamp()))
        eventTracker.trackWithProperties(
            TransactionReviewedEvent()
                .withWallet(wallet.displayAddress, useCase.getChainName(chain), wallet.importType.getStatusLabel())
                .build()
        )
        loadTransaction()
    }

    /**
     * What each type needs before it can be confirmed: an EVM send builds its transaction, the
     * approval types first check the allowance, and screens that bring their own parameters hand
     * them on. The PIN types need nothing more.
     */
    private suspend fun loadTransaction() {
        val details = details
        val fromToken = details?.fromTokenData
        when (type) {
            1008 -> {
                val sendData = details?.sendData
                val token = sendData?.sendToken
                if (token == null) {
                    changeStateOf(TransactionState.TransactionValidationError(2403))
                    return
                }
                val toAddress = resolveAddress(sendData.toWalletAddressOrEns) ?: return
                val result = useCase.sendToken(
                    signingChain, toAddress, getSelectedWalletAddressOf().orEmpty(), token,
                    fromToken?.tokenQuantity.orEmpty(), "", sendData.memoId.orEmpty()
                )
                handleSendResult(result)
            }
            1010 -> {
                // An NFT send: the backend builds the transfer call, signed like any EVM transaction.
                val nft = details?.nftData
                val toAddress = resolveAddress(nft?.toWalletAddressOrEns) ?: return
                loadParams(UiState.Idle) {
                    useCase.transferNft(getSelectedWalletAddressOf().orEmpty(), toAddress, nft?.tokenId.orEmpty(), nft?.contractAddress.orEmpty())
                }
            }
            1001 -> checkAllowance(fromToken?.tokenAddress, details?.swapData?.spenderAddress, true)
            1033 -> checkAllowance(fromToken?.tokenAddress, details?.bridgeData?.spenderAddress, true)
            1002, 1032 -> checkAllowance(fromToken?.tokenAddress, details?.lendingData?.spenderAddress, true)
            // a withdrawal burns the receipt token, which needs no allowance: its parameters are fetched at once
            1003 -> details?.lendingData.let { estimateLending(fromToken?.tokenQuantity, it?.lendingProtocolType, it?.lendingTicker, it?.lendingPortal) }
            1006 -> checkAllowance(fromToken?.tokenAddress, details?.stakeData?.spenderAddress, true)
            // a MATIC unstake burns the delegation's shares, and a claim of its rewards (1013) or of its unbonded
            // MATIC (1014) takes nothing from the wallet: none needs an allowance, their parameters are fetched at once
            1013, 1014, 1017 -> details?.stakeData.let { estimateStake(fromToken?.tokenQuantity, it?.fromValidatorAddress, it?.stakeType, it?.nonce) }
            1034, 1035 -> checkAllowance(
                details?.oddzData?.feeTokenContractAddress, details?.oddzData?.spenderAddress, true
            )
            1037 -> checkBridgeAllowance(
                fromToken?.tokenAddress, details?.toTokenData?.tokenAddress, details?.bridgeData?.spenderAddress, true
            )
            1027 -> loadParams(UiState.Idle) { useCase.getTransactionParamsFor(details?.rewardsData?.interestTokenTickerSymbol.orEmpty()) }
            // an inter-chain transfer from Ethereum: the token transfer to the bridge, signed like any EVM transaction
            1029 -> loadParams(UiState.Idle) {
                useCase.getSendParams(signingChain, details?.interChainData?.toChainAddress.orEmpty(), fromToken?.tokenQuantity.orEmpty())
            }
            1011 -> checkLiquidityAllowance(
                details?.liquidityData?.poolType, fromToken?.tokenAddress, details?.toTokenData?.tokenAddress,
                fromToken?.tokenQuantity, details?.toTokenData?.tokenQuantity, true
            )
            1012 -> liquidityRemoveParamsLoader(
                details?.liquidityData?.poolType, fromToken?.tokenAddress, details?.toTokenData?.tokenAddress,
                details?.liquidityData?.amountToRemove
            )
            else -> {
                val params = transactionParams
                if (params != null) {
                    changeStateOf(TransactionState.TransactionParamsData(params, UiState.Idle))
                } else {
                    changeStateOf(TransactionState.ParamsLoading(false))
                }
            }
        }
    }

    /**
     * An ENS name (anything with a dot) is resolved first; one that resolves to nothing ends the
     * review with 1905, the invalid-address message.
     */
    private suspend fun resolveAddress(addressOrEns: String?): String? {
        val address = addressOrEns.orEmpty()
        if (!address.contains('.')) return address
        val resolved = useCase.resolveEnsName(address)
        if (resolved.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(1905))
            return null
        }
        return resolved
    }

    private suspend fun handleSendResult(result: Result<SendResult>) {
        when (result) {
            is Result.Error -> postResultState(result.errorCode)
            is Result.Success -> when (val sendResult = result.data) {
                is TransactionSendResult -> {
                    setTransactionParams(sendResult.params)
                    changeStateOf(TransactionState.TransactionParamsData(sendResult.params, UiState.Idle))
                }
                is SuccessSendResult -> onBroadcast(sendResult.response)
            }
        }
    }

    /**
     * The screen hands back the parameters it got in TransactionParamsData: they are kept for
     * signing and priced with the network's gas tiers.
     */
    fun sendTransaction(transaction: TransactionParams) {
        transactionParams = transaction
        viewModelScope.launch { estimateGas() }
    }

    private suspend fun estimateGas() {
        val estimate = useCase.getNonceResponse(signingChain)
        if (estimate == null) {
            changeStateOf(TransactionState.Error(1111))
            return
        }
        gasEstimate = estimate
        val params = transactionParams
        val allowanceGas = params?.allowanceData?.gas
        // A request that gives no gas (a dapp's) takes the back end's estimate, as the app's sends do
        val limit = (if (isAllowanceNeeded && allowanceGas != null) allowanceGas else params?.gasLimit ?: params?.let { useCase.getGasLimit(it, signingChain) }).parseOrZero()
        gasLimit = limit
        gasPrice = estimate.gasPrices.mediumGasPrice
        changeStateOf(
            TransactionState.GasBasic(
                estimate.gasPrices, estimate.quote, limit, estimate.gasPrices.mediumGasPrice,
                signingChain.symbol, estimate.nonce, estimate.opL1Fee
            )
        )
        changeStateOf(TransactionState.ParamsLoading(false))
    }

    /**
     * The gas the user picked on the gas tabs.
     */
    fun updateGasDetails(gasPrice: String?, gasLimit: String?, fee: String?) {
        gasPrice?.toBigDecimalOrNull()?.let { this.gasPrice = it }
    }

    /**
     * The gas the user typed on the custom gas sheet.
     */
    fun updateGas(gasPrice: String?, gasLimit: String?, fee: BigDecimal?) {
        gasPrice?.toBigDecimalOrNull()?.let { this.gasPrice = it }
        gasLimit?.toBigDecimalOrNull()?.let { this.gasLimit = it }
        reloadGas()
    }

    /**
     * Prices the chosen gas: the fee in the native coin and in the user's currency.
     */
    fun reloadGas() {
        val estimate = gasEstimate ?: return
        val fee = ((gasPrice ?: return) * (gasLimit ?: return)).divide(TEN.pow(9)) + estimate.opL1Fee
        changeStateOf(TransactionState.GasDetailsUpdate(fee, fee * estimate.quote, signingChain.symbol))
    }

    fun requestPin() {
        pinRequest.value = selectedWallet?.walletId
    }

    /**
     * External wallets sign in their own app over WalletConnect; every other wallet signs here
     * after the PIN.
     */
    fun confirm() {
        val wallet = selectedWallet ?: return
        if (wallet.importType.isExternalWallet()) {
            changeStateOf(TransactionState.TransactionInitWalletConnect(signedParams(), wallet.displayAddress))
        } else {
            requestPin()
        }
    }

    private fun signedParams(): TransactionParams? = transactionParams?.copy(
        gasPrice = gasPrice?.toPlainString() ?: transactionParams?.gasPrice,
        gasLimit = gasLimit?.toPlainString() ?: transactionParams?.gasLimit,
    )

    /**
     * Signs the prepared transaction (or its approval) with the PIN, broadcasts it and follows it.
     * isTransfer shows the transfer progress before the result.
     */
    fun submitTransaction(pin: String, isTransfer: Boolean = false) {
        this.isTransfer = isTransfer
        val params = signedParams()
        if (params == null) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        viewModelScope.launch {
            changeStateOf(if (isTransfer) TransactionState.Idle else TransactionState.TransactionLoading(5))
            val allowanceData = params.allowanceData
            val result = withContext(ioDispatcher) {
                if (isAllowanceNeeded && allowanceData != null) {
                    useCase.signAllowance(
                        allowanceData.copy(gasPriceGwei = params.gasPrice, gas = params.gasLimit),
                        pin, signingChain
                    )
                } else {
                    useCase.signTransaction(params, pin, signingChain)
                }
            }
            when (result) {
                is Result.Error -> postResultState(result.errorCode)
                is Result.Success -> {
                    eventTracker.trackWithProperties(TransactionBroadcastedEvent().build())
                    followTransaction(result.data)
                }
            }
        }
    }

    private suspend fun followTransaction(hash: String) {
        lastHash = hash
        val status = useCase.waitForTransactionToGenerate(hash, WAIT_MILLIS, signingChain)
        val explorerUrl = signingChain.explorerUrl
        val explorerChain = signingChain.explorerName
        when (status) {
            1 -> {
                eventTracker.trackWithProperties(TransactionBroadcastSucceededEvent().withTransactionHash(hash).build())
                changeStateOf(
                    if (isTransfer) TransactionState.TransactionTransferSuccess(6, explorerUrl, explorerChain, hash)
                    else TransactionState.TransactionSuccess(6, explorerUrl, explorerChain, hash)
                )
            }
            0 -> changeStateOf(TransactionState.TransactionDelayed(5, explorerUrl, explorerChain, hash))
            else -> postResultState(1111)
        }
    }

    /**
     * Non-EVM chains sign and broadcast in one call, so their hash is final at once.
     */
    private fun onBroadcast(response: TransactionResponse) {
        val hash = response.txHash
        if (hash.isNullOrEmpty()) {
            postResultState(1111)
            return
        }
        eventTracker.trackWithProperties(TransactionBroadcastSucceededEvent().withTransactionHash(hash).build())
        changeStateOf(
            TransactionState.TransactionSuccess(6, response.explorerUrl ?: signingChain.explorerUrl, signingChain.explorerName, hash)
        )
    }

    private fun onResponse(result: Result<TransactionResponse>) {
        when (result) {
            is Result.Error -> postResultState(result.errorCode)
            is Result.Success -> onBroadcast(result.data)
        }
    }

    /**
     * Asks the network again for a transaction that was still pending.
     */
    fun refresh() {
        val hash = lastHash ?: return
        viewModelScope.launch {
            changeStateOf(TransactionState.TransactionLoading(5))
            followTransaction(hash)
        }
    }

    fun retry() {
        viewModelScope.launch { loadDetails() }
    }

    fun markPending() {
        changeStateOf(TransactionState.TransactionLoading(5))
    }

    /**
     * The hash the external wallet app sent back, or null when it refused to sign.
     */
    fun onWalletConnectResponse(hash: String?) {
        viewModelScope.launch {
            if (hash.isNullOrEmpty()) postResultState(1111) else followTransaction(hash)
        }
    }

    fun sendToken(toAddress: String?, amount: String?, token: SendToken?, memo: String?, pin: String) {
        if (token == null || amount.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        viewModelScope.launch {
            val address = resolveAddress(toAddress) ?: return@launch
            changeStateOf(TransactionState.TransactionLoading(5))
            val result = withContext(ioDispatcher) {
                useCase.sendToken(
                    signingChain, address, getSelectedWalletAddressOf().orEmpty(), token, amount, pin, memo.orEmpty()
                )
            }
            handleSendResult(result)
        }
    }

    // -- allowance

    /**
     * Any allowance above zero (BILLION) counts as approved (ReviewGetAllowance).
     */
    fun checkAllowance(tokenAddress: String?, spenderAddress: String?, isInitialLoad: Boolean) {
        viewModelScope.launch { getAllowance(this@ReviewTransactionViewModel, tokenAddress.orEmpty(), spenderAddress.orEmpty(), isInitialLoad) }
    }

    /**
     * Builds the approval of spender for the token; the screen then prices and signs it like any
     * other transaction.
     */
    fun approve(tokenAddress: String?, spenderAddress: String?) {
        viewModelScope.launch { loadTransactionData(tokenAddress, spenderAddress) }
    }

    suspend fun loadTransactionData(tokenAddress: String?, spenderAddress: String?) =
        ApproveTokenContinuation(tokenAddress, spenderAddress, this).execute()

    fun checkBridgeAllowance(fromToken: String?, toToken: String?, spenderAddress: String?, isInitialLoading: Boolean) {
        viewModelScope.launch {
            if (fromToken.isNullOrEmpty() || toToken.isNullOrEmpty() || spenderAddress.isNullOrEmpty()) {
                changeStateOf(TransactionState.TransactionValidationError(2403))
                return@launch
            }
            val fromAvailable = useCase.getAllowance(fromToken, spenderAddress, signingChain).getOrNull().parseOrZero().isNonZero()
            val toAvailable = useCase.getAllowance(toToken, spenderAddress, signingChain).getOrNull().parseOrZero().isNonZero()
            val status = when {
                fromAvailable && toAvailable -> {
                    estimateBridgeTransaction()
                    TransactionReviewState.Idle
                }
                fromAvailable -> TransactionReviewState.Confirmed
                toAvailable -> TransactionReviewState.Failed
                else -> TransactionReviewState.Loading
            }
            changeStateOf(TransactionState.TwoTokenAllowanceStatus(status, isInitialLoading))
        }
    }

    /**
     * Both tokens must allow the pool more than the amount supplied (LiquidityAllowanceLoader).
     */
    fun checkLiquidityAllowance(
        pool: LiquidityPool?, fromToken: String?, toToken: String?, fromTokenQuantity: String?,
        toTokenQuantity: String?, isInitialLoading: Boolean
    ) {
        viewModelScope.launch {
            liquidityAllowanceLoader(
                pool, fromToken, toToken, fromTokenQuantity.orEmpty(), toTokenQuantity.orEmpty(), isInitialLoading
            )
        }
    }

    suspend fun liquiditySupplyParamsOf(
        pool: LiquidityPool, fromToken: String, toToken: String, fromTokenQuantity: String, toTokenQuantity: String
    ) = loadParams(UiState.Idle) {
        useCase.getAddLiquidityParams(pool, fromToken, toToken, fromTokenQuantity.parseOrZero(), toTokenQuantity.parseOrZero())
    }

    // -- transactions whose parameters the backend builds

    private suspend fun loadParams(txType: UiState, request: suspend () -> Result<TransactionParams?>) {
        changeStateOf(TransactionState.ParamsLoading(true))
        setAllowanceNeeded(false)
        when (val result = request()) {
            is Result.Error -> changeStateOf(TransactionState.Error(result.errorCode))
            is Result.Success -> {
                setTransactionParams(result.data)
                val params = result.data
                if (params == null) changeStateOf(TransactionState.Error(1111))
                else changeStateOf(TransactionState.TransactionParamsData(params, txType))
            }
        }
    }

    fun estimateSwap(fromToken: String?, amount: String?, toToken: String?, exchangeType: String?, slippage: String?) {
        // a trade brings the transaction it was quoted: once the router may take the token, that is signed
        details?.transactionParams?.let { params ->
            viewModelScope.launch { loadParams(UiState.Loading) { Result.Success(params) } }
            return
        }
        if (fromToken.isNullOrEmpty() || amount.isNullOrEmpty() || toToken.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        viewModelScope.launch {
            loadParams(UiState.Loading) {
                useCase.getSwapParams(fromToken, toToken, amount, slippage.orEmpty(), exchangeType.orEmpty())
            }
        }
    }

    fun swap(
        fromToken: String?, amount: String?, toToken: String?, exchangeType: String?, slippage: String?, pin: String
    ) {
        if (fromToken.isNullOrEmpty() || amount.isNullOrEmpty() || toToken.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        viewModelScope.launch {
            changeStateOf(TransactionState.TransactionLoading(5))
            onResponse(useCase.swapTokens(fromToken, toToken, amount, slippage.orEmpty(), exchangeType.orEmpty(), pin))
        }
    }

    fun estimateBridge() {
        viewModelScope.launch { estimateBridgeTransaction() }
    }

    /**
     * The amount goes to the bridge in the token's smallest unit; a fraction left is dropped.
     */
    private suspend fun estimateBridgeTransaction() {
        val bridgeData = details?.bridgeData
        val fromToken = details?.fromTokenData
        val fromChain = bridgeData?.fromChainId
        val toChain = bridgeData?.toChainId
        val fromAddress = bridgeData?.fromWalletAddress
        val toAddress = bridgeData?.toWalletAddress
        val provider = bridgeData?.bridgeProvider
        val fromTokenAddress = fromToken?.tokenAddress
        val toTokenAddress = details?.toTokenData?.tokenAddress
        val amount = fromToken?.tokenQuantity
        if (fromChain.isNullOrEmpty() || toChain.isNullOrEmpty() || fromTokenAddress.isNullOrEmpty() ||
            toTokenAddress.isNullOrEmpty() || amount.isNullOrEmpty() || fromAddress.isNullOrEmpty() ||
            toAddress.isNullOrEmpty() || provider.isNullOrEmpty()
        ) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        val fromAmount = amount.parseOrZero().multiplyByPowerOfTen(fromToken.tokenDecimals.toIntOrZero())
            .toBigInteger().toString()
        loadParams(UiState.Success) {
            useCase.getBridgeParams(
                fromChain, fromTokenAddress, toChain, toTokenAddress, fromAmount, fromAddress, toAddress, provider
            )
        }
        changeStateOf(TransactionState.ParamsLoading(false))
    }

    fun estimateLending(amount: String?, lendingType: analytics.ProtocolType?, ticker: String?, portal: String?) {
        if (amount.isNullOrEmpty() || lendingType == null || ticker == null) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        viewModelScope.launch {
            when (type) {
                1002, 1032 -> loadParams(if (type == 1002) UiState.Failure else UiState.Cancelled) {
                    useCase.getLendingParams(amount, lendingType, ticker, portal.orEmpty())
                }
                else -> loadParams(UiState.Empty) {
                    useCase.getRepayLendingParams(amount, lendingType, ticker, portal.orEmpty())
                }
            }
        }
    }

    fun estimateStake(amount: String?, validatorAddress: String?, stakeType: String?, nonce: String?) {
        val address = getSelectedWalletAddressOf()
        if (amount.isNullOrEmpty() || validatorAddress.isNullOrEmpty() || address.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        viewModelScope.launch {
            loadParams(UiState.Idle) {
                useCase.maticStaking(address, validatorAddress, amount, stakeType.orEmpty(), nonce.orEmpty())
            }
        }
    }

    fun estimateOptionPurchase(
        tokenAddress: String?, optionType: String?, strikePrice: String?, expiration: Int?, tradeQuantity: String?,
        optionPremium: String?
    ) {
        val address = getSelectedWalletAddressOf()
        if (address.isNullOrEmpty() || tokenAddress.isNullOrEmpty() || expiration == null) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        viewModelScope.launch {
            loadParams(UiState.Idle) {
                useCase.getOptionTradeParams(
                    address, tokenAddress, optionPremium.orEmpty(), optionType.orEmpty(), expiration,
                    strikePrice.orEmpty(), tradeQuantity.orEmpty(), useCase.getChainName(signingChain)
                )
            }
        }
    }

    fun estimateOptionExercise(tokenAddress: String?, optionId: Int?, tradeQuantity: String?) {
        val address = getSelectedWalletAddressOf()
        if (address.isNullOrEmpty() || tokenAddress.isNullOrEmpty() || optionId == null) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        viewModelScope.launch {
            loadParams(UiState.Idle) {
                useCase.getCloseOptionParams(
                    address, optionId, tradeQuantity.orEmpty(), useCase.getChainName(signingChain), tokenAddress
                )
            }
        }
    }

    // -- PIN transactions that sign and broadcast in one call

    private fun signWithPin(request: suspend () -> Result<TransactionResponse>) {
        viewModelScope.launch {
            changeStateOf(TransactionState.TransactionLoading(5))
            onResponse(withContext(ioDispatcher) { request() })
        }
    }

    fun stake(validatorAddress: String?, amount: CosmosCoin?, pin: String) {
        viewModelScope.launch { StakeNonMaticAssetContinuation(validatorAddress, amount, this@ReviewTransactionViewModel, pin).execute() }
    }

    fun unstake(validatorAddress: String?, amount: CosmosCoin?, pin: String) {
        viewModelScope.launch { unstakeNonMaticAssetTask(validatorAddress, amount, pin) }
    }

    fun restake(fromValidator: String?, toValidator: String?, amount: CosmosCoin?, pin: String) {
        viewModelScope.launch {
            RedelegateNonMaticContinuation(fromValidator, toValidator, amount, this@ReviewTransactionViewModel, pin).execute()
        }
    }

    fun claimRewards(validatorAddress: String?, pin: String) {
        viewModelScope.launch { ClaimRewardsNonMaticContinuation(validatorAddress, this@ReviewTransactionViewModel, pin).execute() }
    }

    fun executeWithPin(pin: String) {
        signWithPin { useCase.claimRewards(pin) }
    }

    /**
     * Collateral goes in the smallest unit of BNB (8 decimals).
     */
    fun depositToVault(amount: String?, denom: String?, owner: String?, walletId: String?, pin: String) {
        if (amount.isNullOrEmpty() || denom.isNullOrEmpty() || owner.isNullOrEmpty() || walletId.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        val collateral = CosmosCoin((amount.parseOrZero() * TEN.pow(8)).toLong().toString(), denom)
        signWithPin { useCase.depositKavaCdp(collateral, pin, walletId, owner, owner) }
    }

    fun withdrawFromVault(amount: String?, denom: String?, owner: String?, walletId: String?, pin: String) {
        if (amount.isNullOrEmpty() || denom.isNullOrEmpty() || owner.isNullOrEmpty() || walletId.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        val collateral = CosmosCoin((amount.parseOrZero() * TEN.pow(8)).toLong().toString(), denom)
        signWithPin { useCase.withdrawKavaCdp(collateral, pin, walletId, owner, owner) }
    }

    /**
     * Supply moves BNB from Kava back to Binance Chain (amount in 8-decimal units); repay pays
     * USDX back into the CDP and borrow draws more USDX against it.
     */
    fun supply(amount: String?, walletId: String?, pin: String) {
        if (amount.isNullOrEmpty() || walletId.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        signWithPin { useCase.depositKava((amount.parseOrZero() * TEN.pow(8)).toLong(), pin, walletId) }
    }

    fun borrow(amount: String?, walletId: String?, pin: String) {
        if (amount.isNullOrEmpty() || walletId.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        signWithPin {
            useCase.borrowKavaCdp(
                CosmosCoin(amount, usdxToken.type), CosmosCoin("", bnbToken.type), pin, walletId
            )
        }
    }

    fun repay(amount: String?, walletId: String?, pin: String) {
        if (amount.isNullOrEmpty() || walletId.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        signWithPin {
            useCase.payBackKavaCdp(
                CosmosCoin(amount, usdxToken.type), CosmosCoin("", bnbToken.type), pin, walletId
            )
        }
    }

    /**
     * BNB moves to Kava in its smallest unit (8 decimals).
     */
    fun sendKavaTransaction(amount: String?, pin: String, accountDetails: KavaAccountDetails?) {
        if (amount.isNullOrEmpty() || accountDetails == null) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        isTransfer = true
        changeStateOf(TransactionState.Idle)
        viewModelScope.launch {
            val units = (amount.parseOrZero() * TEN.pow(8)).toLong()
            when (val result = withContext(ioDispatcher) { useCase.withdrawKava(accountDetails, units, pin) }) {
                is Result.Error -> changeStateOf(TransactionState.TransactionTransferFailure())
                is Result.Success -> changeStateOf(
                    TransactionState.TransactionTransferSuccess(
                        6, signingChain.explorerUrl, signingChain.explorerName, result.data.txHash
                    )
                )
            }
        }
    }

    fun sendInterChain(toAddress: String?, amount: String?, pin: String) {
        if (toAddress.isNullOrEmpty() || amount.isNullOrEmpty()) {
            changeStateOf(TransactionState.TransactionValidationError(2403))
            return
        }
        isTransfer = true
        changeStateOf(TransactionState.Idle)
        viewModelScope.launch {
            when (val result = withContext(ioDispatcher) { useCase.sendTokens(signingChain, toAddress, amount, pin) }) {
                is Result.Error -> changeStateOf(TransactionState.TransactionTransferFailure())
                is Result.Success -> changeStateOf(
                    TransactionState.TransactionTransferSuccess(
                        6, signingChain.explorerUrl, signingChain.explorerName, result.data.txHash
                    )
                )
            }
        }
    }

    private companion object {
        /**
         * How long a broadcast transaction is followed before it is shown as pending.
         */
        const val WAIT_MILLIS = 60_000L
    }
}

/*
 * The continuation classes of this package (StakeNonMaticAssetContinuation and the like) hold the
 * view model's steps and reach it through these.
 */
internal fun changeStateOf(vm: ReviewTransactionViewModel, state: TransactionState) = vm.changeStateOf(state)

internal fun getUseCaseOf(vm: ReviewTransactionViewModel) = vm.getUseCaseOf()

internal fun getSelectedChainWalletOf(vm: ReviewTransactionViewModel) = vm.getSelectedChainWalletOf()

internal fun getTransactionDataOf(vm: ReviewTransactionViewModel) = vm.getTransactionDataOf()

internal fun getSelectedWalletIdOf(vm: ReviewTransactionViewModel) = vm.getSelectedWalletIdOf()

internal fun getSelectedWalletAddressOf(vm: ReviewTransactionViewModel) = vm.getSelectedWalletAddressOf()

internal fun setAllowanceNeeded(vm: ReviewTransactionViewModel, isNeeded: Boolean) = vm.setAllowanceNeeded(isNeeded)

internal fun setTransactionParams(vm: ReviewTransactionViewModel, params: TransactionParams?) = vm.setTransactionParams(params)

internal fun getTransactionParamsOf(vm: ReviewTransactionViewModel) = vm.getTransactionParamsOf()

/**
 * A failed transfer (isTransfer) the app has no message for ends on the transfer failure; any other
 * failure goes through [ReviewTransactionViewModel.postResultState].
 */
internal fun showError(vm: ReviewTransactionViewModel, errorCode: Int, isTransfer: Boolean = false) =
    if (isTransfer && getErrorMessageRes(errorCode, 0) == 0) vm.changeStateOf(TransactionState.TransactionTransferFailure())
    else vm.postResultState(errorCode)
