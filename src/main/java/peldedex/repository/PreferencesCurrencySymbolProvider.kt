/*
 * Supplies the currency symbol by reading it from PreferencesHelper on every property access
 * rather than caching it.
 */
package peldedex.repository

import app.currency.PreferencesHelper
import app.wallet.util.currencySymbol

class PreferencesCurrencySymbolProvider(
    private val preferencesHelper: PreferencesHelper
) : CurrencySymbolProvider {
    override val currencySymbol: String
        get() = preferencesHelper.currencySymbol()
}
