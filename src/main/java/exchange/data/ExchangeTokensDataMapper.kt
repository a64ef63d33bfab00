/*
 * Declares how token data models, given either as a bare list or inside an exchange config, become
 * domain tokens.
 */
package exchange.data

import app.exchange.ExchangeToken

interface ExchangeTokensDataMapper {
    fun mapTokens(exchangeTokensDataModel: List<ExchangeTokenDataModel>): List<ExchangeToken>

    fun mapTokenList(exchangeTokenListDataModel: ExchangeConfig): List<ExchangeToken>
}
