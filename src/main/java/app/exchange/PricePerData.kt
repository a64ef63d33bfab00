/*
 * Groups five display strings for pricing: both per-token prices, swap price, minimum received and
 * price impact.
 */
package app.exchange

data class PricePerData(
    val pricePerFromTokenDisplayText: String,
    val pricePerToTokenDisplayText: String,
    val swapPriceDisplayText: String,
    val minimumReceived: String,
    val priceImpact: String
)
