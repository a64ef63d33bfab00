/*
 * Holds what simulateWithdrawal returns; its liquidationPrice is already a string.
 */
package app.elrodor

import java.math.BigDecimal

data class WithdrawalUpdate(
    val newWalletBalance: BigDecimal,
    val newAvailableCollateral: BigDecimal,
    val liquidationPrice: String,
    val collateralizationRatio: BigDecimal?
)
