/*
 * Builds the list of buy-crypto providers for the selected wallet and publishes it through
 * providers. loadCryptoProviders reads the selected wallet from the portfolio source in
 * viewModelScope, then checks its chain's asset load states once per provider. Each provider is
 * added only when those states contain the one state tied to it. The checks run in a fixed order,
 * so the list keeps that order whatever the chain holds.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain2.AssetLoadState
import app.chain2.Chain
import app.portfolio2.PortfolioDataSource
import kotlinx.coroutines.launch

class BuyCryptoViewModel(private val ethereumAssetRepository: PortfolioDataSource): ViewModel() {

    private fun isMoonPaySupported(chain: Chain): Boolean =
        chain.getAssetLoadStates().contains(AssetLoadState.Loading)

    private fun isCoinbasePaySupported(chain: Chain): Boolean =
        chain.getAssetLoadStates().contains(AssetLoadState.Empty)

    private fun isBinanceConnectSupported(chain: Chain): Boolean =
        chain.getAssetLoadStates().contains(AssetLoadState.Failed)

    private fun isJunoPaySupported(chain: Chain): Boolean =
        chain.getAssetLoadStates().contains(AssetLoadState.Loaded)

    /**
     * Written only when a selected wallet exists; with none, observers keep the previous list, or
     * no value at all.
     */
    val providers = MutableLiveData<List<CryptoProviderData>>()

    fun loadCryptoProviders() {
        viewModelScope.launch {
            ethereumAssetRepository.getSelectedWallet()?.let {
                val providersData = arrayListOf<CryptoProviderData>()
                val chain = it.chain
                // Example: a chain whose states hold Failed and Loaded yields Binance Connect then
                // Juno Pay, since each check is independent.
                if (isBinanceConnectSupported(chain)) providersData.add(
                    CryptoProviderData(
                        "Binance Connect", "Buy or transfer from Binance",
                        logoResId = 28,
                        urlType = 333
                    )
                )
                if (isCoinbasePaySupported(chain)) providersData.add(
                    CryptoProviderData(
                        "Coinbase Pay", "Buy or transfer from Coinbase",
                        logoResId = 27,
                        urlType = 222
                    )
                )
                if (isMoonPaySupported(chain)) providersData.add(
                    CryptoProviderData(
                        "MoonPay", "Card, Apple Pay or Bank Transfer",
                        logoResId = 26,
                        urlType = 111
                    )
                )
                if (isJunoPaySupported(chain)) providersData.add(
                    CryptoProviderData(
                        "Juno Pay", "Cards, CashApp and Venmo",
                        logoResId = 29,
                        urlType = 444
                    )
                )
                // viewModelScope runs on the main dispatcher, so setValue is allowed here; an
                // empty list is still published.
                providers.setValue(providersData)

            }
        }
    }

}

/** The asset load states of the chain, which tell the buy providers it supports. */
private fun Chain.getAssetLoadStates() = assetLoadStates()
