/*
 * Declares the suspending remote operations a peldedex data source must provide: currency rates,
 * transaction parameters, native and asset balances, raw transaction submission and paged
 * transaction history.
 */
package peldedex.repository

import algo.AlgoAccountResponse
import algo.AlgoAssetMeta
import algo.AlgoTransactionPage
import algo.AlgoTransactionParams
import algo.AlgoTransactionSource
import app.common.listitem.Result
import java.math.BigDecimal

/**
 * Data store contract for the peldedex network
 */

interface RemoteDataStore {

    suspend fun getTokenCurrencyRate(chain: String, currency: String): Result<BigDecimal>
    suspend fun getTransactionParams(): AlgoTransactionParams?
    suspend fun getNativeBalance(chain: String, address: String): Result<AlgoAccountResponse>
    /**
     * Parameter order is address then chain, the reverse of getNativeBalance.
     */
    suspend fun getAlgoAssetBalance(address: String, chain: String): Result<HashMap<String, AlgoAssetMeta>>
    suspend fun sendRawTransaction(signedTx: ByteArray): Result<AlgoTransactionSource>
    suspend fun getTransactions(address: String, pageIndex: String, limit: Int): Result<AlgoTransactionPage>
}
