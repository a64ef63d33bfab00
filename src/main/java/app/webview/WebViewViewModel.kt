/*
 * Fetches a provider URL and the selected wallet from WalletSelector inside viewModelScope. It
 * records an analytics event for known provider codes, then publishes the URL through the url
 * LiveData for observers.
 */
package app.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.common.listitem.getStatusLabel
import app.events.BuyCryptoViewedEvent
import app.events.EventTracker
import app.wallet.SimpleWallet
import kotlinx.coroutines.launch
import wallet.selection.WalletSelector

class WebViewViewModel(
    private val useCase: WalletSelector,
    private val analytics: EventTracker,
) : ViewModel() {

    val url = MutableLiveData<String>()

    /**
     * Does nothing when no wallet is selected; otherwise it sends a BuyCryptoViewedEvent with the
     * wallet's address, chain name, import status label and provider name.
     */
    private fun trackEvent(wallet: SimpleWallet?, eventName: String) {
        wallet?.run {
            val event = BuyCryptoViewedEvent(
                    wallet.displayAddress,
                    wallet.chain.displayName,
                    this.importType.getStatusLabel(),
                    eventName
            )
            analytics.trackWithProperties(event)
        }
    }

    // Maps a fiat provider code to its analytics name
    private fun providerType(type: Int): String {
        return when (type) {
            222 -> "coinbase-pay"
            333 -> "binance-connect"
            444 -> "junopay"
            else -> "moonpay"
        }
    }

    private fun trackProvider(wallet: SimpleWallet?, type: Int) {
        // Only codes 111, 222, 333 and 444 are tracked, and 111 falls to the else branch of
        // providerType, so it is reported as moonpay.
        when (type) {
            111,
            222,
            333,
            444  ->  {
                trackEvent(
                        wallet,
                        providerType(type)
                )
            }
            else -> { }
        }
    }

    fun getUrl(type: Int) {
        viewModelScope.launch {
            val url = useCase.getUrl(type)
            val wallet = useCase.getSelectedWallet()
            trackProvider(wallet, type)

            // Tracking runs before the URL is posted. The qualifier selects the LiveData field,
            // which the local url shadows.
            this@WebViewViewModel.url.postValue(url)
        }
    }
}
