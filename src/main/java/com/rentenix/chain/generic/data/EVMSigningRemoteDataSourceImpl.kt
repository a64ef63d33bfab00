/*
 * Connects EVM signing to remote services: the tenderlyApi client for simulation, and two back-end
 * APIs for gas limit, gas price, nonce, broadcast and status lookups. Each method wraps a single
 * call in getResponse or getDataOrNull, so callers get either a Result or a nullable value. The
 * class keeps no state beyond its three injected clients, and no method calls another.
 */
package com.rentenix.chain.generic.data

import app.network.ChainApiService
import app.network.UnifrontApiV2
import app.common.listitem.Result
import app.wallet.util.flatten
import app.wallet.util.fromNullable
import app.wallet.util.getDataOrNull
import app.wallet.util.getResponse
import app.wallet.util.orZero
import transaction.model.GasPrices
import transaction.model.NonceDataModel
import transaction.model.StatusResponse

class EVMSigningRemoteDataSourceImpl(
    private val unifrontApi: ChainApiService,
    private val tenderlyApi: TenderlyApi,
    private val unifrontApiV2: UnifrontApiV2,
) : EVMSigningRemoteDataSource {
    /**
     * Only the simulated transaction's hash is kept, and a missing link anywhere in the response
     * chain reaches fromNullable as null.
     */
    override suspend fun simulateTransaction(tenderlyRequest: TenderlyRequest): Result<String> =
        getResponse { tenderlyApi.simulateTransaction(tenderlyRequest)?.transaction?.hash.fromNullable() }.flatten()

    override suspend fun getGasLimit(
        toAddress: String,
        data: String,
        amount: String,
        fromAddress: String,
        action: String,
        chain: String,
    ): String = getDataOrNull {
        // A missing gasLimit passes through orZero, and a null from getDataOrNull falls back to
        // "0", so callers see "0" in both cases.
        unifrontApiV2.getGasLimit(
            chain = chain,
            toAddress = toAddress,
            data = data,
            amount = amount,
            fromAddress = fromAddress,
            action = action
        ).data?.gasLimit.orZero().toString()
    } ?: "0"

    /**
     * A null result becomes an empty string here rather than a failure, so callers must treat ""
     * as no price.
     */
    override suspend fun getGasPrice(chain: String): Result<String> =
        getResponse { unifrontApi.getGasPrice(chain).result ?: "" }

    override suspend fun getNonceResponse(address: String, chain: String): Result<NonceDataModel?> =
        getResponse {
            unifrontApiV2.getNonce(chain, address).data
        }

    override suspend fun broadcastTransaction(chain: String, signedTx: String): Result<String> =
        getResponse {
            unifrontApiV2.submitTransaction(
                chain, RawTxRequestV2(signedTx)
            ).data?.hash.fromNullable()
        }.flatten()

    override suspend fun getTransactionStatus(
        txHash: String, chain: String
    ): StatusResponse? =
        getDataOrNull {
            unifrontApiV2.getTransactionStatus(chain, txHash).data
        }

    /**
     * The nonce endpoint is reused with a null chain and a fixed address, and only its gasPrice is
     * kept.
     */
    override suspend fun getEthereumGasPrices(): GasPrices? = getDataOrNull {
        unifrontApiV2.getNonce(
            chain = null,
            address = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
        ).data?.gasPrice
    }
}
