/*
 * Exposes a read-only currency symbol and a writable balance visibility flag.
 */
package harmony

interface PreferenceSettings {

    val currencySymbol: String

    var isBalanceVisible: Boolean
}
