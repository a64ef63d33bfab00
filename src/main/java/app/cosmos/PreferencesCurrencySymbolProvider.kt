/*
 * Reads the currency symbol from the preferences helper on every call, with no caching.
 */
package app.cosmos

import app.currency.PreferencesHelper
import app.wallet.util.currencySymbol

class PreferencesCurrencySymbolProvider(private val preferencesHelper: PreferencesHelper) : CurrencySymbolProvider {
    override fun getCurrencySymbol() = preferencesHelper.currencySymbol()
}
