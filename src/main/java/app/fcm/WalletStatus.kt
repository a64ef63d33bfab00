/*
 * Three outcomes of checking a notification's wallet against the selected wallet.
 */
package app.fcm

sealed class WalletStatus {
    object Unknown : WalletStatus()
    object Inactive : WalletStatus()
    object Active : WalletStatus()
}
