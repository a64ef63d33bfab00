/*
 * Builds buy-crypto provider URLs; every method suspends, so callers need a coroutine.
 */
package app.toggle

interface RampUrlProvider {
    suspend fun getBinanceConnectUrl(): String

    suspend fun getJunoPayUrl(userWalletAddress: String): String

    suspend fun getCoinbasePayUrl(userWalletAddress: String): String

    suspend fun getMoonPayUrl(): String
}
