/*
 * Contract that gathers token caching, token detail lookup by contract address, and the
 * per-wallet, per-coin address cache behind one interface.
 */
package app.exchange.token

import app.common.listitem.Result
import app.exchange.ExchangeToken
import app.exchange.TokenDetails

internal interface SendRepository {
    suspend fun saveExchangeTokens(exchangeTokens: List<ExchangeToken>)
    suspend fun getToken(contractAddress: String): Result<TokenDetails>
    suspend fun getAddresses(walletId: String, coinId: Int): String?
    suspend fun saveAddresses(walletId: String, coinId: Int, addresses: String)
}
