/*
 * Loads NFTs and the selected wallet from PortfolioDataSource in viewModelScope and publishes each
 * outcome as an OperationResult in LiveData that NftAllFragment observes.
 */
package app.nft2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nft.NftCollection
import app.nft.NftData
import app.nft.nftData
import app.network.OperationResult
import app.portfolio2.PortfolioDataSource
import app.wallet.SimpleWallet
import app.wallet.util.resolveError
import either.Either
import kotlinx.coroutines.launch

class NftAllViewModel(
    private val assetRepository: PortfolioDataSource
) : ViewModel() {

    val nftsLiveData = MutableLiveData<OperationResult<List<NftData>>>()
    val walletLiveData = MutableLiveData<OperationResult<SimpleWallet>>()

    /**
     * Posts loading first, then either a resolved error or the NFTs of all collections flattened
     * into one list. Collections whose nftData is null are dropped, so [a,b], null, [c] gives
     * [a,b,c], and an empty result posts empty() instead of success.
     */
    private fun loadBalances(refresh: Boolean) {
        viewModelScope.launch {
            nftsLiveData.postValue(OperationResult.loading())
            when (val result = assetRepository.getNfts(refresh)) {
                is Either.Left -> {
                    nftsLiveData.postValue(OperationResult.error<List<NftData>>(result.value).resolveError())
                }
                is Either.Right -> {
                    val balances = result.value.mapNotNull { collection: NftCollection -> collection.nftData }.flatten()
                    nftsLiveData.postValue(
                        if (balances.isNotEmpty()) OperationResult.success(balances) else OperationResult.empty()
                    )
                }
            }
        }
    }

    fun loadSelectedWallet() {
        viewModelScope.launch {
            // A null selected wallet publishes error code 1111 instead of success.
            walletLiveData.value = assetRepository.getSelectedWallet()?.let {
                OperationResult.success(it)
            } ?: OperationResult.error(1111)
        }
    }


    /**
     * Both load the same data; only the refresh flag passed to getNfts differs.
     */
    fun loadNfts() = loadBalances(false)
    fun refreshNfts() = loadBalances(true)
}
