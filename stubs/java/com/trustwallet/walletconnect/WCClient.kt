// Stand-in for Trust's WalletConnect v1 client (not served by any registry): the wallet side of the
// v1 protocol over OkHttp's WebSocket to the bridge that the session URI names. It subscribes to
// the session topic and its own peer id, answers the dapp's wc_sessionRequest, hands the dapp's
// requests to the callbacks and sends JSON-RPC results, all encrypted with the session key.
package com.trustwallet.walletconnect

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.binance.WCBinanceTransferOrder
import com.trustwallet.walletconnect.models.ethereum.WCEthereumSignMessage
import com.trustwallet.walletconnect.models.ethereum.WCEthereumSignMessage.WCSignType
import com.trustwallet.walletconnect.models.ethereum.WCEthereumTransaction
import com.trustwallet.walletconnect.models.session.WCSession
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * In this stub, eth_signTransaction and get_accounts requests reach onCustomRequest with the whole
 * decrypted JSON. Trust's client instead hands them to their own callbacks, onEthSignTransaction
 * and onGetAccounts, which this stub does not have.
 */
open class WCClient(
    builder: GsonBuilder = GsonBuilder(),
    private val httpClient: OkHttpClient,
) : WebSocketListener() {

    private val gson: Gson = builder.serializeNulls().create()
    private var socket: WebSocket? = null
    private var handshakeId: Long = -1

    private var session: WCSession? = null
    private var peerMeta: WCPeerMeta? = null
    var peerId: String? = null
        private set
    var remotePeerId: String? = null
        private set
    var isConnected: Boolean = false
        private set

    var onFailure: (Throwable) -> Unit = { }
    var onDisconnect: (code: Int, reason: String) -> Unit = { _, _ -> }
    var onSessionRequest: (id: Long, peer: WCPeerMeta) -> Unit = { _, _ -> }
    var onEthSign: (id: Long, message: WCEthereumSignMessage) -> Unit = { _, _ -> }
    var onEthSendTransaction: (id: Long, transaction: WCEthereumTransaction) -> Unit = { _, _ -> }
    var onBnbTransfer: (id: Long, order: WCBinanceTransferOrder) -> Unit = { _, _ -> }
    var onCustomRequest: (id: Long, payload: String) -> Unit = { _, _ -> }

    fun connect(
        session: WCSession,
        peerMeta: WCPeerMeta,
        peerId: String = UUID.randomUUID().toString(),
        remotePeerId: String? = null,
    ) {
        // A socket left from an earlier connect is closed; its events are no longer handed on.
        socket?.close(1000, null)
        this.session = session
        this.peerMeta = peerMeta
        this.peerId = peerId
        this.remotePeerId = remotePeerId
        socket = httpClient.newWebSocket(Request.Builder().url(session.bridge).build(), this)
    }

    fun approveSession(accounts: List<String>, chainId: Int): Boolean {
        check(handshakeId > 0) { "handshakeId must be greater than 0 on session approve" }
        val result = JsonObject().apply {
            addProperty("approved", true)
            addProperty("chainId", chainId)
            add("accounts", gson.toJsonTree(accounts))
            addProperty("peerId", peerId)
            add("peerMeta", gson.toJsonTree(peerMeta))
        }
        return encryptAndSend(response(handshakeId).apply { add("result", result) })
    }

    fun <T> approveRequest(id: Long, result: T): Boolean =
        encryptAndSend(response(id).apply { add("result", gson.toJsonTree(result)) })

    fun rejectRequest(id: Long, message: String = "Reject by the user"): Boolean {
        val error = JsonObject().apply {
            addProperty("code", -32000)
            addProperty("message", message)
        }
        return encryptAndSend(response(id).apply { add("error", error) })
    }

    /** Tells the dapp the session is over (wc_sessionUpdate, approved false) and closes the socket. */
    fun killSession(): Boolean {
        val params = JsonObject().apply {
            addProperty("approved", false)
            add("chainId", null)
            add("accounts", null)
        }
        val request = JsonObject().apply {
            addProperty("id", System.currentTimeMillis() * 1000)
            addProperty("jsonrpc", "2.0")
            addProperty("method", "wc_sessionUpdate")
            add("params", JsonArray().apply { add(params) })
        }
        encryptAndSend(request)
        return disconnect()
    }

    fun disconnect(): Boolean = socket?.close(1000, null) ?: false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        isConnected = true
        session?.let { webSocket.subscribe(it.topic) }
        peerId?.let { webSocket.subscribe(it) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        if (webSocket !== socket) return
        try {
            val message = JsonParser.parseString(text).asJsonObject
            val payload = gson.fromJson(message.get("payload").asString, WCEncryptionPayload::class.java)
            val key = session?.key?.hexToBytes() ?: return
            handleRequest(String(WCCipher.decrypt(payload, key), Charsets.UTF_8))
        } catch (e: Exception) {
            onFailure(e)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (webSocket !== socket) return
        isConnected = false
        onDisconnect(code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (webSocket !== socket) return
        isConnected = false
        onFailure(t)
    }

    private fun handleRequest(json: String) {
        val request = JsonParser.parseString(json).asJsonObject
        val method = request.get("method")?.asString ?: return
        val id = request.get("id").asLong
        val params = request.getAsJsonArray("params") ?: JsonArray()
        when (method) {
            "wc_sessionRequest" -> {
                val param = params[0].asJsonObject
                handshakeId = id
                remotePeerId = param.get("peerId").asString
                onSessionRequest(id, gson.fromJson(param.get("peerMeta"), WCPeerMeta::class.java))
            }
            "wc_sessionUpdate" -> {
                if (!params[0].asJsonObject.get("approved").asBoolean) disconnect()
            }
            "eth_sign" -> onEthSign(id, WCEthereumSignMessage(params.map { it.text() }, WCSignType.MESSAGE))
            "personal_sign" -> onEthSign(id, WCEthereumSignMessage(params.map { it.text() }, WCSignType.PERSONAL_MESSAGE))
            "eth_signTypedData" -> onEthSign(id, WCEthereumSignMessage(params.map { it.text() }, WCSignType.TYPED_MESSAGE))
            "eth_sendTransaction" -> onEthSendTransaction(id, gson.fromJson(params[0], WCEthereumTransaction::class.java))
            "bnb_sign" -> onBnbTransfer(id, gson.fromJson(params[0], WCBinanceTransferOrder::class.java))
            else -> onCustomRequest(id, json)
        }
    }

    private fun JsonElement.text(): String = if (isJsonPrimitive) asString else toString()

    private fun response(id: Long) = JsonObject().apply {
        addProperty("id", id)
        addProperty("jsonrpc", "2.0")
    }

    private fun WebSocket.subscribe(topic: String) {
        send(gson.toJson(mapOf("topic" to topic, "type" to "sub", "payload" to "", "silent" to true)))
    }

    /** Publishes to the dapp's peer id, or to the session topic before the dapp is known. */
    private fun encryptAndSend(message: JsonObject): Boolean {
        val session = session ?: return false
        val payload = WCCipher.encrypt(message.toString().toByteArray(Charsets.UTF_8), session.key.hexToBytes())
        val topic = remotePeerId ?: session.topic
        return socket?.send(
            gson.toJson(mapOf("topic" to topic, "type" to "pub", "payload" to gson.toJson(payload), "silent" to true))
        ) ?: false
    }
}
