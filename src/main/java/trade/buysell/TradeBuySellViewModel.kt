/*
 * Backs a buy/sell trade screen and keeps its state in LiveData fields. loadData stores the mode
 * and the selected pair, fetches the wallet balance for the spending side into fromData, then
 * computes the other side for an amount of one. onAmountChanged converts each typed amount through
 * the chosen pair's quote rate into toData, and shows or hides the amount label by comparing the
 * amount with the loaded balance. trade requests an exact-input or exact-output swap quote, logs
 * an analytics event, and then publishes either review data or a result code. loadData should run
 * first, because it sets tradeMode, selection and maxBalance, which the other methods read.
 */
package trade.buysell

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.toEventParameters
import app.events.BuySide
import app.events.EventTracker
import app.events.SellSide
import app.events.TradeBuySellPropertyEvent
import app.navigation2.TradeReviewData
import app.network.Visibility
import app.swap.TokenSwapApi
import app.trade.TradeListItem
import app.trade.TradePairData
import app.wallet.util.zero
import app.wallet.util.one
import app.wallet.util.divideOrZero
import app.wallet.util.toRoundedPlainString
import app.wallet.util.isEffectivelyZero
import app.wallet.util.parseToNineDigits
import app.wallet.util.toPlainStringRounded
import app.wallet.util.truncateToNineDigits
import com.rentenix.chain.ethereum.data.getTokenQuantityInWei
import kotlinx.coroutines.launch
import java.math.BigDecimal
import trade.TradeFromToData

