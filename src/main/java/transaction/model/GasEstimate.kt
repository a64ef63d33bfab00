package transaction.model

import java.math.BigDecimal

/**
 * What the review screen needs to price a transaction: the sender's next nonce, the native coin's
 * price in the user's currency, the L1 fee of rollups and the gas price tiers.
 */
data class GasEstimate(
    val nonce: BigDecimal,
    val quote: BigDecimal,
    val opL1Fee: BigDecimal,
    val gasPrices: GasPrices
)
