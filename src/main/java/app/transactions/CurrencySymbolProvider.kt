/*
 * Supplies the currency symbol used for balance and rate requests.
 */
package app.transactions

interface CurrencySymbolProvider {
    fun getCurrencySymbol(): String
}
