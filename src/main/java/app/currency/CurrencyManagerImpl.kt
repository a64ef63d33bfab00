/*
 * Delegates storage of the currency code to PreferencesHelper, and gets the symbol from the
 * currencySymbol extension called on that same helper.
 */
package app.currency

import app.wallet.util.currencySymbol

class CurrencyManagerImpl(
    private val preferencesHelper: PreferencesHelper
) : CurrencyManager {


    override fun setCurrencyCode(currencyCode: String) {
        preferencesHelper.setCurrency(currencyCode)
    }

    override fun getCurrencySymbol(): String {
        return preferencesHelper.currencySymbol()
    }
}
