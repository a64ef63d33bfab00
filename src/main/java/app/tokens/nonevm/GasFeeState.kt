package app.tokens.nonevm

import java.math.BigDecimal

/**
 * The chosen gas priced: in the native coin and in the user's currency.
 */
data class GasFeeState(
    val gasAmount: BigDecimal,
    val fiatValue: BigDecimal,
    val currency: String?
)
