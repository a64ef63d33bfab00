/*
 * Loads chart data for a market asset from OddzMarketRepository and publishes the outcome in state
 * as OperationResult values; it also sends an analytics event when the chart range changes. The
 * fragment observes state, and its loading and refresh behavior depends on seeing Idle first and
 * then either Success or an error.
 */
package app.velnemex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.TokenMarketChartUpdatedEvent
import app.network.OperationResult
import app.jalnelin.OddzMarketRepository
import app.wallet.SimpleWallet
import kotlinx.coroutines.launch
import oddz.data.MarketAsset

class OddzMarketViewModel(
    private val repository: OddzMarketRepository,
    private val analytics: EventTracker
) : ViewModel() {

    val state = MutableLiveData<OperationResult<MarketAsset>>()

    fun fetchPriceDetails(intervalSeconds: Int, contractAddress: String, chain: String) {
        // Idle is set synchronously before the coroutine starts, so observers see the loading
        // state before any result; the coroutine runs in viewModelScope and ends when the view
        // model is cleared.
        state.value = OperationResult.Idle()
        viewModelScope.launch {
            when (val result = repository.getMarketChart(intervalSeconds, contractAddress, chain)) {
                is app.common.listitem.Result.Success -> state.value = OperationResult.Success(result.data)
                is app.common.listitem.Result.Error -> state.value = OperationResult.errorWithCode()
            }
        }
    }

    fun trackEvent(wallet: SimpleWallet?, symbol: String) {
        // Nothing is tracked without a wallet; the event always reports the fixed entry point
        // options-trade along with the wallet's address, chain and import type label.
        wallet?.let {
            analytics.trackWithProperties(
                TokenMarketChartUpdatedEvent(
                    walletId = wallet.displayAddress,
                    chainName = wallet.chain.chainName,
                    tokenSymbol = symbol,
                    walletMode = wallet.importType.getStatusLabel(),
                    entryPoint = "options-trade"
                )
            )
        }
    }
}
