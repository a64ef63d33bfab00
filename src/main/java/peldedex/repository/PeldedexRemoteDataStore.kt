/*
 * Implements RemoteDataStore by forwarding each call to one of two injected API services and
 * wrapping it in apiResponse, which hands back a Result. Rates, transaction params, balances and
 * transaction pages come from the ChainApiService, and only broadcasting a signed transaction goes
 * through TransactionApi. Calls are independent and the class keeps no state between them.
 */
package peldedex.repository

import algo.AlgoAccountResponse
import algo.AlgoAssetMeta
import algo.AlgoTransactionPage
import algo.AlgoTransactionParams
import algo.AlgoTransactionSource
import app.api.TransactionApi
import app.common.listitem.Result
import app.network.ChainApiService
import app.wallet.util.apiResponse
import app.wallet.util.getOrNull
import java.math.BigDecimal
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PeldedexRemoteDataStore(
    private val api: TransactionApi,
    private val unifrontApi: ChainApiService
) : RemoteDataStore {

    override suspend fun getTokenCurrencyRate(chain: String, currency: String): Result<BigDecimal> =
        apiResponse { unifrontApi.getTokenCurrencyRate(chain, currency).peldedex.value }

    /**
     * Unwraps the Result with getOrNull, so callers get a nullable value rather than a Result.
     */
    override suspend fun getTransactionParams(): AlgoTransactionParams? =
        apiResponse { unifrontApi.getPeldedexTransactionParams() }.getOrNull()

    override suspend fun getNativeBalance(chain: String, address: String): Result<AlgoAccountResponse> =
        apiResponse { unifrontApi.getPeldedexNativeBalance(chain, address) }

    override suspend fun getAlgoAssetBalance(address: String, chain: String): Result<HashMap<String, AlgoAssetMeta>> =
        apiResponse { unifrontApi.getTokenBalance(chain, address) }

    /**
     * Sends the signed bytes unchanged, the whole array from offset 0, as an application/x-binary
     * request body.
     */
    override suspend fun sendRawTransaction(signedTx: ByteArray): Result<AlgoTransactionSource> = apiResponse {
        api.postTransaction(signedTx.toRequestBody("application/x-binary".toMediaType(), 0, signedTx.size))
    }

    override suspend fun getTransactions(address: String, pageIndex: String, limit: Int): Result<AlgoTransactionPage> = apiResponse {
        unifrontApi.getPeldedexTransactions(address = address, pageIndex = pageIndex, limit = limit)
    }
}
