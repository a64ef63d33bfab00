/*
 * Adapts a StakeRemoteRepository to the StakeRemoteDataSource interface by forwarding each call
 * with the same named arguments. Only the two delegation fetches reshape the answer: the Cosmos
 * one unwraps its result into a nullable StakeDelegation, and the Matic one converts a non-null
 * response with toStakingSummary. The validator, opportunity and staking calls return the remote
 * result unchanged.
 */
package app.staking.data

import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.Result
import app.staking.CosmosValidators
import app.staking.EthereumValidators
import app.staking.StakeDelegation
import app.wallet.util.getOrNull
import com.rentenix.chain.ethereum.data.EthereumTransactionResponse
import com.rentenix.chain.ethereum.data.StakeOpportunitiesData
import staking2.toStakingSummary

class StakeRepositoryImpl(private val stakeRemoteRepository: StakeRemoteRepository) :
    StakeRemoteDataSource {
    override suspend fun fetchCosmosDelegations(
        userAddress: UserAddress,
        chainName: String
    ): StakeDelegation? {
        // getOrNull turns the returned wrapper into a nullable StakeDelegation, so callers get a
        // plain value or null rather than the wrapper.
        return stakeRemoteRepository.fetchCosmosDelegations(userAddress = userAddress, chainName = chainName)
            .getOrNull()
    }

    override suspend fun fetchCosmosValidators(
        address: String,
        chain: Chain,
        isTestNet: Boolean
    ): Result<CosmosValidators> {
        return stakeRemoteRepository.fetchCosmosValidators(address = address, chain = chain, isTestNet = isTestNet)
    }

    override suspend fun fetchMaticDelegations(address: String): StakeDelegation? {
        // A null remote answer stays null, because the safe call runs toStakingSummary only on a
        // non-null response.
        return stakeRemoteRepository.fetchMaticDelegations(address = address)?.toStakingSummary()
    }

    override suspend fun fetchMaticValidators(address: String): Result<EthereumValidators> {
        return stakeRemoteRepository.fetchMaticValidators(address = address)
    }

    override suspend fun fetchSupportedStakes(chain: String): Result<StakeOpportunitiesData> {
        return stakeRemoteRepository.fetchSupportedStakes(chain = chain)
    }

    override suspend fun maticStaking(
        address: String,
        validatorAddress: String,
        amount: String,
        maticStakeType: String,
        nonce: String
    ): EthereumTransactionResponse {
        // All five values, including amount and nonce, are passed through as strings with no
        // parsing or checks here.
        return stakeRemoteRepository.maticStaking(address = address, validatorAddress = validatorAddress, amount = amount, maticStakeType = maticStakeType, nonce = nonce)
    }
}
