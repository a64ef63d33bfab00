/*
 * Declares a suspending local cache for exchange tokens that can be saved, fetched and cleared.
 */
package exchange.data

import app.exchange.ExchangeToken

interface ExchangeCacheDataStore {
    suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>)
    suspend fun fetchExchangeTokens(): List<ExchangeToken>
    suspend fun clearExchangeTokens()
}
