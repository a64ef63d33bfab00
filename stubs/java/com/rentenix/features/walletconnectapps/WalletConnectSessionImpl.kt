// Stand-in for a WalletConnect v1 dapp-side client library (not served by any registry): the v1
// session from the dapp's side. offer() subscribes to this client's own id on the bridge and
// publishes wc_sessionRequest to the handshake topic; the wallet's answer approves (accounts) or
// rejects it. Method calls go to the wallet's peer id and their responses come back to the
// callback given with each; a wc_sessionUpdate that is not approved ends the session.
package com.rentenix.features.walletconnectapps

import com.rentenix.features.walletconnectapps.WalletConnectSession.Callback
import com.rentenix.features.walletconnectapps.WalletConnectSession.FullyQualifiedConfig
import com.rentenix.features.walletconnectapps.WalletConnectSession.MethodCall
import com.rentenix.features.walletconnectapps.WalletConnectSession.PeerMeta
import com.rentenix.features.walletconnectapps.WalletConnectSession.Status
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class WalletConnectSessionImpl(
    private val config: FullyQualifiedConfig,
    private val payloadAdapter: MoshiPayloadAdapter,
    private val sessionStore: WCSessionStore,
    transportBuilder: OkHttpTransport.Builder,
    private val clientMeta: PeerMeta,
) : WalletConnectSession {

    private val clientId = UUID.randomUUID().toString()
    private val callbacks = CopyOnWriteArrayList<Callback>()
    private val pending = ConcurrentHashMap<Long, (MethodCall.Response) -> Unit>()
    private val transport = transportBuilder.build(config.bridge, ::onTransportStatus, ::handleMessage)
    private var handshakeId = 0L

    @Volatile private var peerId: String? = null
    @Volatile private var accounts: List<String>? = null
    @Volatile private var ended = false
    /** The open offer's Connected status, told again to a callback added after it came. */
    @Volatile private var offered: Status? = null

    init {
        // A session this client had approved before picks up where it stopped.
        sessionStore.load(config.handshakeTopic)?.let { state ->
            peerId = state["peerId"] as? String
            @Suppress("UNCHECKED_CAST")
            accounts = state["accounts"] as? List<String>
        }
    }

    override fun offer() {
        transport.subscribe(clientId)
        handshakeId = nextId()
        val params = mapOf("peerId" to clientId, "peerMeta" to clientMeta.toMap(), "chainId" to null)
        transport.publish(config.handshakeTopic, payloadAdapter.prepare(payloadAdapter.rpc(handshakeId, "wc_sessionRequest", listOf(params)), config.key))
    }

    override fun approvedAccounts(): List<String>? = accounts

    override fun performMethodCall(call: MethodCall, callback: ((MethodCall.Response) -> Unit)?) {
        val peer = peerId ?: return
        callback?.let { pending[call.id] = it }
        transport.publish(peer, payloadAdapter.prepare(payloadAdapter.request(call), config.key))
    }

    /** Tells the wallet the session is over (once) and closes the connection. */
    override fun kill() {
        if (ended) return
        ended = true
        peerId?.let { peer ->
            val update = mapOf("approved" to false, "chainId" to null, "accounts" to null)
            transport.publish(peer, payloadAdapter.prepare(payloadAdapter.rpc(nextId(), "wc_sessionUpdate", listOf(update)), config.key))
        }
        sessionStore.remove(config.handshakeTopic)
        propagate(Status.Closed)
        transport.close()
    }

    override fun addCallback(cb: Callback) {
        synchronized(callbacks) {
            callbacks += cb
            offered?.let(cb::onStatus)
        }
    }

    override fun removeCallback(cb: Callback) {
        callbacks -= cb
    }

    override fun clearCallbacks() = callbacks.clear()

    private fun propagate(status: Status) = synchronized(callbacks) {
        offered = status.takeIf { it is Status.Connected }
        callbacks.forEach { it.onStatus(status) }
    }

    /** Once the bridge connection is open, the offer can be answered: Connected carries its URI. */
    private fun onTransportStatus(status: Status) = propagate(if (status is Status.Connected) Status.Connected(config.toWCUri()) else status)

    private fun handleMessage(topic: String, payload: String) {
        if (topic != clientId) return
        val message = try {
            payloadAdapter.parse(payload, config.key)
        } catch (e: Exception) {
            propagate(Status.Error(e))
            return
        }
        val id = (message["id"] as Number).toLong()
        when {
            id == handshakeId && message.containsKey("result") -> onHandshakeAnswer(message["result"] as? Map<*, *>)
            id == handshakeId -> onHandshakeAnswer(null)
            "method" in message -> onRequest(id, message["method"] as String, message["params"] as? List<*>)
            else -> pending.remove(id)?.invoke(MethodCall.Response(id, message["result"], errorOf(message["error"] as? Map<*, *>)))
        }
    }

    private fun onHandshakeAnswer(result: Map<*, *>?) {
        if (result?.get("approved") != true) {
            ended = true
            propagate(Status.Closed)
            transport.close()
            return
        }
        peerId = result["peerId"] as? String
        accounts = (result["accounts"] as? List<*>)?.map { it.toString() }
        sessionStore.store(config.handshakeTopic, mapOf("peerId" to peerId, "accounts" to accounts))
        propagate(Status.Approved)
    }

    private fun onRequest(id: Long, method: String, params: List<*>?) {
        val update = params?.firstOrNull() as? Map<*, *>
        if (method == "wc_sessionUpdate" && update?.get("approved") == false) {
            ended = true
            sessionStore.remove(config.handshakeTopic)
            propagate(Status.Disconnected)
            transport.close()
        } else {
            callbacks.forEach { it.onMethodCall(MethodCall.Custom(id, method, params)) }
        }
    }

    private fun errorOf(error: Map<*, *>?): MethodCall.Error? =
        error?.let { MethodCall.Error((it["code"] as? Number)?.toLong() ?: 0, it["message"]?.toString().orEmpty()) }

    private fun PeerMeta.toMap() = mapOf("url" to url, "name" to name, "description" to description, "icons" to icons)

    private fun nextId(): Long = System.currentTimeMillis() * 1000 + (0..999).random()
}
