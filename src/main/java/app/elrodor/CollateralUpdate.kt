/*
 * Carries the figures after a collateral change; only the ratio may be null.
 */
package app.elrodor

import java.math.BigDecimal

data class CollateralUpdate(val newWalletBalance: BigDecimal,
                            val collateral: BigDecimal,
                            val liquidationPrice: String,
                            val collateralizationRatio: BigDecimal?
)
