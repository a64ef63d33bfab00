/*
 * Runs each initializer of ExchangeInitDataSet in a fixed order, and calls paintUi only after all
 * of them finish.
 */
package app.exchange

suspend fun initExchangeData(
    setInitData: ExchangeInitDataSet,
    paintUi: suspend () -> Unit
) {
    setInitData.fromValue()
    setInitData.toValue()
    setInitData.balanceData()
    setInitData.priceData()
    setInitData.actionButtonData()
    setInitData.fromToken()
    setInitData.toToken()
    paintUi()
}
