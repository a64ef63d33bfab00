/*
 * Builds provider checkout URLs by reading each provider's key from ToggleService remote strings
 * and inserting it into a fixed URL template. Some templates also take a wallet address or the
 * current time. Each public method does exactly one remote lookup, and the inserted values are
 * placed into the URL as they are.
 */
package app.toggle

class RampUrlProviderImpl(private val toggleService: ToggleService) :
    RampUrlProvider {

    private suspend fun fetchRemoteString(toggleName: String): String {
        return toggleService.getRemoteString(toggleName)
    }

    override suspend fun getBinanceConnectUrl(): String {
        // The pair only names the host and the remote-config key used below.
        val (baseUrl, apiKeyName) = Pair("www.binancecnt.com", "binanceconnect_prod_apikey")
        val fullUrl = fetchRemoteString(apiKeyName)
        // The current time in milliseconds is appended, so two calls give different URLs.
        val timestamp = System.currentTimeMillis()
        return "https://$baseUrl/en/pre-connect?merchantCode=$fullUrl&timestamp=${timestamp}"
    }

    override suspend fun getJunoPayUrl(userWalletAddress: String): String {
        val fullUrl = fetchRemoteString("junopay_prod_apikey")
        return "https://juno.finance/partners/junopay?action=buy&currency=eth&partnerKey=$fullUrl&name=junopay&walletAddress=$userWalletAddress"
    }

    override suspend fun getCoinbasePayUrl(userWalletAddress: String): String {
        val fullUrl = fetchRemoteString("coinbase_prod_apikey")

        // A raw string, so the destinationWallets JSON array goes into the URL together with its
        // line breaks and indentation.
        return """https://pay.coinbase.com/buy/select-asset?appId=$fullUrl&destinationWallets=[{
              "address": "$userWalletAddress",
              "blockchains": ["ETH"]
            }]"""
    }

    override suspend fun getMoonPayUrl(): String {
        val (baseUrl, apiKeyName) = Pair("buy.moonpay.io", "moonpay_prod_apikey")
        val fullUrl = fetchRemoteString(apiKeyName)
        // %23 is the percent-encoded form of #, which keeps the colour code out of the URL
        // fragment.
        return "https://$baseUrl?apiKey=$fullUrl&colorCode=%23CC703C"
    }


}
