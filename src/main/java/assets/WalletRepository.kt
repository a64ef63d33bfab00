/*
 * Declares the suspending wallet store: refresh, add and list simple wallets, read the selected
 * wallet or multi-wallet, plus a synchronous loaded check.
 */
package assets

import app.wallet.SimpleWallet
import app.wallet.model.MultiWallet

interface WalletRepository {
    suspend fun refresh()
    suspend fun addWallet(simpleWallet: SimpleWallet)
    suspend fun getWallets(): List<SimpleWallet>
    suspend fun registerFCMOnMigration()
    suspend fun getSelectedWallet(): SimpleWallet?
    suspend fun getSelectedMultiWallet(): MultiWallet?
    suspend fun updateRefreshedChains()
    fun isLoaded(): Boolean
}
