/*
 * Gives the selected wallet, or null, and a URL chosen by an integer type.
 */
package wallet.selection

import app.wallet.SimpleWallet

interface WalletSelector {
    suspend fun getSelectedWallet(): SimpleWallet?
    suspend fun getUrl(urlType: Int): String
}
