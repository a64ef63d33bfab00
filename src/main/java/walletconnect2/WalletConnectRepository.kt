/*
 * Declares the higher-level WalletConnect API, which combines connecting with transaction
 * approval, request rejection, lookup and restoring of the stored session, and access to the
 * selected wallet. Approval and rejection both report their result as a Boolean.
 */
package walletconnect2

import androidx.lifecycle.LiveData
import app.wallet.SimpleWallet
import app.wallet.model.MultiWallet
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.session.WCSession
import session.SessionRequest
import session.WalletConnectEvent

/**
 * Interface of repository which handles WalletConnect methods.
 */
interface WalletConnectRepository {

    suspend fun connect(session: WCSession)

    fun observeEvents(): LiveData<WalletConnectEvent>

    suspend fun killSession()

    fun closeConnection()

    /**
     * txHash is the result sent back for request id.
     */
    suspend fun approveTransaction(id: Long, txHash: String): Boolean

    /**
     * Suspends, unlike RemoteDataSource.rejectRequest.
     */
    suspend fun rejectRequest(id: Long): Boolean

    /**
     * Null when no session is stored.
     */
    suspend fun getActiveSession(): Pair<WCSession, WCPeerMeta>?

    suspend fun restoreSession(
        addresses: List<String>,
        chainId: Int,
        session: WCSession,
        incomingSession: SessionRequest
    )

    /**
     * Null when no wallet is selected.
     */
    suspend fun getSelectedMultiWallet(): MultiWallet?
    suspend fun getSelectedSimpleWallet(): SimpleWallet?
}
