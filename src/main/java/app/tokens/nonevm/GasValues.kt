package app.tokens.nonevm

import java.math.BigDecimal

/**
 * Gas limit and price as typed on the custom gas sheet, with its total in the user's currency.
 */
data class GasValues(
    val gasLimit: String,
    val gasPrice: String,
    val fee: BigDecimal
)
