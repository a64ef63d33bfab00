/*
 * Gives callers a currency symbol through one method, whatever its source.
 */
package app.cosmos

interface CurrencySymbolProvider {
    fun getCurrencySymbol(): String
}
