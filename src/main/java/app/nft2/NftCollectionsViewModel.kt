/*
 * Loads NFT collections and the selected wallet from PortfolioDataSource in viewModelScope and
 * publishes each as an OperationResult in LiveData. fetchNfts first posts loading, then posts
 * error, success or empty depending on the Either it gets back. loadNfts and reloadNfts differ
 * only in the refresh flag passed to the data source.
 */
package app.nft2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nft.NftCollection
import app.network.OperationResult
import app.portfolio2.PortfolioDataSource
import app.wallet.SimpleWallet
import app.wallet.util.resolveError
import either.Either
import kotlinx.coroutines.launch

class NftCollectionsViewModel(
    private val assetRepository: PortfolioDataSource
) : ViewModel() {

    val nfts = MutableLiveData<OperationResult<List<NftCollection>>>()
    val selectedWallet = MutableLiveData<OperationResult<SimpleWallet>>()

    private fun fetchNfts(refresh: Boolean) {
        viewModelScope.launch {
            nfts.value = OperationResult.loading()
            // Left carries the failure, which goes through resolveError. Right carries the list,
            // and an empty list becomes an empty result instead of success.
            when (val either = assetRepository.getNfts(refresh)) {
                is Either.Left -> {
                    nfts.value = resolveError(OperationResult.error(either.value))
                }
                is Either.Right -> {
                    val response = either.value
                    nfts.value = if (response.isNotEmpty()) {
                        OperationResult.success(response)
                    } else {
                        OperationResult.empty()
                    }
                }
            }
        }
    }

    fun loadNfts() = fetchNfts(false)
    fun reloadNfts() = fetchNfts(true)

    fun loadSelectedWallet() {
        viewModelScope.launch {
            val wallet = assetRepository.getSelectedWallet()?.let {
                OperationResult.success(it)
            }
            // If the data source returns a null wallet, the result is an error with code 1111.
            selectedWallet.value = wallet ?: OperationResult.error(1111)
        }
    }
}
