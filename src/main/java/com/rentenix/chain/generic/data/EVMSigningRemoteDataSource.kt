package com.rentenix.chain.generic.data

import app.common.listitem.Result

import transaction.model.GasPrices
import transaction.model.NonceDataModel
import transaction.model.StatusResponse

interface EVMSigningRemoteDataSource {

    suspend fun broadcastTransaction(chain: String, signedTx: String): Result<String>

    /**
     * Takes txHash before chain, the reverse of broadcastTransaction. Returns StatusResponse
     * directly, not a Result; null when the status cannot be read.
     */
    suspend fun getTransactionStatus(txHash: String, chain: String): StatusResponse?

    suspend fun simulateTransaction(tenderlyRequest: TenderlyRequest): Result<String>

    suspend fun getNonceResponse(address: String, chain: String): Result<NonceDataModel?>

    suspend fun getGasPrice(chain: String): Result<String>

    suspend fun getEthereumGasPrices(): GasPrices?

    /**
     * Unlike getGasPrice, the value comes back as a plain String, not wrapped in Result.
     */
    suspend fun getGasLimit(
        toAddress: String,
        data: String,
        amount: String,
        fromAddress: String,
        action: String,
        chain: String
    ): String

}
