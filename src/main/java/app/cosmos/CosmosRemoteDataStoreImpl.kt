/*
 * Implements CosmosRepository by forwarding each request to one of two remote services, wrapping
 * every call in getResponse or getDataOrNull. Asset lookups branch on the chain's coin type, so
 * Terra and Binance replies are converted to account models while other chains use the Cosmos
 * account endpoint as returned. Protobuf broadcasts go to the Terra service, and all other calls
 * go to the chain API. The class keeps no mutable state, so its methods can be called in any
 * order.
 */
package app.cosmos

import app.chain.ChainRegistry
import app.chain2.UserAddress
import app.cosmos2.CosmosBroadcast
import app.cosmos2.CosmosBroadcastProtoBuf
import app.network.ChainApiService
import app.wallet.util.getDataOrNull
import app.wallet.util.getResponse
import terra.TerraService

class CosmosRemoteDataStoreImpl(
            private val unifrontApi: ChainApiService,
    private val terraApi: TerraService,
    private val frontierChainConfiguration: ChainRegistry,
) : CosmosRepository {

    private suspend fun getBinanceAssets(userAddress: UserAddress) =
        getResponse {
            unifrontApi.getBinanceAccount(
                userAddress.addressValue,
                userAddress.chain.isTestNet
            )
                .toAccountInfo()
        }

    private suspend fun getTerraAssets(userAddress: UserAddress) = getResponse {
        unifrontApi.getTerraBalances(userAddress.addressValue).toAccount()
    }

    /**
     * Only the protobuf broadcast is mapped into CosmosTxnResponse; the plain broadcast methods
     * below return the chain API result unmapped.
     */
    override suspend fun handleBroadcast(broadcast: CosmosBroadcastProtoBuf) =
        getResponse {
            terraApi.broadcastTransaction(broadcast)
                .toCosmosTxnResponse()
        }

    /**
     * Chain id and testnet flag come from the address's chain, so one endpoint serves every Cosmos
     * chain.
     */
    override suspend fun fetchTransactions(userAddress: UserAddress) = getResponse {
        unifrontApi.getCosmosTransactions(
            userAddress.addressValue,
            userAddress.chain.chainId,
            userAddress.chain.isTestNet
        )
    }
    /**
     * Calls the same endpoint as broadcastTransaction but wraps it in getDataOrNull instead of
     * getResponse.
     */
    override suspend fun extractBroadcastResult(broadcast: CosmosBroadcast) = getDataOrNull {
        unifrontApi.broadcastCosmosTx(broadcast)
    }

    override suspend fun fetchCdpData(userAddress: UserAddress) = getResponse {
        unifrontApi.getKavaCdp(
            userAddress.addressValue,
            userAddress.chain.isTestNet
        )
    }

    /**
     * Takes a raw hash and address string rather than a UserAddress, so no chain id or testnet
     * flag is sent.
     */
    override suspend fun fetchTxStatus(txHash: String, address: String) =
        getDataOrNull {
            unifrontApi.getKavaTxs(txHash, address)
        }

    // Coin type 330 is Terra, 714 is Binance; everything else uses the Cosmos endpoint
    override suspend fun fetchUserAssets(userAddress: UserAddress) = when (userAddress.chain.coinTypeId) {
        330 -> getTerraAssets(userAddress)
        714 -> getBinanceAssets(userAddress)
        else -> getCosmosAssetResponse(userAddress)
    }

    /**
     * Delegates to fetchUserAssets, so it follows the same coin-type routing.
     */
    override suspend fun getAssets(
        userAddress: UserAddress
    ) = fetchUserAssets(userAddress)

    override suspend fun broadcastTransaction(broadcast: CosmosBroadcast) =
        getResponse {
            unifrontApi.broadcastCosmosTx(broadcast)
        }

    /**
     * Fallback for every coin type other than 330 and 714; for example, coin type 118 reaches this
     * endpoint.
     */
    suspend fun getCosmosAssetResponse(userAddress: UserAddress) = getResponse {
        unifrontApi.getCosmosAccount(
            userAddress.addressValue,
            userAddress.chain.chainId,
            userAddress.chain.isTestNet
        )
    }
}
