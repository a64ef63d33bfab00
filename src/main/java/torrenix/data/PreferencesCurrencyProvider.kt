/*
 * Implements CurrencySymbolProvider by passing each call to the currencySymbol extension on the
 * given PreferencesHelper.
 */
package torrenix.data

import app.currency.PreferencesHelper
import app.wallet.util.currencySymbol

class PreferencesCurrencyProvider(private val preferencesHelper: PreferencesHelper) : CurrencySymbolProvider {

    override fun getCurrencySymbol() = preferencesHelper.currencySymbol()
}
