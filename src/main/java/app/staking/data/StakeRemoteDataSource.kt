/*
 * Declares the suspend calls for staking data: Cosmos and Matic delegations and validators, the
 * stakes supported on a chain, and a Matic staking transaction.
 */
package app.staking.data

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.Result
import app.staking.CosmosValidators
import app.staking.EthereumValidators
import app.staking.StakeDelegation
import com.rentenix.chain.ethereum.data.EthereumTransactionResponse
import com.rentenix.chain.ethereum.data.StakeOpportunitiesData

interface StakeRemoteDataSource {

    /**
     * Delegation lookups return null rather than a Result, unlike the validator and
     * supported-stake lookups.
     */
    suspend fun fetchCosmosDelegations(
        userAddress: UserAddress,
        chainName: String
    ): StakeDelegation?

    suspend fun fetchCosmosValidators(
        address: String,
        chain: Chain,
        isTestNet: Boolean
    ): Result<CosmosValidators>

    suspend fun fetchMaticDelegations(address: String): StakeDelegation?

    suspend fun fetchMaticValidators(address: String): Result<EthereumValidators>

    suspend fun fetchSupportedStakes(chain: String): Result<StakeOpportunitiesData>

    /**
     * All five parameters are strings, so formatting the amount and nonce is left to the caller.
     */
    suspend fun maticStaking(
        address: String,
        validatorAddress: String,
        amount: String,
        maticStakeType: String,
        nonce: String
    ): EthereumTransactionResponse
}
