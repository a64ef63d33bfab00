package peldedex.repository

/**
 * Grants ability to return user's currency symbol
 */
interface CurrencySymbolProvider {
    /**
     * Declared as a val, but implementations may compute it on each read.
     */
    val currencySymbol: String
}
