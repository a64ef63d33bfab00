package app.tokens.nonevm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gasprice.GasPriceData
import app.signing.TransactionState
import java.math.BigDecimal

/**
 * Holds the transaction screen's state as LiveData. Every setter uses postValue, so it may be
 * called from any thread. Several posts made before the main thread runs can collapse, so
 * observers see only the last value.
 */
class TransactionViewModel : ViewModel() {

    val input: MutableLiveData<String> = MutableLiveData()
    val data: MutableLiveData<String> = MutableLiveData()
    val gasEstimate: MutableLiveData<GasEstimate> = MutableLiveData()
    val gasValues: MutableLiveData<GasValues> = MutableLiveData()

    val quote: MutableLiveData<GasFeeState> = MutableLiveData()
    val feeDisplay: MutableLiveData<FeeDisplay> = MutableLiveData()
    val tabIndex: MutableLiveData<Int> = MutableLiveData()

    val confirmEnabled: MutableLiveData<Boolean> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val explorer: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    val transactionState: MutableLiveData<TransactionState> = MutableLiveData()
    val gasDetails: MutableLiveData<TransactionGasDetails> = MutableLiveData()

    val primaryResult: MutableLiveData<Pair<Int, TransactionResponseData?>> = MutableLiveData()
    val secondaryResult: MutableLiveData<Pair<Int, TransactionResponseData?>> = MutableLiveData()

    /**
     * sendEvent and dismissed are only ever set to true and never reset, so an observer that
     * subscribes again receives the last true once more.
     */
    val sendEvent = MutableLiveData<Boolean>()
    val dismissed = MutableLiveData<Boolean>()

    fun setTabIndex(index: Int) {
        tabIndex.postValue(index)
    }

    fun updateGasEstimate(
        gasPrices: GasPriceData.GasPrices,
        ethQuote: BigDecimal,
        gasLimit: BigDecimal,
        nonce: BigDecimal,
        opL1Fee: BigDecimal,
        warn: String?,
        modalOpen: Boolean
    ) {
        gasEstimate.postValue(
            GasEstimate(
                gasPrices,
                ethQuote,
                gasLimit,
                nonce,
                opL1Fee,
                warn,
                modalOpen
            )
        )
    }

    fun setTransactionState(viewState: TransactionState) {
        transactionState.postValue(viewState)
    }

    fun setConfirmEnabled(enabled: Boolean) {
        confirmEnabled.postValue(enabled)
    }

    fun showLoading() {
        loading.postValue(true)
    }

    /**
     * The chain name is posted even when hasExplorer is false.
     */
    fun setExplorer(hasExplorer: Boolean, explorerChain: String) {
        this.explorer.postValue(Pair(hasExplorer, explorerChain))
    }

    /**
     * messageId is posted beside data because data may be null.
     */
    fun setPrimaryResult(messageId: Int, data: TransactionResponseData?) {
        primaryResult.postValue(Pair(messageId, data))
    }

    fun setSecondaryResult(messageId: Int, data: TransactionResponseData?) {
        secondaryResult.postValue(Pair(messageId, data))
    }

    fun updateFeeDisplay(
        gwei: String,
        gasLimit: String,
        nonce: String,
        opL1Fee: BigDecimal,
        currencyValueText: String
    ) {
        val gasCustom = GasCustom(gwei, gasLimit, nonce, opL1Fee)
        // The label adds a suffix to the gwei text as given, e.g. "30" becomes "30 GWEI". No
        // parsing or rounding is done.
        feeDisplay.postValue(
            FeeDisplay(
                gasCustom,
                currencyValueText,
                "$gwei GWEI"
            )
        )
    }

    fun setInput(text: String) {
        this.input.postValue(text)
    }

    fun setData(data: String) {
        this.data.postValue(data)
    }

    fun updateGasValues(
        gasLimitValue: String,
        gweiValue: String,
        opL1Fee: BigDecimal
    ) {
        gasValues.postValue(GasValues(gasLimitValue, gweiValue, opL1Fee))
    }

    fun updateQuote(ethQuote: BigDecimal, quoteValue: BigDecimal, app: String?) {
        quote.postValue(GasFeeState(ethQuote, quoteValue, app))
    }

    fun updateGasDetails(gwei: String?, gasLimit: String?, nonce: String?) {
        gasDetails.postValue(TransactionGasDetails(gwei, gasLimit, nonce))
    }

    fun fireSend() {
        sendEvent.postValue(true)
    }

    fun dismiss() {
        dismissed.postValue(true)
    }
}
