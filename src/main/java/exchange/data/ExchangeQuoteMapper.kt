/*
 * Declares the conversion of a parsed quote response into ExchangeQuoteData.
 */
package exchange.data

interface ExchangeQuoteMapper {
    fun toQuoteData(exchangeQuoteDataModel: ExchangeQuoteDataModel): ExchangeQuoteData
}
