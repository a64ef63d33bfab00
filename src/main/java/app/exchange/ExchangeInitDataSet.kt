/*
 * Bundles seven suspending callbacks that take no arguments, each named for one piece of exchange
 * state; this class never invokes them.
 */
package app.exchange

data class ExchangeInitDataSet(
    val fromToken: suspend () -> Unit,
    val fromValue: suspend () -> Unit,
    val toToken: suspend () -> Unit,
    val toValue: suspend () -> Unit,
    val balanceData: suspend () -> Unit,
    val priceData: suspend () -> Unit,
    val actionButtonData: suspend () -> Unit
)
