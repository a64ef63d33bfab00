/*
 * Holds the state behind a token safety review for a swap. updateReviewEnabled posts whether
 * review is enabled, based on the token's details. getSelectedWallet, running in the view model's
 * scope, records an analytics event and then posts the selected wallet's chain name and symbol.
 * Results reach observers only through the two LiveData fields.
 */
package app.exchange

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventTracker
import app.events.TokenSafetyReviewedEvent
import kotlinx.coroutines.launch
import app.swap2.ChainInfoProvider
import app.wallet.util.isNull
import app.wallet.SimpleWallet

class TokenSafetyReviewViewModel(
    private val repository: ChainInfoProvider,
    private val analytics: EventTracker
): ViewModel() {
    /**
     * First is the chain name, empty when the provider returns null; second is the chain symbol
     * and may stay null.
     */
    val tokenLabels = MutableLiveData<Pair<String, String?>>()
    val reviewEnabled = MutableLiveData<Boolean>()

    /**
     * Null source and token fields become empty strings, and the interaction is always recorded as
     * a swap.
     */
    private fun trackSwap(wallet: SimpleWallet, tokenDetails: TokenDetails, source: String?) {
        val event = TokenSafetyReviewedEvent(
            address = wallet.displayAddress,
            chainName = wallet.chain.networkName,
            interactWith = source.orEmpty(),
            interactFor = "swap",
            contractAddress = tokenDetails.address.orEmpty(),
            tokenSymbol = tokenDetails.symbol.orEmpty(),
            tokenName = tokenDetails.name.orEmpty()
        )
        analytics.trackWithProperties(event)
    }

    // Review is enabled only when none of these token details are known.
    fun updateReviewEnabled(tokenDetails: TokenDetails) {
        val isQuoteRateNull = tokenDetails.quoteRate.isNull()
        val isLastActivityNull = tokenDetails.lastActivity.isNull()
        val isWebsiteNull = tokenDetails.website.isNull()
        val isTradedVolumeNull = tokenDetails.tradedVolume.isNull()
        // For example, a token with only a website known gives false, while all four values null
        // gives true.
        val isReviewEnabled = isQuoteRateNull && isLastActivityNull && isWebsiteNull && isTradedVolumeNull
        reviewEnabled.postValue(isReviewEnabled)
    }

    fun getSelectedWallet(tokenDetails: TokenDetails, source: String?) {
        viewModelScope.launch {
            // With no selected wallet nothing is tracked or posted, so tokenLabels keeps its
            // earlier value.
            repository.getSelectedWallet()?.also { wallet ->
                trackSwap(wallet, tokenDetails, source)

                val selectedChain = wallet.chain
                val (key, display) = repository.getChainName(selectedChain).orEmpty() to
                    repository.getChainSymbol(selectedChain)
                tokenLabels.postValue(Pair(key, display))
            }
        }
    }
}
