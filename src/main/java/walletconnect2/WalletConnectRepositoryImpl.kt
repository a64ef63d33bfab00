/*
 * Passes connect, event, approve, reject and close calls straight to the remote data source. It
 * pairs the remote side with SessionStorage only where both must agree: killing a session,
 * restoring one, and approving one. Wallet lookups read the selected MultiWallet from that same
 * storage.
 */
package walletconnect2

import androidx.lifecycle.LiveData
import app.chain.ChainRegistry
import app.wallet.SimpleWallet
import app.wallet.SimpleWalletMapper
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import com.trustwallet.walletconnect.WCSessionStoreItem
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.session.WCSession
import session.SessionRequest
import session.WalletConnectEvent

/**
 * Combines the live remote connection with the cached session. Sessions approved here are saved so
 * that getActiveSession can restore them later.
 */
class WalletConnectRepositoryImpl(
    private val cacheDataSource: SessionStorage,
    private val remoteDataSource: RemoteDataSource,
    private val frontierChainConfiguration: ChainRegistry,
    private val walletCoreServiceProvider: WalletCoreService,
    private val walletsCacheDataStore: WalletRepository
) : WalletConnectRepository {

    override suspend fun connect(session : WCSession) {
        remoteDataSource.connect(session)
    }

    override fun observeEvents(): LiveData<WalletConnectEvent> {
        return remoteDataSource.observeEvents()
    }

    override suspend fun killSession() {
        // The remote session is killed before the cache is cleared, so if the remote call throws,
        // the cached session is left in place.
        remoteDataSource.killSession()
        cacheDataSource.clearSession()
    }

    override suspend fun approveTransaction(txId: Long, txHash: String): Boolean {
        return remoteDataSource.approveRequest(txId, txHash)
    }

    override suspend fun rejectRequest(txId: Long): Boolean {
        return remoteDataSource.rejectRequest(txId)
    }

    override suspend fun getActiveSession(): Pair<WCSession, WCPeerMeta>? {
        // Returns null without touching the remote side when no session is cached.
        val session = cacheDataSource.getSession() ?: return null
        // Reconnects using the stored local and remote peer ids before the session and peer
        // metadata are returned.
        remoteDataSource.restoreConnection(session.session, session.peerId, session.remotePeerId)
        return Pair(session.session, session.remotePeerMeta)
    }

    override suspend fun restoreSession(
        addresses: List<String>,
        chainId: Int,
        session: WCSession,
        incomingSession: SessionRequest
    ) {
        // Approval is sent first, and the store item is saved only if this call returns normally.
        remoteDataSource.approveSession(addresses, chainId)

        val storeItem = WCSessionStoreItem(
            session = session,
            peerId = incomingSession.peerId,
            remotePeerId = incomingSession.remotePeerId,
            remotePeerMeta = incomingSession.wcPeerMeta
        )

        cacheDataSource.saveSession(storeItem)
    }

    override suspend fun getSelectedMultiWallet(): MultiWallet? {
        return cacheDataSource.getSelectedMultiWallet()
    }

    override suspend fun getSelectedSimpleWallet(): SimpleWallet? {
        // Returns null if no MultiWallet is selected or if the mapper gives no address items.
        val multiWallet = cacheDataSource.getSelectedMultiWallet() ?: return null
        val addressItems = SimpleWalletMapper.toWalletItemsFromAddresses(
            multiWallet
        ) ?: return null

        // Returns the first address item marked as selected, or null if none is marked.
        for (address in addressItems) {
            if (address.isSelected) {
                return address
            }
        }

        return null
    }

    override fun closeConnection() {
        remoteDataSource.closeConnection()
    }
}
