/*
 * Turns an integer URL type into a provider URL from the ramp URL provider. For the codes that
 * need an address, it reads the selected wallet from the portfolio data source.
 */
package generic.data

import app.toggle.RampUrlProvider
import app.portfolio2.PortfolioDataSource
import wallet.selection.WalletSelector

class WebViewUseCaseImpl(private val frontierEnvironmentDataProvider : RampUrlProvider,private val ethereumAssetRepository: PortfolioDataSource) : WalletSelector {

    /**
     * Unknown codes yield an empty string, not an error.
     */
    override suspend fun getUrl(urlType : Int): String {
        // Url type codes; some of the urls need the selected wallet's address
        return when (urlType) {
            111 -> { frontierEnvironmentDataProvider.getMoonPayUrl() }
            // Without a selected wallet, the empty string is passed as the address instead of
            // failing.
            222 -> { frontierEnvironmentDataProvider.getCoinbasePayUrl(loadSelectedWallet()?.displayAddress ?: "") }
            333 -> { frontierEnvironmentDataProvider.getBinanceConnectUrl() }
            444 -> { frontierEnvironmentDataProvider.getJunoPayUrl(loadSelectedWallet()?.displayAddress ?: "") }

            else -> { "" }
        }
    }

    override suspend fun getSelectedWallet() = loadSelectedWallet()

    private suspend fun loadSelectedWallet() = ethereumAssetRepository.getSelectedWallet()
}
