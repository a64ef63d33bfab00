/*
 * Holds the new wallet balance, debt, liquidation price and optional ratio after a debt update.
 */
package app.elrodor

import java.math.BigDecimal

data class DebtUpdate(val newWalletBalance: BigDecimal, val debt: BigDecimal, val liquidationPrice: BigDecimal, val collateralizationRatio: BigDecimal?)
