/*
 * Relays screen state through public MutableLiveData fields that observers watch. Each method
 * wraps its arguments in the matching holder and hands it to postValue, so callers may run on any
 * thread. Observers receive the value on the main thread. Nothing here reads the values back or
 * combines them. Because postValue keeps only the latest pending value, two quick posts to one
 * field before the main thread runs can reach observers as one.
 */
package app.tokens.nonevm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import transaction.model.GasPrices
import app.signing.TransactionState
import java.math.BigDecimal

class TransactionViewModel : ViewModel() {

    /**
     * Written by setInput.
     */
    val confirmLabel: MutableLiveData<String> = MutableLiveData()
    val data: MutableLiveData<String> = MutableLiveData()
    val gasEstimate: MutableLiveData<GasEstimate> = MutableLiveData()
    val gasValues: MutableLiveData<GasValues> = MutableLiveData()

    val quote: MutableLiveData<GasFeeState> = MutableLiveData()
    val feeDisplay: MutableLiveData<FeeDisplay> = MutableLiveData()
    /**
     * Written only by setTabIndex, which posts the tab index.
     */
    val errorCode: MutableLiveData<Int> = MutableLiveData()

    val confirmEnabled: MutableLiveData<Boolean> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Written by setExplorer: first holds whether an explorer exists, second holds its chain.
     */
    val gasFrameState: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    val transactionState: MutableLiveData<TransactionState> = MutableLiveData()
    val gasDetails: MutableLiveData<TransactionGasDetails> = MutableLiveData()

    /**
     * Written by setPrimaryResult. The pair's data may be null.
     */
    val primaryResult: MutableLiveData<Pair<Int, TransactionResponseData?>> = MutableLiveData()
    /**
     * Written by setSecondaryResult, which uses the same pair shape as primaryResult.
     */
    val transactionResult: MutableLiveData<Pair<Int, TransactionResponseData?>> = MutableLiveData()

    /**
     * gasReloadEvent, retryEvent and dismissed are only ever set to true and never reset, so an
     * observer that subscribes again receives the last true once more.
     */
    val gasReloadEvent = MutableLiveData<Boolean>()
    val retryEvent = MutableLiveData<Boolean>()
    val dismissed = MutableLiveData<Boolean>()

    fun setTabIndex(index: Int) {
        errorCode.postValue(index)
    }

    /**
     * The arguments go into GasEstimate unchanged and in the order received. symbol may be null.
     */
    fun updateGasEstimate(
        gasPrices: GasPrices,
        ethQuote: BigDecimal,
        gasLimit: BigDecimal,
        nonce: BigDecimal,
        opL1Fee: BigDecimal,
        symbol: String?,
        gasless: Boolean
    ) {
        gasEstimate.postValue(
            GasEstimate(
                gasPrices,
                ethQuote,
                gasLimit,
                nonce,
                opL1Fee,
                symbol,
                gasless
            )
        )
    }

    fun setTransactionState(viewState: TransactionState) {
        transactionState.postValue(viewState)
    }

    fun setConfirmEnabled(enabled: Boolean) {
        confirmEnabled.postValue(enabled)
    }

    /**
     * The failure screen's retry: the loading shows and the host runs the transaction again.
     */
    fun showLoading() {
        // Two separate fields are posted, so one does not overwrite the other. loading is only
        // ever set to true here.
        loading.postValue(true)
        retryEvent.postValue(true)
    }

    fun setExplorer(hasExplorer: Boolean, explorerChain: String) {
        this.gasFrameState.postValue(Pair(hasExplorer, explorerChain))
    }

    fun setPrimaryResult(messageId: Int, data: TransactionResponseData?) {
        primaryResult.postValue(Pair(messageId, data))
    }

    fun setSecondaryResult(messageId: Int, data: TransactionResponseData?) {
        transactionResult.postValue(Pair(messageId, data))
    }

    /**
     * Only the label is derived. For example, gasPrice "12" gives "12 GWEI". totalNative passes
     * through unchanged, and totalFiat goes into GasCustom with the price, limit and nonce.
     */
    fun updateFeeDisplay(
        gasPrice: String,
        gasLimit: String,
        nonce: String,
        totalFiat: BigDecimal,
        totalNative: String
    ) {
        val gasCustom = GasCustom(gasPrice, gasLimit, nonce, totalFiat)
        feeDisplay.postValue(
            FeeDisplay(
                gasCustom,
                totalNative,
                "$gasPrice GWEI"
            )
        )
    }

    fun setInput(text: String) {
        this.confirmLabel.postValue(text)
    }

    fun setData(data: String) {
        this.data.postValue(data)
    }

    fun updateGasValues(
        gasLimitValue: String,
        gweiValue: String,
        fee: BigDecimal
    ) {
        // The strings are posted as given, with no parsing or unit conversion.
        gasValues.postValue(GasValues(gasLimitValue, gweiValue, fee))
    }

    fun updateQuote(ethQuote: BigDecimal, quoteValue: BigDecimal, app: String?) {
        // app may be null and is stored as is.
        quote.postValue(GasFeeState(ethQuote, quoteValue, app))
    }

    fun updateGasDetails(gasPrice: String?, gasLimit: String?, fee: String?) {
        gasDetails.postValue(TransactionGasDetails(gasPrice, gasLimit, fee))
    }

    /**
     * This only posts true to gasReloadEvent. Any reload or send is left to whoever observes that
     * field.
     */
    fun fireSend() {
        gasReloadEvent.postValue(true)
    }

    /**
     * This only posts true to dismissed. Closing the screen is left to the observer.
     */
    fun dismiss() {
        dismissed.postValue(true)
    }
}
