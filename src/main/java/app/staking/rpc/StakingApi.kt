/*
 * Declares staking operations: reading validator and delegation data, choosing the test network,
 * and submitting claim, delegate and undelegate transactions, each taking a pincode.
 */
package app.staking.rpc

import app.chain2.UserAddress
import app.common.listitem.Result
import app.staking.StakeDelegation
import app.staking.StakeValidators
import com.rentenix.chain.generic.data.TransactionResponse

interface StakingApi {
    /**
     * Takes the network flag per call rather than reading the value stored by setTestNet.
     */
    suspend fun fetchStakingInfo(address: String, isTestNet: Boolean): Result<StakeValidators>
    suspend fun claimRewards(pincode: String): TransactionResponse?
    fun setTestNet(isTestNet: Boolean)

    fun isTestNet(): Boolean
    suspend fun getStakeInfo(userAddress: UserAddress): StakeDelegation
    suspend fun delegate(
        validatorAddress: String,
        amount: String,
        pincode: String
    ): Result<TransactionResponse>

    /**
     * Takes the same inputs as delegate, but signals failure with null instead of a Result.
     */
    suspend fun delegateTransaction(
        validatorAddress: String,
        amount: String,
        pincode: String
    ): TransactionResponse?

    suspend fun undelegate(validatorAddress: String, amount: String, pincode: String): Result<TransactionResponse>
}
