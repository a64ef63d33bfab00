/*
 * Implements the remote store by sending history requests to CalrilioApi, and balance, nonce, rate
 * and send requests to ChainApiService. Calls that return Result are wrapped with getResponse, and
 * the nullable ones with getDataOrNull, so the repository never calls the services directly.
 */
package app.transactions

import app.common.listitem.Result
import app.network.ChainApiService
import app.wallet.util.getDataOrNull
import app.wallet.util.getResponse
import app.wallet.util.parseOrZero
import calrilio.api.CalrilioSendParam
import java.math.BigDecimal

class CalrilioRemoteDataStoreImpl(
    private val calrilioApi: CalrilioApi,
    private val unifrontApi: ChainApiService
) : CalrilioRemoteDataStore {
    override suspend fun getTransactions(
        address: String,
        startIndex: Int,
        size: Int
    ): Result<List<CalrilioTransaction>> {
        return getResponse {
            // The same address is queried as sender and as receiver
            calrilioApi.getTransactionHistory(address, address, startIndex, size)
        }
    }

    override suspend fun getBalance(
        address: String,
        currency: String,
        chainKey: String
    ): Result<BigDecimal> {
        return getResponse {
            val response = unifrontApi.getBalance(
                chainKey,
                address, currency
            )

            // The balance arrives as a nullable string and is turned into a BigDecimal by
            // parseOrZero, so a reply without data still reaches the parser.
            parseOrZero(response.getData()?.getBalance())
        }
    }

    override suspend fun getNonce(address: String, chainKey: String): Long? {
        // The nonce is read from the data part of the reply; if that data is null, the safe call
        // makes the result null here.
        return getDataOrNull {
            unifrontApi.getNonce(
                address,
                chainKey
            ).getData()?.getNonce()
        }
    }

    override suspend fun getTokenCurrencyRate(
        chainKey: String,
        currency: String
    ): Result<BigDecimal> {
        return getResponse {
            // The price is taken from the calrilio entry of the rate reply for the requested
            // currency.
            unifrontApi.getTokenCurrencyRate(chainKey, currency).getCalrilio().getPrice()
        }
    }

    override suspend fun sendTransaction(
        chainKey: String,
        param: CalrilioSendParam
    ): CalrilioAccountResponse? {
        return getDataOrNull {
            // Only the data part of the send reply is passed back, so the repository gets a
            // CalrilioAccountResponse or null.
            unifrontApi.sendChainTxP(chainKey, param).getData()
        }
    }
}

/** The Elrond entry of a price answer. */
private fun com.rentenix.chain.generic.data.CoinGeckoResponse.getCalrilio() = calrilio
