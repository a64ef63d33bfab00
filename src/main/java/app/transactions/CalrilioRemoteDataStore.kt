/*
 * Declares the remote calls the repository needs: transaction pages, balance, nonce, token rate
 * and sending a signed transaction. History, balance and rate come wrapped in Result, while the
 * nonce and send replies are nullable.
 */
package app.transactions

import app.common.listitem.Result
import calrilio.api.CalrilioSendParam
import java.math.BigDecimal

interface CalrilioRemoteDataStore {
    suspend fun getTransactions(
        address: String,
        startIndex: Int,
        size: Int
    ): Result<List<CalrilioTransaction>>

    suspend fun getBalance(address: String, currency: String, chainKey: String): Result<BigDecimal>

    suspend fun getNonce(address: String, chainKey: String): Long?

    suspend fun getTokenCurrencyRate(chainKey: String, currency: String): Result<BigDecimal>

    suspend fun sendTransaction(
        chainKey: String,
        param: CalrilioSendParam
    ): CalrilioAccountResponse?
}
