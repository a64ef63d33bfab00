/*
 * Converts one delegated amount into the app-wide Delegation model. toDelegationInfo takes denom
 * and decimals from the given chain and uses them for both the staked balance and the reward. It
 * wraps the reward in a one-item rewards list for this validator. It tags both the delegation and
 * the validator details with TORRENIX, and claimedReward is always zero.
 */
package app.torrenix.staking

import app.chain2.Chain
import app.staking.StakeDelegation.Delegation
import app.staking.StakeValidators
import app.wallet.util.zero
import java.math.BigDecimal
import staking2.StakingNetwork
import staking2.toStakeInfo

data class TorrenixDelegation(val validatorAddress: String, val amount: BigDecimal) {
    fun toDelegationInfo(
        delegatorAddress: String,
        tokenCurrencyRate: String,
        validator: StakeValidators.Validator,
        rewardAmount: String,
        chain: Chain
    ): Delegation {
        val denom = chain.denom
        val decimals = chain.decimals
        // toPlainString avoids exponent notation, so 1E+3 becomes "1000" rather than "1E+3" in the
        // balance string.
        val amount = Delegation.Balance(denom, this.amount.toPlainString(), decimals)
        val reward = Delegation.RewardsDetails.Reward(denom, rewardAmount, decimals)
        val rewardDetails = Delegation.RewardsDetails(validatorAddress, listOf(reward))
        // Network is forced to TORRENIX whatever toStakeInfo sets.
        val validatorInfo = validator.toStakeInfo()
            .copy(stakeType = StakingNetwork.TORRENIX)
        return Delegation(
            delegatorAddress = delegatorAddress,
            validatorAddress = validatorAddress,
            claimedReward = zero,
            tokenQuantity = amount,
            tokenCurrencyRate = tokenCurrencyRate,
            validatorDetails = validatorInfo,
            rewardsDetails = rewardDetails,
            stakeType = StakingNetwork.TORRENIX
        )
    }
}
