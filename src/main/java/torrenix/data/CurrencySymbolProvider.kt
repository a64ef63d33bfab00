package torrenix.data

/**
 * Single call that returns a currency symbol. PreferencesCurrencyProvider implements it.
 */
interface CurrencySymbolProvider {
    fun getCurrencySymbol(): String
}
