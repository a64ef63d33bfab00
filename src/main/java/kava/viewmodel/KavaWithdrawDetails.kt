/*
 * Pairs the entered withdraw amount with the wallet balance that the withdraw preview carries.
 */
package kava.viewmodel

import java.math.BigDecimal

data class KavaWithdrawDetails(val fieldValue: BigDecimal, val walletBalance: BigDecimal)
