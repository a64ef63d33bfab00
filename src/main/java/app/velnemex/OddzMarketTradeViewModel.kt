/*
 * Requests an option trade premium quote, checks the quoted premium against the held fee token
 * quantity, and exposes the quote, chain id, balance text, validation code and quantity state
 * through LiveData. The quote is published only after the balance check, so validationError is
 * already current when observers see success. Trade analytics are sent separately through
 * trackMarketTrade.
 */
package app.velnemex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.common.listitem.Result
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TransactionInitiatedEvent
import app.network.OperationResult
import app.jalnelin.OddzMarketTradeUseCase
import app.chain2.Chain
import app.wallet.SimpleWallet
import app.wallet.util.formatMinSixDigits
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import kotlinx.coroutines.launch
import oddz.data.OptionTradeResponse
import java.math.BigDecimal
import java.util.Locale

class OddzMarketTradeViewModel(
    private val useCase: OddzMarketTradeUseCase,
    private val frontierChainConfiguration: ChainRegistry,
    private val analytics: EventTracker
) : ViewModel() {
    val chainId = MutableLiveData<Int>()

    val movePremiumDetails: MutableLiveData<OperationResult<OptionTradeResponse>> = MutableLiveData()

    val feeTokenQuantityText = MutableLiveData<String>()
    /**
     * Stays null until a lookup returns a value; once set, it is reused for every later call,
     * whatever contract address is passed.
     */
    private var useCaseFeeQuantity: BigDecimal? = null
    val validationError = MutableLiveData<Int>()
    val optionQuantityState = MutableLiveData<SettingsOutcome>()
    val settingsOutcome get() = optionQuantityState
    private suspend fun loadFeeTokenQuantity(tokenContractAddress: String) {
        if (useCaseFeeQuantity == null) {
            useCaseFeeQuantity = useCase.getTokenQuantity(tokenContractAddress)
        }
        feeTokenQuantityText.postValue(useCaseFeeQuantity.orZero().formatMinSixDigits())
    }

    private fun updateQuantityError(inputQuantityString: String) {
        // Non-zero when the held fee token quantity is below the entered amount
        val isError = if (useCaseFeeQuantity.orZero() < inputQuantityString.parseOrZero()) {
            2502
        } else 0
        validationError.value = isError
    }

    /**
     * The quantity is loaded before the comparison because the comparison reads the cached field.
     */
    private suspend fun validateTokenQuantity(tokenContractAddress: String, inputQuantityString: String) {
        loadFeeTokenQuantity(tokenContractAddress)
        updateQuantityError(inputQuantityString)
    }
    fun updateChainId(chain: Chain) {
        val chainId = frontierChainConfiguration.getChainId(chain)
        this.chainId.postValue(chainId)
    }
     fun loadMovePremiumDetails(
        walletAddress: String,
        contractAddress: String,
        chainId: Int,
        optionType: String,
        chain: String,
        moveType: String,
        quantity: String
    ) {
        // Set synchronously before launching, so observers see loading before any quote result.
        movePremiumDetails.value = OperationResult.loading()
        viewModelScope.launch {

            // On error, the server message is attached when the error body carries one; otherwise
            // only the error code is reported.
            when (val result =
                useCase.quoteTrade(contractAddress, chainId, optionType, chain, moveType, quantity, walletAddress)) {
                is Result.Success -> {
                    val quoteResponse = result.data
                    // Runs before the success value is set, so the validation code is updated by
                    // the time the quote is shown.
                    validateTokenQuantity(quoteResponse.feeToken.contractAddress, quoteResponse.optionPremium)
                    movePremiumDetails.value = OperationResult.success(result.data)
                }
                is Result.Error -> movePremiumDetails.value = result.errorCode.let { resultCode ->
                    result.error.error?.message?.let { OperationResult.error(resultCode, it) }
                        ?: OperationResult.error(resultCode)
                }
            }
        }
    }

    fun updateOptionQuantityState(inputValue: String, minOptionQtyToBuy: BigDecimal) {
        val actualResult =
            if (inputValue.parseOrZero() < minOptionQtyToBuy) SettingsOutcome.Accepted else SettingsOutcome.Rejected
        optionQuantityState.value = actualResult
    }
    /**
     * Builds a transaction-initiated event tagged with the wallet's display address, lowercased
     * chain id and import status label, plus the option type, expiry and strike, and sends it to
     * the analytics tracker.
     */
    fun trackMarketTrade(selectedWallet: SimpleWallet, optionType: String, optionExpiry: String, strikePrice: String) {
        val event = TransactionInitiatedEvent()
            .withWallet(
                selectedWallet.displayAddress,
                selectedWallet.chain.chainId.lowercase(Locale.ROOT),
                selectedWallet.importType.getStatusLabel()
            )
            .withInteractWith("oddz")
            .withInteractFor("option-trade")
            .withOption(optionType, optionExpiry, strikePrice)
            .build()
        analytics.trackWithProperties(event)
    }
}
