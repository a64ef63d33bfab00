/*
 * Copies each of the eleven fields of the parsed model into TokenDetails under the same name.
 */
package app.exchange

class TokenDetailsMapperImpl: TokenDetailsMapper {
    /**
     * No defaults are applied here, so null fields stay null. Only toExchangeTokenData later
     * replaces some of them with empty strings.
     */
    override fun map(tokenDetailsData: TokenDetailsDataModel): TokenDetails {
        return TokenDetails(
            imageUrl = tokenDetailsData.imageUrl,
            logoUrl = tokenDetailsData.logoUrl,
            symbol = tokenDetailsData.symbol,
            name = tokenDetailsData.name,
            address = tokenDetailsData.address,
            decimals = tokenDetailsData.decimals,
            listedCount = tokenDetailsData.listedCount,
            quoteRate = tokenDetailsData.quoteRate,
            lastActivity = tokenDetailsData.lastActivity,
            website = tokenDetailsData.website,
            tradedVolume = tokenDetailsData.tradedVolume
        )
    }
}
