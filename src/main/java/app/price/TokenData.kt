/*
 * Token details: id, name, symbol, contract address, image, links, market data and two
 * CountryCodeData fields.
 */
package app.price

data class TokenData(
    val contractAddress: String,
    val description: CountryCodeData,
    val tokenId: String,
    val image: ImageData,
    val links: LinksData,
    val localization: CountryCodeData,
    val marketData: MarketData,
    val name: String,
    val symbol: String,
)
