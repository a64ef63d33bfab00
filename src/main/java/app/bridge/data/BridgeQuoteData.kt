/*
 * Quote after mapping; the quantity, value and address strings are nullable, while
 * executionDuration must be a BigDecimal.
 */
package app.bridge.data

import java.math.BigDecimal

data class BridgeQuoteData(
    val fromTokenQuantityWithDecimals: String?,
    val toTokenQuantityWithDecimals: String?,
    val toAmountMinWithDecimals: String?,
    val executionDuration: BigDecimal,
    val toAmountCurrencyValue: String?,
    val fromAmountCurrencyValue: String?,
    val spenderAddress: String?
)
