/*
 * Holds a swap quote's amounts, prices, price impact and spender address as plain strings, with no
 * serialization annotations.
 */
package exchange.data

data class ExchangeQuoteData(
    val resAmount: String,
    val resPricePerFromToken: String,
    val resPricePerToToken: String,
    val minimumReceived: String,
    val priceImpact: String,
    val fromTokenPrice: String,
    val toTokenPrice: String,
    val spenderAddress: String,
)
