/*
 * Market cap, all-time high and all-time low figures, and their dates.
 */
package app.price

data class MarketData(
    val marketCap: TokenPriceData,
    val ath: TokenPriceData,
    val athDate: CurrencyData,
    val atl: TokenPriceData,
    val atlDate: CurrencyData,
)
