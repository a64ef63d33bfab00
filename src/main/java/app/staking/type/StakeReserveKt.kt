package app.staking.type

import staking2.StakingNetwork
import staking2.isTorrenix
import staking2.minimumStakeAmount

/** The least stake that may stay with a validator after a partial unstake. */
fun getMinimumReserve(stakeType: StakingNetwork): Int = minimumStakeAmount(stakeType)

/** Only Torrenix refuses a partial unstake that leaves less than its minimum stake. */
fun requiresMinimumRemainder(stakeType: StakingNetwork): Boolean = isTorrenix(stakeType)
