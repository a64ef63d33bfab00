/*
 * Wraps one WCClient and turns its callbacks into WalletConnectEvent values posted to one shared
 * LiveData. Calling observeEvents before connect or restoreConnection installs the handlers before
 * any messages arrive, and each call replaces handlers set earlier. Connecting runs through a
 * background helper, while session approval, request approval and rejection call the client
 * directly.
 */
package walletconnect2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.trustwallet.walletconnect.WCClient
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.session.WCSession
import app.wallet.util.parseTypedSignMessage
import app.wallet.util.runInBackground
import org.json.JSONObject
import session.DisconnectRequest
import session.OnFailureEvent
import session.SendBnbRequest
import session.SendEthRequest
import session.SessionRequest
import session.SignEthRequest
import session.WalletConnectEvent

/**
 * An implementation of [RemoteDataSource].
 * Connects to the WalletConnect client.
 */
class RemoteDataSourceImpl(
    private val client: WCClient
) : RemoteDataSource {

    /**
     * Every handler posts here; postValue works from any thread, and if several values land before
     * delivery, observers see only the latest.
     */
    private val events = MutableLiveData<WalletConnectEvent>()

    override suspend fun connect(
        session: WCSession
    ) {
        runInBackground {
            client.connect(
                session,
                WalletMeta.peerMeta
            )
        }
    }

    override fun observeEvents(): LiveData<WalletConnectEvent> {
        // Missing peer ids are passed on as empty strings.
        client.onSessionRequest = { _, peerMeta: WCPeerMeta ->
            events.postValue(
                SessionRequest(
                    peerMeta,
                    client.peerId ?: "",
                    client.remotePeerId ?: ""
                )
            )
        }
        client.onDisconnect = { _, _ ->
            events.postValue(DisconnectRequest(true))
        }
        client.onEthSendTransaction = { id, txParam ->
            events.postValue(
                SendEthRequest(id, txParam)
            )
        }
        client.onEthSign = { id, txParam ->
            events.postValue(SignEthRequest(id, txParam))
        }
        // Custom payloads are parsed as typed-sign messages; when the parser returns null, the
        // request is rejected at once and never reaches observers.
        client.onCustomRequest = { id, payload ->
            val message = JSONObject(payload).parseTypedSignMessage(id)
            if (message == null) {
                rejectRequest(id)
            } else {
                events.postValue(SignEthRequest(id, message))
            }
        }
        client.onBnbTransfer = { id, txParam ->
            events.postValue(SendBnbRequest(id, txParam))
        }
        client.onFailure = { t -> events.postValue(OnFailureEvent(t)) }

        return events
    }

    override suspend fun killSession() {
        // Ends the session only while connected; otherwise it returns without contacting the
        // client.
        if (client.isConnected) {
            client.killSession()
        }
    }

    override fun closeConnection() {
        client.disconnect()
    }

    override fun approveRequest(id: Long, result: String): Boolean {
        return client.approveRequest(id, result)
    }

    override suspend fun restoreConnection(
        session: WCSession,
        peerId: String,
        remotePeerId: String
    ) {
        runInBackground {
            // Same as connect, but hands the given peer ids to the client.
            client.connect(session, WalletMeta.peerMeta, peerId, remotePeerId)
        }
    }

    override suspend fun approveSession(addresses: List<String>, chainId: Int) {
        // Unlike connect, this runs on the caller's coroutine without the background helper.
        client.approveSession(addresses, chainId)
    }

    override fun rejectRequest(id: Long): Boolean {
        // Returns false without contacting the client when it is not connected.
        return if (client.isConnected) {
            client.rejectRequest(id)
        } else false
    }
}
