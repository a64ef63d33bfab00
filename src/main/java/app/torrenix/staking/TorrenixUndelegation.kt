/*
 * Models one pending withdrawal by its starting block and reports whether its unbonding window has
 * passed and how far along it is.
 */
package app.torrenix.staking

import app.staking.StakeDelegation.UnstakingProgress
import java.math.BigDecimal
import kotlin.math.max

data class TorrenixUndelegation(
    private val blockNumber: Int,
    private val amount: BigDecimal
) {
    fun isMature(currentBlockNumber: Int, unbondingBlocks: Int): Boolean {
        // The remaining-block count is clamped at 0, so the check is true exactly when no blocks
        // remain.
        val blocks = max(0, blockNumber + unbondingBlocks - currentBlockNumber)
        return blocks <= 0
    }

    fun toUndelegationInfo(currentBlockNumber: Int, denom: String, decimals: Int, unbondingBlocks: Int): UnstakingProgress {
        val blocks = max(0, blockNumber + unbondingBlocks - currentBlockNumber)
        // Example: start 100, unbonding 50, current 130 gives 20 blocks left and (100×30)/50 = 60%
        // progress.
        val progress = (100f * (unbondingBlocks - blocks)) / unbondingBlocks
        return UnstakingProgress(blocks, progress, amount, denom, decimals)
    }
}
