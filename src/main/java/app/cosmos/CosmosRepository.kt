/*
 * Declares the suspend data operations for a Cosmos address. They load assets, transactions and
 * CDP data, and broadcast transactions in a plain form and a protobuf form. Most of them wrap
 * results in Result, while the last two return a nullable response.
 */
package app.cosmos

import app.chain2.UserAddress
import app.common.listitem.Result
import app.cosmos2.CosmosBroadcast
import app.cosmos2.CosmosBroadcastProtoBuf
import binance3.CosmosTxResponse

interface CosmosRepository {
    suspend fun getAssets(userAddress: UserAddress): Result<CosmosAccountResponse>
    suspend fun fetchUserAssets(userAddress: UserAddress): Result<CosmosAccountResponse>
    suspend fun fetchTransactions(userAddress: UserAddress): Result<CosmosTxResponse>
    suspend fun fetchCdpData(userAddress: UserAddress): Result<CdpDataResponse>
    suspend fun broadcastTransaction(broadcastResponse: CosmosBroadcast): Result<CosmosTxnResponse>
    suspend fun handleBroadcast(broadcastResponse: CosmosBroadcastProtoBuf): Result<CosmosTxnResponse>
    /**
     * Returns null instead of a Result, so a failure carries no error detail to the caller.
     */
    suspend fun extractBroadcastResult(broadcastResponse: CosmosBroadcast): CosmosTxnResponse?
    suspend fun fetchTxStatus(txHash: String, chain: String): CosmosTxnResponse?
}
