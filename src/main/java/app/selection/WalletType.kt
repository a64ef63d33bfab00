/*
 * Closed set of three wallet kinds that the sheet's labels switch on.
 */
package app.selection

sealed class WalletType(private val label: String) {

    object Connected : WalletType("CONNECTED")

    object Tracked : WalletType("TRACK")

    object Created : WalletType("CREATED")
}
