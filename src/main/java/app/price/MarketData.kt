package app.price

/**
 * The ath and atl dates use CurrencyData, the same as the price values.
 */
internal data class MarketData(
    val market_cap: TokenPriceData,
    val ath: TokenPriceData,
    val ath_date: CurrencyData,
    val atl: TokenPriceData,
    val atl_date: CurrencyData,
)
