/*
 * Fee after mapping; address and symbol are null when no fee model came back.
 */
package app.bridge.data

data class BridgeFeeData(
    val contractAddress: String?,
    val symbol: String?,
    val tokenQuantity: String,
    val tokenCurrencyValue: String
)
