/*
 * Keeps exchange tokens in local storage through ExchangeTokenDao, converting ExchangeToken to
 * ExchangeTokensEntity on save and back again on fetch. Saving passes the whole converted list to
 * replaceExchangeTokens in a single call. Clearing delegates to purgeExchangeTokens.
 */
package exchange.data

import app.exchange.ExchangeToken
import com.rentenix.chain.ethereum.data.EthereumProtocolDao
import exchange.ExchangeTokenDao
import exchange.ExchangeTokensEntity

class ExchangeCacheDataStoreImpl(private val ethereumProtocolDao: EthereumProtocolDao,
                                 private val exchangeTokenDao: ExchangeTokenDao) :
    ExchangeCacheDataStore {

    override suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>) {
        // Nullable text fields are stored as empty strings, so the entity holds no nulls. Balance
        // is handled differently: a null or empty balance is stored as "0", so "" becomes "0"
        // while "12" stays "12".
        val exchangeTokenEntities = exchangeTokens.map {
            ExchangeTokensEntity(
                imageUrl = it.imageUrl ?: "",
                symbol = it.symbol,
                name = it.name ?: "",
                address = it.address,
                decimals = it.decimals,
                price = it.price ?: "",
                balance = it.balance?.ifEmpty { "0" } ?: "0",
                tokenCurrencyRate = it.tokenCurrencyRate ?: "",
                denom = it.denom ?: "",
                darkImageUrl = it.darkImageUrl ?: "",
                publicAddress = it.publicAddress ?: ""
            )
        }
        exchangeTokenDao.replaceExchangeTokens(exchangeTokenEntities)
    }

    override suspend fun fetchExchangeTokens(): List<ExchangeToken> {
        // Rows come back exactly as stored, so nulls are not restored: a token saved with a null
        // name is fetched with an empty name, and one saved with a null balance is fetched with
        // "0".
        return exchangeTokenDao.getExchangeTokens().map {
            ExchangeToken(
                imageUrl = it.imageUrl,
                symbol = it.symbol,
                name = it.name,
                address = it.address,
                decimals = it.decimals,
                price = it.price,
                balance = it.balance,
                tokenCurrencyRate = it.tokenCurrencyRate,
                denom = it.denom,
                darkImageUrl = it.darkImageUrl,
                publicAddress = it.publicAddress,
            )
        }
    }

    override suspend fun clearExchangeTokens() {
        exchangeTokenDao.purgeExchangeTokens()
    }
}
