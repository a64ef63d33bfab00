/*
 * Stores one WalletConnect session item and exposes the currently selected multi-wallet.
 */
package walletconnect2

import app.wallet.model.MultiWallet
import com.trustwallet.walletconnect.WCSessionStoreItem

interface SessionStorage {
    
    suspend fun saveSession(session: WCSessionStoreItem)

    suspend fun getSession(): WCSessionStoreItem?

    fun clearSession()

    suspend fun getSelectedMultiWallet(): MultiWallet?
}
