/*
 * Confirms a reviewed trade inside a coroutine. It asks the swap API whether approval exists and
 * publishes the review data to successLiveData or failureLiveData. It then tracks one analytics
 * event carrying the wallet address, both symbols, the input value and the target quote rate
 * rounded to six places, and a key recording which branch ran.
 */
package trade.buysell

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EthSigning
import app.events.EventTracker
import app.events.TradeSuccessPropertyEvent
import app.events.TxLinkKey
import app.navigation2.TradeReviewData
import app.swap.TokenSwapApi
import app.wallet.util.toPlainStringRounded
import app.wallet.util.toRoundedPlainString
import kotlinx.coroutines.launch

class TradeReviewViewModel(
    private val segmentAnalytics: EventTracker,
    private val repository: TokenSwapApi
) : ViewModel() {

    val failureLiveData = MutableLiveData<TradeReviewData>()
    val successLiveData = MutableLiveData<TradeReviewData>()

    fun confirmTrade(tradeReviewData: TradeReviewData) {
        viewModelScope.launch {
            val swapFromData = tradeReviewData.fromData
            val swapToData = tradeReviewData.toData
            val propertyEvent: TradeSuccessPropertyEvent

            // Each LiveData is set before the event is built, so observers learn the outcome even
            // if getWalletAddress or tracking fails later. The branch also picks the tracking key,
            // EthSigning or TxLinkKey.
            val trackingKey = if (repository.hasApproval()) {
                successLiveData.value = tradeReviewData
                EthSigning
            } else {
                failureLiveData.value = tradeReviewData
                TxLinkKey
            }

            propertyEvent = TradeSuccessPropertyEvent(
                repository.getWalletAddress(), swapFromData.symbol,
                swapToData.symbol, tradeReviewData.inputValue.toPlainStringRounded(6),
                swapToData.quoteRateToken.toRoundedPlainString(6), trackingKey
            )
            segmentAnalytics.trackWithProperties(propertyEvent)
        }
    }
}
