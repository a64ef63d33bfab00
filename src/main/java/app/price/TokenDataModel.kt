package app.price

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively, so a key missing from the JSON leaves a non-null property
 * holding null.
 */
data class TokenDataModel(
    @SerializedName("contract_address") val contract_address: String,
    @SerializedName("description") val description: CountryCodeDataModel,
    @SerializedName("id") val id: String,
    @SerializedName("image") val image: ImageUrls,
    @SerializedName("links") val links: LinksDataModel,
    @SerializedName("localization") val localization: CountryCodeDataModel,
    @SerializedName("market_data") val market_data: MarketDataModel,
    @SerializedName("name") val name: String,
    @SerializedName("symbol") val symbol: String
)
