package app.exchange

/** An amount as the amount field shows it. */
data class FromValueData(val amount: String)

/** A warning text shown under the amounts, such as the fee hint. */
data class WarningData(val text: String)

/** The same as initExchangeData(this, paintUi). */
suspend fun ExchangeInitDataSet.initExchangeData(paintUi: suspend () -> Unit) = initExchangeData(this, paintUi)
