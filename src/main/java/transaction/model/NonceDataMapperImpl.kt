/*
 * Copies the nonce model into a GasEstimate; tokenCurrencyValue becomes quote.
 */
package transaction.model

class NonceDataMapperImpl : NonceDataMapper {
    override fun map(model: NonceDataModel): GasEstimate =
        GasEstimate(model.nonce, model.tokenCurrencyValue, model.opL1Fee, model.gasPrice)
}
