/*
 * Loads the currently selected wallet and publishes its chain name, display address and registry
 * chain id as one triple for the buy sheet to show.
 */
package app.swap.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import kotlinx.coroutines.launch
import app.portfolio2.PortfolioDataSource

class BuyCryptoViewModel(
    private val ethereumAssetRepository: PortfolioDataSource,
    private val frontierChainConfiguration: ChainRegistry
) : ViewModel() {

    val chainDetails = MutableLiveData<Triple<String, String, Int>>()

    fun fetchChainDetails() {
        viewModelScope.launch {
            // A null selected wallet posts nothing and leaves any earlier value in place.
            ethereumAssetRepository.getSelectedWallet()?.let { asset ->
                chainDetails.value = Triple(
                    asset.chain.displayName,
                    asset.displayAddress,
                    frontierChainConfiguration.getChainId(asset.chain)
                )
            }
        }
    }
}
