/*
 * Keeps the session in a WCSessionStore, where saving overwrites the earlier item and clearing
 * sets it to null, and forwards wallet lookups to WalletRepository.
 */
package walletconnect2

import app.wallet.WalletRepository
import app.wallet.model.MultiWallet
import com.trustwallet.walletconnect.WCSessionStore
import com.trustwallet.walletconnect.WCSessionStoreItem

class SessionStorageImpl(
    private val sessionStore: WCSessionStore,
    private val walletSource: WalletRepository
) : SessionStorage {

    override suspend fun saveSession(session: WCSessionStoreItem) {
        sessionStore.session = session
    }

    /**
     * Returns null after clearSession until the next save.
     */
    override suspend fun getSession() = sessionStore.session
    override fun clearSession() {
        sessionStore.session = null
    }

    override suspend fun getSelectedMultiWallet(): MultiWallet? = walletSource.getSelectedMultiWallet()
}
