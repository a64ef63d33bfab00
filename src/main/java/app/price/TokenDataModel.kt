/*
 * Holds one token record parsed by Gson, whose SerializedName annotations map JSON keys such as
 * contract_address and market_data onto camelCase properties.
 */
package app.price

import com.google.gson.annotations.SerializedName

/**
 * Description and localization share the CountryCodeDataModel shape; a key missing from the JSON
 * can leave a non-null property null, since Gson bypasses Kotlin's constructor checks.
 */
data class TokenDataModel(
    @SerializedName("contract_address") val contractAddress: String,
    @SerializedName("description") val description: CountryCodeDataModel,
    @SerializedName("id") val tokenId: String,
    @SerializedName("image") val image: ImageDataModel,
    @SerializedName("links") val links: LinksDataModel,
    @SerializedName("localization") val localization: CountryCodeDataModel,
    @SerializedName("market_data") val marketData: MarketDataModel,
    @SerializedName("name") val name: String,
    @SerializedName("symbol") val symbol: String
)
