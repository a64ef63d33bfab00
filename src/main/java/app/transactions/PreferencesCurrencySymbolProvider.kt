/*
 * Reads the currency symbol from the PreferencesHelper through the currencySymbol extension,
 * implementing CurrencySymbolProvider for the repository.
 */
package app.transactions

import app.currency.PreferencesHelper
import app.wallet.util.currencySymbol

class PreferencesCurrencySymbolProvider(private val preferencesHelper: PreferencesHelper) : CurrencySymbolProvider {
    override fun getCurrencySymbol(): String {
        return preferencesHelper.currencySymbol()
    }
}
