/*
 * Implements the staking repository by forwarding each call to one of two remote APIs: Cosmos
 * calls go to the chain API service, and Matic and supported-stake calls go to the Ethereum stake
 * API. Most calls run inside getResponse, which produces the Result returned to callers. The Matic
 * delegation and staking calls are returned exactly as the API gives them.
 */
package app.staking.data

import app.chain.ChainRegistry
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.Result
import app.network.ChainApiService
import app.staking.CosmosValidators
import app.staking.EthereumDelegations
import app.staking.EthereumValidators
import app.staking.StakeDelegation
import app.wallet.util.getResponse
import com.rentenix.chain.ethereum.data.EthereumStakeApi
import com.rentenix.chain.ethereum.data.EthereumTransactionResponse
import com.rentenix.chain.ethereum.data.StakeOpportunitiesData

class StakeRemoteRepositoryImpl(
    private val unifrontApi: ChainApiService,
    private val ethereumStakeApi: EthereumStakeApi,
    private val frontierChainConfiguration: ChainRegistry
) : StakeRemoteRepository {

    override suspend fun fetchCosmosDelegations(
        userAddress: UserAddress,
        chainName: String
    ): Result<StakeDelegation> = getResponse {
        // The testnet flag comes from the address's own chain rather than from a parameter, so it
        // always follows userAddress, whatever chainName says.
        unifrontApi.getCosmosDelegations(
            address = userAddress.addressValue,
            chain = chainName,
            isTestNet = userAddress.chain.isTestNet
        )
    }

    override suspend fun fetchCosmosValidators(
        address: String,
        chain: Chain,
        isTestNet: Boolean
    ): Result<CosmosValidators> =
        getResponse {
            unifrontApi.getCosmosValidators(
                address = address,
                chain = chain.chainName,
                isTestNet = isTestNet
            )
        }

    /**
     * This call is not wrapped in getResponse, so a null from the API passes straight through and
     * any exception reaches the caller.
     */
    override suspend fun fetchMaticDelegations(address: String): EthereumDelegations? {
        return ethereumStakeApi.fetchMaticDelegations(address)
    }

    override suspend fun fetchMaticValidators(address: String): Result<EthereumValidators> =
        getResponse { ethereumStakeApi.fetchMaticValidators(address) }

    override suspend fun fetchSupportedStakes(chain: String): Result<StakeOpportunitiesData> =
        getResponse { ethereumStakeApi.fetchSupportedStakes(chain) }

    /**
     * There is no try/catch here either, so exceptions from the staking call propagate to the
     * caller.
     */
    override suspend fun maticStaking(
        address: String,
        validatorAddress: String,
        amount: String,
        maticStakeType: String,
        nonce: String
    ): EthereumTransactionResponse =
        ethereumStakeApi.maticStaking(
            address,
            validatorAddress,
            amount,
            maticStakeType,
            nonce
        )
}
