/*
 * Declares the suspend operations of a staking backend. The reads cover assets, validator rewards,
 * delegation info and paged history for a user. The writes submit stake, claim, unstake,
 * redelegate, withdrawal completion and plain send transactions. Each transaction call takes a
 * pincode and returns a Result of TransactionResponse, except sendTransaction, which returns a
 * nullable Transaction2.
 */
package app.torrenix.staking

import app.chain2.ChainAsset
import app.chain2.UserAddress
import app.common.listitem.Result
import app.staking.StakeDelegation
import app.staking.StakeValidators
import com.rentenix.chain.generic.data.TransactionResponse

interface StakingApi {

  suspend fun getAssets(userAddress: UserAddress): Result<ChainAsset>

  suspend fun getRewards(address: String, isTestNet: Boolean = false): Result<StakeValidators>

  /**
   * Unlike the other reads, this one returns StakeDelegation directly instead of wrapping it in
   * Result.
   */
  suspend fun getStakeInfo(userAddress: UserAddress): StakeDelegation

  suspend fun getHistory(userAddress: UserAddress, pageIndex: Int): Result<List<TorrenixHistoryData>>

  suspend fun stake(
    validatorByte20Address: String,
    stakeAmount: String,
    pincode: String
  ): Result<TransactionResponse>

  suspend fun claimRewards(
    validatorByte20Address: String,
    pincode: String
  ): Result<TransactionResponse>

  suspend fun unstake(
    validatorByte20Address: String,
    unstakeAmount: String,
    pincode: String
  ): Result<TransactionResponse>

  suspend fun redelegate(
    fromValidatorByte20Address: String,
    toValidatorByte20Address: String,
    unstakeAmount: String,
    pincode: String
  ): Result<TransactionResponse>

  suspend fun completeWithdrawal(
    pincode: String
  ): Result<TransactionResponse>

  suspend fun sendTransaction(
    toAddress: String,
    sendAmount: String,
    pincode: String
  ): Transaction2?
}
