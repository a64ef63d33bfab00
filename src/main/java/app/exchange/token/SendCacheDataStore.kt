/*
 * Contract for reading and saving cached address strings per wallet and coin.
 */
package app.exchange.token

internal interface SendCacheDataStore {
    suspend fun getAddresses(walletId: String, coinId: Int): String?
    suspend fun saveAddresses(walletId: String, coinId: Int, addresses: String)
}
