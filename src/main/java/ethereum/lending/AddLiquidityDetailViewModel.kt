/*
 * Turns an amount typed for one token of a liquidity pair into a quote and the matching amounts of
 * both tokens, and checks those amounts against the user's balances. loadBalancesAndQuote loads
 * the balance map and the selected wallet's chain, then requests a first quote. onInputChanged
 * requests a quote for each edit. Both go through loadLiquidityQuote, which drops the result of a
 * user request if a newer user input has replaced it. computeValidationCode reads the balance map
 * stored by loadBalancesAndQuote, so it should run after that load finishes.
 */
package ethereum.lending

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.Chain
import app.common.listitem.Result
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.liquidity.LiquidityPair
import app.liquidity.data.LiquidityQuote
import app.liquidity2.LiquidityPoolRepository
import app.network.OperationResult
import app.vault.LiquidityPool
import app.wallet.util.one
import app.wallet.util.zero
import app.wallet.util.isZero
import app.wallet.util.map
import app.wallet.util.normalize
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import app.wallet.util.resolveError
import app.wallet.util.roundAmount
import kotlinx.coroutines.launch
import java.math.BigDecimal

class AddLiquidityDetailViewModel(
    private val repository: LiquidityPoolRepository,
    private val analytics: EventTracker,
) : ViewModel() {
    /**
     * The most recent successful quote; its price converts the input of the next reverse request.
     */
    var currentPair: LiquidityQuote? = null
    val quoteResult: MutableLiveData<OperationResult<LiquidityQuote>> = MutableLiveData()
    val balances: MutableLiveData<Map<String, BigDecimal>> = MutableLiveData()
    val amountA: MutableLiveData<BigDecimal> = MutableLiveData()
    val amountB: MutableLiveData<BigDecimal> = MutableLiveData()
    val validationCode: MutableLiveData<Int> = MutableLiveData()
    val txnEvent: MutableLiveData<Chain?> = MutableLiveData()
    /**
     * Empty until loadBalancesAndQuote finishes, so before then any positive amount counts as more
     * than the balance.
     */
    var tokenBalances: Map<String, BigDecimal> = emptyMap()

    /**
     * Set only by user requests, which may finish out of order; it is compared when each one
     * returns to find stale results.
     */
    @Volatile
    private var lastInput: BigDecimal = zero

    private suspend fun loadLiquidityQuote(
        input: BigDecimal,
        poolType: LiquidityPool,
        liquidityPair: LiquidityPair,
        isForwardConversion: Boolean,
        isUserInput: Boolean,
    ) {
        if (isUserInput) {
            lastInput = input
        }

        val shouldResetPoolShare = input.isZero()

        val inputHack =
            if (shouldResetPoolShare) {
                one
            } else {
                input
            }

        val tempQuote = currentPair
        val convertedInputA =
            if (!isForwardConversion && tempQuote != null && !tempQuote.price.isZero()) {
                inputHack.multiply(tempQuote.price).normalize()
            } else {
                inputHack
            }

        quoteResult.postValue(OperationResult.loading())
        val quote =
            repository.estimateLiquidity(
                liquidityPoolType = poolType,
                token0ContractAddress = liquidityPair.token0.contractAddress,
                token1ContractAddress = liquidityPair.token1.contractAddress,
                inputAmount = convertedInputA,
            ).map {
                if (shouldResetPoolShare) {
                    it.copy(poolShare = zero)
                } else {
                    it
                }
            }

        // A newer user input has arrived while this quote was loading
        if (lastInput != input && isUserInput) {
            return
        }

        when (quote) {
            is Result.Success -> {
                currentPair = quote.data
                // The typed value fills its own side and the other side is derived, e.g. forward
                // input 2 with invertPrice 3 gives amountB 6 before roundAmount.
                val amount0 =
                    if (isForwardConversion) {
                        input
                    } else {
                        input.multiply(quote.data.price).roundAmount()
                    }

                val amount1 =
                    if (isForwardConversion) {
                        input.multiply(quote.data.invertPrice).roundAmount()
                    } else {
                        input
                    }

                amountA.postValue(amount0)
                amountB.postValue(amount1)
                quoteResult.postValue(OperationResult.success(quote.data))
            }

            is Result.Error -> {
                // An estimate failure is reported both as validation code 102 and as an error
                // result.
                validationCode.postValue(ERROR_ESTIMATING)
                quoteResult.postValue(
                    OperationResult.error<LiquidityQuote>(quote.errorCode).resolveError(),
                )
            }
        }
    }

    fun loadBalancesAndQuote(
        inputValue: String,
        poolType: LiquidityPool,
        liquidityPair: LiquidityPair,
        isForwardConversion: Boolean,
    ) {
        viewModelScope.launch {
            val token0 = liquidityPair.token0.tickerSymbol
            val token1 = liquidityPair.token1.tickerSymbol

            // The map comes from getTokenPrices keyed by the two ticker symbols, and each value is
            // passed through normalize.
            tokenBalances =
                repository
                    .getTokenPrices(listOf(token0, token1))
                    .mapValues { it.value.normalize() }
            balances.value = tokenBalances

            val wallet = repository.getSelectedWallet()
            txnEvent.value = wallet?.chain

            // Text that does not parse becomes zero, which takes the zero-input path in
            // loadLiquidityQuote.
            val input = inputValue.parseOrZero()
            loadLiquidityQuote(
                input = input,
                poolType = poolType,
                liquidityPair = liquidityPair,
                isForwardConversion = isForwardConversion,
                isUserInput = false,
            )
        }
    }

    fun onInputChanged(
        inputText: String,
        poolType: LiquidityPool,
        liquidityPair: LiquidityPair,
        isForwardConversion: Boolean,
    ) {
        viewModelScope.launch {
            val input = inputText.parseOrZero()
            loadLiquidityQuote(
                input = input,
                poolType = poolType,
                liquidityPair = liquidityPair,
                isForwardConversion = isForwardConversion,
                isUserInput = true,
            )
        }
    }

    /**
     * Does nothing when no wallet is selected; otherwise it tracks one event tagged
     * "add-liquidity".
     */
    fun onTransactionInitiatedClick(interactWith: String) {
        viewModelScope.launch {
            val wallet = repository.getSelectedWallet()
            wallet?.let {
                analytics.trackWithProperties(
                    TransactionInitiatedEvent()
                        .withWallet(
                            address = wallet.displayAddress,
                            chainName = wallet.chain.chainName,
                            walletMode = wallet.importType.getStatusLabel(),
                        ).withInteractWith(interactWith)
                        .withInteractFor("add-liquidity")
                        .build(),
                )
            }
        }
    }

    fun computeValidationCode(
        token0TickerSymbol: String,
        token1TickerSymbol: String,
        amount1: BigDecimal?,
        amount2: BigDecimal?,
        inputValue: String,
        isInsufficientLiquidity: Boolean,
    ) {
        // A symbol missing from the map counts as a zero balance, so any positive amount for it is
        // insufficient.
        val hasAmount1Insufficient = amount1.orZero() > tokenBalances[token0TickerSymbol].orZero()
        val hasAmount2Insufficient = amount2.orZero() > tokenBalances[token1TickerSymbol].orZero()

        // Checks run in order, e.g. amount1 5 against balance 3 with isInsufficientLiquidity false
        // and amount2 covered gives INSUFFICIENT_LIQUIDITY (100); when both amounts are covered, a
        // zero input gives -1 and any other input gives 0.
        val validationCode =
            if (isInsufficientLiquidity && hasAmount1Insufficient) {
                INSUFFICIENT_LIQUIDITY
            } else if (hasAmount2Insufficient) {
                INSUFFICIENT_BALANCE
            } else if (hasAmount1Insufficient) {
                INSUFFICIENT_LIQUIDITY
            } else if (!hasAmount1Insufficient && !hasAmount2Insufficient) {
                if (inputValue.parseOrZero().isZero()) {
                    ERROR_DEFAULT
                } else {
                    INVALID_INPUT
                }
            } else {
                INVALID_INPUT
            }
        this.validationCode.value = validationCode
    }

    /**
     * Codes 100, 101, -1 and 0 come from computeValidationCode; 102 comes from a failed estimate.
     */
    companion object {
        private const val ERROR_ESTIMATING = 102
        private const val INSUFFICIENT_LIQUIDITY = 100
        private const val INSUFFICIENT_BALANCE = 101
        private const val ERROR_DEFAULT = -1
        private const val INVALID_INPUT = 0
    }
}
