/*
 * Converts a parsed quote response into ExchangeQuoteData by copying each of the eight fields by
 * name, with no formatting or validation.
 */
package exchange.data

class ExchangeQuoteMapperImpl: ExchangeQuoteMapper {
    /**
     * The strings pass through unchanged, so spenderAddress holds whatever the approve_address key
     * contained.
     */
    override fun toQuoteData(exchangeQuoteDataModel: ExchangeQuoteDataModel): ExchangeQuoteData {
        return ExchangeQuoteData(
            resAmount = exchangeQuoteDataModel.resAmount,
            resPricePerFromToken = exchangeQuoteDataModel.resPricePerFromToken,
            resPricePerToToken = exchangeQuoteDataModel.resPricePerToToken,
            minimumReceived = exchangeQuoteDataModel.minimumReceived,
            priceImpact = exchangeQuoteDataModel.priceImpact,
            fromTokenPrice = exchangeQuoteDataModel.fromTokenPrice,
            toTokenPrice = exchangeQuoteDataModel.toTokenPrice,
            spenderAddress = exchangeQuoteDataModel.spenderAddress,
        )
    }
}
