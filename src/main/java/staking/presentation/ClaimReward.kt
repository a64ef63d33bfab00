/*
 * Bundles a stake delegation with a user address as one value.
 */
package staking.presentation

import app.chain2.UserAddress
import app.staking.StakeDelegation

data class ClaimReward(
    val delegation: StakeDelegation,
    val userAddress: UserAddress
)
