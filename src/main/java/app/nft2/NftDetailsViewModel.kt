/*
 * Turns an NFT's traits and last sale into LiveData for a details screen. It also loads the
 * selected wallet and reports a viewed event. populate splits traits by type: "tag" values become
 * collectionNames and all other traits become NftDetail rows. It posts only lists that are not
 * empty, so earlier values stay in place when a later call finds none.
 */
package app.nft2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.listitem.getStatusLabel
import app.events.EventTracker
import app.events.NftViewedEvent
import app.nft.NftData
import app.nft.lastSale
import app.nft.traits
import app.wallet.SimpleWallet
import app.wallet.util.capitalizeFirst
import app.wallet.util.formatEpochSecondsUtc
import app.wallet.util.isNonZeroNullable
import assets.WalletRepository
import kotlinx.coroutines.launch

class NftDetailsViewModel(
    private val repository: WalletRepository,
    private val analytics: EventTracker
) : ViewModel() {

    val nftDetails = MutableLiveData<List<NftDetail>>()
    val collectionNames = MutableLiveData<List<String>>()
    val nftTitle = MutableLiveData<String>()
    val selectedWallet = MutableLiveData<SimpleWallet?>()

    fun loadSelectedWallet() {
        viewModelScope.launch {
            // Uses postValue, so observers receive the wallet on a later main-thread pass, not at
            // once.
            selectedWallet.postValue(repository.getSelectedWallet())
        }
    }

    fun populate(nftData: NftData?) {
        // A null nftData or null traits give an empty list. A null trait entry is dropped from
        // collection by mapNotNull but stays in details as an empty row.
        val traits = nftData?.traits.orEmpty()
        val collection = traits
            .filter { it?.traitType == "tag" }
            .mapNotNull { it?.value }

        nftData?.lastSale?.let { sale ->
            val amount = sale.amount
            val symbol = sale.symbol
            // The title is set only when isNonZeroNullable accepts the amount and the symbol is
            // not empty. For example, amount 2 with symbol "ABC" gives "2 ABC".
            if (isNonZeroNullable(amount) && !symbol.isNullOrEmpty()) {
                nftTitle.value = "$amount $symbol"
            }
        }

        val details = traits
            .filter { it?.traitType != "tag" }
            .map { trait ->
                val key = capitalizeFirst(trait?.traitType.orEmpty()).replace("_", " ")
                val value = capitalizeFirst(trait?.value.orEmpty()).replace("_", " ")
                val formattedValue = if (trait?.displayType == "date") {
                    // A date trait's value is passed here after capitalizing and underscore
                    // replacement.
                    formatEpochSecondsUtc(value)
                } else {
                    value
                }
                NftDetail(key, formattedValue)
            }

        if (details.isNotEmpty()) {
            nftDetails.value = details
        }
        if (collection.isNotEmpty()) {
            collectionNames.value = collection
        }
    }

    fun trackNftViewed(wallet: SimpleWallet?, collectionName: String, mediaType: String) {
        viewModelScope.launch {
            // With a null wallet, nothing is tracked.
            wallet?.let {
                analytics.trackWithProperties(
                    NftViewedEvent(
                        it.displayAddress,
                        it.chain.name(),
                        getStatusLabel(it.importType),
                        collectionName,
                        mediaType
                    )
                )
            }
        }
    }
}
