/*
 * Immutable bundle of a wallet list with its title and message.
 */
package app.selection

import app.wallet.SimpleWallet

data class ManageWalletsData(
    val wallets: List<SimpleWallet>,
    val title: String,
    val message: String
)
