/*
 * Holds the display values for one gas fee, each kept as a string.
 */
package app.review

data class GasFeeData(
    val gweiValue: String,
    val gweiLabel: String,
    val tokenCurrencyValue: String,
    val tokenCurrencyRate: String,
    val time: String,
    val symbol: String,
)
