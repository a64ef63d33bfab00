/*
 * Gson model of a validator record, plus its conversion to the shared StakeValidators.Validator.
 * toValidatorInfo parses the raw stakeAmount string and scales it by Chain.torrenix.decimals to
 * get totalAmount. It converts comissionRewards to a Double through orZero. The other fields pass
 * straight through.
 */
package app.torrenix.staking

import app.chain2.Chain
import app.staking.StakeValidators
import app.wallet.util.divideByPowerOfTenScaled
import app.wallet.util.orZero
import app.wallet.util.parseOrZero
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import staking2.StakingNetwork

data class TorrenixValidator(
    @SerializedName("address")
    var address: String,

    @SerializedName("stakeAmount")
    var stakeAmount: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("apy")
    var apy: BigDecimal,

    @SerializedName("unbonding_period_blocks")
    var unbondingBlocks: Int = 0,

    @SerializedName("unbonding_period_days")
    var unbondingDays: Int = 0,

    @SerializedName("comissionRate")
    var commissionRate: BigDecimal = BigDecimal.ZERO,

    @SerializedName("comissionRewards")
    var comissionRewards: String = "",

    @SerializedName("active_stake")
    var activeStake: Boolean = false
) {
    fun toValidatorInfo(): StakeValidators.Validator {
        // The amount arrives as a string, so it is parsed before it is scaled down by the chain's
        // decimal count.
        val stakeAmountBigInt = stakeAmount.parseOrZero()
        val scaledStakeAmount =
            stakeAmountBigInt.divideByPowerOfTenScaled(Chain.torrenix.decimals)
        // Only unbondingDays is carried over to the result, not unbondingBlocks, and the network
        // is fixed to TORRENIX.
        return StakeValidators.Validator(
            stakingNetwork = StakingNetwork.TORRENIX,
            moniker = name,
            address = address,
            totalAmount = scaledStakeAmount,
            claimableReward = comissionRewards.orZero().toDouble(),
            apr = apy,
            uptimePercent = stakeAmount,
            commissionPercent = commissionRate,
            activeStake = activeStake,
            unbondingDays = unbondingDays
        )
    }
}
