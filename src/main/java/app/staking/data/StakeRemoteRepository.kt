/*
 * Repository contract for the same staking calls. Its return shapes differ from the data source:
 * Cosmos delegations come wrapped in Result, and Matic delegations come as nullable
 * EthereumDelegations instead of StakeDelegation.
 */
package app.staking.data

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.Result
import app.staking.CosmosValidators
import app.staking.EthereumDelegations
import app.staking.EthereumValidators
import app.staking.StakeDelegation
import com.rentenix.chain.ethereum.data.EthereumTransactionResponse
import com.rentenix.chain.ethereum.data.StakeOpportunitiesData

interface StakeRemoteRepository {

    suspend fun fetchCosmosDelegations(
        userAddress: UserAddress,
        chainName: String
    ): Result<StakeDelegation>

    suspend fun fetchCosmosValidators(
        address: String,
        chain: Chain,
        isTestNet: Boolean
    ): Result<CosmosValidators>

    suspend fun fetchMaticDelegations(address: String): EthereumDelegations?

    suspend fun fetchMaticValidators(address: String): Result<EthereumValidators>

    suspend fun fetchSupportedStakes(chain: String): Result<StakeOpportunitiesData>

    /**
     * Returns the transaction response unwrapped, so a failure surfaces however the implementation
     * reports it rather than as a Result error.
     */
    suspend fun maticStaking(
        address: String,
        validatorAddress: String,
        amount: String,
        maticStakeType: String,
        nonce: String
    ): EthereumTransactionResponse
}
