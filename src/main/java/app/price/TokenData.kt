package app.price

/**
 * The snake_case property names are kept as in the data model.
 */
internal data class TokenData(
    val contract_address: String,
    val description: CountryCodeData,
    val id: String,
    val image: ImageData,
    val links: LinksData,
    val localization: CountryCodeData,
    val market_data: MarketData,
    val name: String,
    val symbol: String,
)
