package app.price

/**
 * Lets the price screens get the currency symbol without depending on the currency settings.
 */
interface CurrencySymbolProvider {
    fun getCurrencySymbol(): String
}
