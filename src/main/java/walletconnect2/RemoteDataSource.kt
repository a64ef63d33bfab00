/*
 * Declares the WalletConnect client operations used elsewhere: connecting or restoring a session,
 * approving it, answering requests by id, ending the session and closing the socket, and a stream
 * of events.
 */
package walletconnect2

import androidx.lifecycle.LiveData
import com.trustwallet.walletconnect.models.session.WCSession
import session.WalletConnectEvent

/**
 * An interface that interacts with the WalletConnect client.
 */
interface RemoteDataSource {

    suspend fun connect(session: WCSession)

    fun observeEvents(): LiveData<WalletConnectEvent>

    suspend fun killSession()

    fun closeConnection()

    /**
     * Returns the client's result for the answer.
     */
    fun approveRequest(id: Long, result: String): Boolean

    suspend fun restoreConnection(session: WCSession, peerId: String, remotePeerId: String)

    suspend fun approveSession(addresses: List<String>, chainId: Int)

    fun rejectRequest(id: Long): Boolean
}
