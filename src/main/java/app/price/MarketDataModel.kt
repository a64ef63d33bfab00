/*
 * Gson shape of a token's market section: market cap, all-time high and low, and the dates for
 * each, read from snake_case JSON keys.
 */
package app.price

import com.google.gson.annotations.SerializedName

data class MarketDataModel(
    @SerializedName(value = "market_cap")
    val marketCap: TokenPriceDataModel,

    @SerializedName(value = "ath")
    val ath: TokenPriceDataModel,

    @SerializedName(value = "ath_date")
    val athDate: CurrencyCodeDataModel,

    @SerializedName(value = "atl")
    val atl: TokenPriceDataModel,

    @SerializedName(value = "atl_date")
    val atlDate: CurrencyCodeDataModel,
)
