/*
 * Contract for saving the chosen currency code and reading its display symbol.
 */
package app.currency

interface CurrencyManager {
   fun setCurrencyCode(currencyCode: String)
   fun getCurrencySymbol(): String
}
