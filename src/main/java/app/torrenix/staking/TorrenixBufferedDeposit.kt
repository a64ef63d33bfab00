/*
 * Groups one validator's buffered deposits by cycle.
 */
package app.torrenix.staking

data class TorrenixBufferedDeposit(
    val validatorAddress: String,
    val cycleDepositList: List<TorrenixCycleDeposit>
) {
    /**
     * Returns the highest cycle, or 0 for an empty list, because maxOf throws on an empty
     * collection.
     */
    fun getMaxCycle(): Int {
        val maxCycle = if (cycleDepositList.isEmpty()) {
            0
        } else {
            cycleDepositList.maxOf { it.cycle }
        }
        return maxCycle
    }
}
