/*
 * Converts Gson token models into domain tokens one for one and in the same order, with both
 * public methods sharing one private per-token copy.
 */
package exchange.data

import app.exchange.ExchangeToken

class ExchangeTokensDataMapperImpl : ExchangeTokensDataMapper {
    override fun mapTokens(exchangeTokensDataModel: List<ExchangeTokenDataModel>): List<ExchangeToken> =
        exchangeTokensDataModel.map(::mapToken)

    /**
     * Only the config's tokens list is read; an empty list gives an empty result.
     */
    override fun mapTokenList(exchangeTokenListDataModel: ExchangeConfig): List<ExchangeToken> =
        exchangeTokenListDataModel.tokens.map(::mapToken)

    /**
     * tokenId is private and is not carried over.
     */
    private fun mapToken(exchangeTokenDataModel: ExchangeTokenDataModel): ExchangeToken =
        ExchangeToken(
            imageUrl = exchangeTokenDataModel.imageUrl,
            symbol = exchangeTokenDataModel.symbol,
            name = exchangeTokenDataModel.name,
            address = exchangeTokenDataModel.address,
            decimals = exchangeTokenDataModel.decimals,
            price = exchangeTokenDataModel.price,
            balance = exchangeTokenDataModel.balance,
            tokenCurrencyRate = exchangeTokenDataModel.tokenCurrencyRate,
            denom = exchangeTokenDataModel.denom,
            darkImageUrl = exchangeTokenDataModel.darkImageUrl,
            publicAddress = exchangeTokenDataModel.publicAddress,
        )
}
