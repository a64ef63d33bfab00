package app.price

import com.google.gson.annotations.SerializedName

/**
 * SerializedName values equal the property names, so a renamed property still maps to its JSON
 * key.
 */
internal data class MarketDataModel(
    @SerializedName(value = "market_cap")
    val market_cap: TokenPriceDataModel,

    @SerializedName(value = "ath")
    val ath: TokenPriceDataModel,

    @SerializedName(value = "ath_date")
    val ath_date: CurrencyCodeDataModel,

    @SerializedName(value = "atl")
    val atl: TokenPriceDataModel,

    @SerializedName(value = "atl_date")
    val atl_date: CurrencyCodeDataModel,
)
