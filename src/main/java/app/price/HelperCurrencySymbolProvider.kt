package app.price

import app.currency.CurrencyManager

/**
 * Reads the symbol of the selected currency on every call.
 */
class HelperCurrencySymbolProvider(private val currencyManager: CurrencyManager) : CurrencySymbolProvider {
    override fun getCurrencySymbol(): String = currencyManager.getCurrencySymbol()
}
