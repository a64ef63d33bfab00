/*
 * Bundles new wallet balance, available debt, a liquidation price held as text, and an optional
 * ratio.
 */
package app.elrodor

import java.math.BigDecimal

data class GenerateUpdate(val newWalletBalance: BigDecimal, val newAvailableDebt: BigDecimal, val liquidationPrice: String, val collateralizationRatio: BigDecimal?)
