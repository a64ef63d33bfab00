/*
 * Routes each call to one of three collaborators without changing the data: token lists go to the
 * exchange cache, token details come from the token list provider, and address reads and saves go
 * to the send cache.
 */
package app.exchange.token

import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.exchange.TokenDetails
import app.swap2.TokenListProvider
import exchange.data.ExchangeCacheDataStore

internal class SendRepositoryImpl(
    private val sendCacheDataStore: SendCacheDataStore,
    private val exchangeCacheDataStore: ExchangeCacheDataStore,
    private val tokenListPickerRepository: TokenListProvider
) : SendRepository {

    override suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>) {
        exchangeCacheDataStore.saveExchangeTokens(exchangeTokens)
    }

    /**
     * The provider's Result is returned as is, so failures reach the caller unchanged.
     */
    override suspend fun getToken(contractAddress: String): Result<TokenDetails> {
        return tokenListPickerRepository.fetchTokenDetails(contractAddress)
    }

    override suspend fun getAddresses(walletId: String, coinId: Int): String? {
        return sendCacheDataStore.getAddresses(walletId, coinId)
    }

    override suspend fun saveAddresses(walletId: String, coinId: Int, addresses: String) {
        sendCacheDataStore.saveAddresses(walletId, coinId, addresses)
    }
}
