package app.tokens.nonevm

import transaction.model.GasPrices
import java.math.BigDecimal

/**
 * The network's gas tiers for the transaction under review, with what prices them.
 */
data class GasEstimate(
    val gasPrices: GasPrices,
    val quote: BigDecimal,
    val gasLimit: BigDecimal,
    val nonce: BigDecimal,
    val opL1Fee: BigDecimal,
    val symbol: String?,
    val gasless: Boolean
)