class TradeBuySellViewModel(
    private val segmentAnalytics: EventTracker,
    private val repository: TokenSwapApi
) : ViewModel() {

    private val _fromData = MutableLiveData<TradeFromToData>()

    private val _toData = MutableLiveData<TradeFromToData>()

    private val _amountResult = MutableLiveData<Visibility<String>>()

    private val _amountText = MutableLiveData<String>()

    val fromData: MutableLiveData<TradeFromToData>
        get() = _fromData

    val toData: MutableLiveData<TradeFromToData>
        get() = _toData

    val amountResult: MutableLiveData<Visibility<String>>
        get() = _amountResult

    val amountText: MutableLiveData<String>
        get() = _amountText

    val loadFailed = MutableLiveData<Boolean>()

    val resultCode = MutableLiveData<Int>()

    val submitting = MutableLiveData<Boolean>()

    /**
     * Set only by loadData. A value of 0 divides the typed amount by the quote rate in
     * onAmountChanged, and any other value multiplies by it.
     */
    private var tradeMode: Int = 0

    private var selection: TradeDetails? = null

    val tradeRecord = MutableLiveData<TradeReviewData>()

    /**
     * Truncated balance of the spending token. It stays zero until a non-null balance arrives, and
     * it caps both the MAX amount and the label check.
     */
    private var maxBalance: BigDecimal = zero

    /**
     * Label text for the amount field, taken from the target side's coinId in upper case. It is
     * empty when there is no selection.
     */
    private val tokenSymbol: String
        get() = selection?.tradeToData?.coinId.orEmpty().uppercase()

    /**
     * Type 1 selects the USDC pair and 2 selects USDT. Every other value, including 0, selects
     * ETH. The result is null when the item has no pairs.
     */
    private fun pickToken(tradeTokenType: Int, tradeListItem: TradeListItem): TradePairData? {
        return when (tradeTokenType) {
            1 -> tradeListItem.pairs?.usdc
            2 -> tradeListItem.pairs?.usdt
            else -> tradeListItem.pairs?.eth
        }
    }

    /**
     * A null balance hides the label and leaves maxBalance at its earlier value, and that earlier
     * value still goes into the returned data.
     */
    private suspend fun handFromData(tradeListItem: TradeListItem): TradeFromToData {
        val balance = repository.getBalance(tradeListItem.base.orEmpty().lowercase())
        if (balance == null) {
            _amountResult.value = Visibility.Hidden()
        } else {
            maxBalance = balance.getTokenQuantityInWei().truncateToNineDigits()
            _amountResult.value = Visibility.visible(tokenSymbol)
        }
        return TradeFromToData(
            "1",
            tradeListItem.quoteRate.truncateToNineDigits(),
            tradeListItem.logoUrl,
            maxBalance,
            tradeListItem.coinId.orEmpty(),
            tradeListItem.base.orEmpty().lowercase()
        )
    }


    fun trade(tradeType: Int, value: String) {
        viewModelScope.launch {
            // Continues only when both sides are loaded. Otherwise it clears the busy flag and
            // returns without asking for a quote.
            val (fromData, toData) = arrayOf(_fromData.value, _toData.value)
                .takeIf { it.all { item -> item != null } }?.filterNotNull() ?: run {
                _amountResult.value = Visibility.Hidden()
                submitting.value = false
                return@launch
            }
            submitting.value = true
            _amountResult.value = Visibility.Hidden()
            val walletAddress = repository.getWalletAddress()

            // A nonzero tradeType quotes an exact input amount, and zero quotes an exact output
            // amount. In both cases the amount is rounded to six places before the call.
            val (quote, side) = if (tradeType != 0) {
                // 卖
                val quote =
                    repository.quoteExactInput(value.toPlainStringRounded(6), fromData.contractAddress, toData.contractAddress)
                quote to SellSide
            } else {
                val quote =
                    repository.quoteExactOutput(value.toPlainStringRounded(6), fromData.contractAddress, toData.contractAddress)
                quote to BuySide
            }

            val property = TradeBuySellPropertyEvent(
                walletAddress,
                fromData.symbol,
                toData.symbol,
                value.toPlainStringRounded(6),
                toData.quoteRateToken.toRoundedPlainString(6),
                side
            )
            // The event is sent before the quote is checked, so quotes that fail are tracked too.
            segmentAnalytics.trackWithProperties(property)
            // No quote or no transaction to sign: report the failure code
            if (quote == null || quote.transactionParams == null) {
                resultCode.value = 1111
            } else {
                // postValue delivers on a later main-thread pass, after the direct value
                // assignments below have already run.
                tradeRecord.postValue(
                    TradeReviewData(
                        tradeType,
                        value,
                        quote.minimumReceived.toRoundedPlainString(6),
                        quote.priceImpact.toRoundedPlainString(6),
                        fromData,
                        toData,
                        quote.transactionParams,
                        property.properties.toEventParameters()
                    )
                )
            }
            // Restores the label and the busy flag whether or not a quote arrived.
            _amountResult.value = Visibility.visible(tokenSymbol)
            submitting.value = false
        }
    }


    fun onAmountChanged(inputValue: BigDecimal) {
        val (fromData, toData) = arrayOf(selection?.tradeFromData, selection?.tradeToData)
            .takeIf { it.all { item -> item != null } }?.filterNotNull() ?: run {
            _amountResult.value = Visibility.Hidden()
            return
        }

        // A missing token type falls back to 0, which pickToken maps to ETH.
        val tokenData = pickToken(selection?.tradeTokenType ?: 0, toData)
        val quoteRate = tokenData?.quoteRate.truncateToNineDigits()

        // Mode 0 divides by the rate: an input of 100 at quoteRate 2 gives an amount of 50, and
        // the fourth field is 100 times the USD quote. A zero rate goes through divideOrZero
        // rather than a plain divide.
        val data = if (tradeMode == 0) {
            val amount = inputValue.divideOrZero(quoteRate).truncateToNineDigits()
            val value = inputValue.multiply(tokenData?.quoteUsd.parseToNineDigits()).truncateToNineDigits()
            TradeFromToData(
                "1",
                amount,
                toData.logoUrl,
                value,
                toData.coinId.orEmpty(),
                toData.base.orEmpty().lowercase()
            )
        } else {
            // Other modes multiply: an input of 100 at rate 2 gives 200. Here the fourth field
            // uses the target side's own quote rate instead of a USD price.
            TradeFromToData(
                "1",
                inputValue.multiply(quoteRate).truncateToNineDigits(),
                fromData.logoUrl,
                inputValue.multiply(selection?.tradeToData?.quoteRate.truncateToNineDigits()).truncateToNineDigits(),
                fromData.coinId.orEmpty(),
                fromData.base.orEmpty().lowercase()
            )
        }
        _toData.postValue(data)
        // maxBalance stays zero until a balance loads, so until then every positive input hides
        // the label.
        _amountResult.value =
            if (inputValue.isEffectivelyZero() || inputValue > maxBalance) Visibility.Hidden() else Visibility.Visible(
                tokenSymbol
            )
    }


    /**
     * 点击 “MAX” 之后
     */
    fun applyMax() {
        // Only token type 0 in mode 0 holds back 0.01, with the result floored at zero. A balance
        // of 0.5 yields 0.49, and a balance of 0.005 yields 0.
        val isGas = selection?.tradeTokenType == 0 && tradeMode == 0
        _amountText.postValue((if (isGas) maxBalance.subtract(BigDecimal("0.01")).max(zero) else maxBalance).toRoundedPlainString())
    }


    /**
     * Sell / Buy 之后加载数据
     */
    fun loadData(tradeMode: Int, selection: TradeDetails?) {
        // Both fields are set before the coroutine starts, so onAmountChanged and applyMax see the
        // new mode and selection even if loading fails.
        this.tradeMode = tradeMode
        this.selection = selection
        viewModelScope.launch {
            val (from, to) = arrayOf(selection?.tradeFromData, selection?.tradeToData)
                .takeIf { it.all { item -> item != null } }?.filterNotNull() ?: run {
                _amountResult.value = Visibility.Hidden()
                loadFailed.value = true
                return@launch
            }
            // Mode 0 spends the from side and other modes spend the to side. The balance lookup
            // suspends here.
            val fromData: TradeFromToData = handFromData(if (tradeMode == 0) from else to)
            _fromData.value = fromData
            // Fills the other side for an amount of one, once fromData and maxBalance are in
            // place.
            onAmountChanged(one)
        }
    }
}
