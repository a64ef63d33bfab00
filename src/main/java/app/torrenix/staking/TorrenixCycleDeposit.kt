/*
 * One buffered deposit amount keyed by its cycle number.
 */
package app.torrenix.staking

import java.math.BigDecimal

data class TorrenixCycleDeposit(
    val cycle: Int,
    val amount: BigDecimal
)
