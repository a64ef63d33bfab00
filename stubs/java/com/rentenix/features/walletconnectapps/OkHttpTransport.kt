// Stand-in for a WalletConnect v1 dapp-side client library (not served by any registry): the
// connection to the v1 bridge, a WebSocket on which the client subscribes to topics and publishes
// payloads ({topic, type: "sub" | "pub", payload, silent}).
package com.rentenix.features.walletconnectapps

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OkHttpTransport(
    private val client: OkHttpClient,
    moshi: Moshi,
    private val url: String,
    private val onStatus: (WalletConnectSession.Status) -> Unit,
    private val onMessage: (topic: String, payload: String) -> Unit,
) : WebSocketListener() {

    private val adapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    @Volatile private var socket: WebSocket? = null

    /** Opens the socket; messages sent before it is open wait in OkHttp's queue. */
    @Synchronized
    fun connect() {
        if (socket == null) socket = client.newWebSocket(Request.Builder().url(url).build(), this)
    }

    fun subscribe(topic: String) = send(topic, "sub", "")

    fun publish(topic: String, payload: String) = send(topic, "pub", payload)

    fun close() {
        socket?.close(1000, null)
        socket = null
    }

    private fun send(topic: String, type: String, payload: String): Boolean {
        connect()
        return socket!!.send(adapter.toJson(mapOf("topic" to topic, "type" to type, "payload" to payload, "silent" to true)))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val message = adapter.fromJson(text) ?: return
        onMessage(message["topic"] as String, message["payload"] as String)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        if (webSocket === synchronized(this) { socket }) onStatus(WalletConnectSession.Status.Connected(url))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (webSocket === socket) onStatus(WalletConnectSession.Status.Error(t))
    }

    class Builder(private val client: OkHttpClient, private val moshi: Moshi) {
        fun build(
            url: String,
            onStatus: (WalletConnectSession.Status) -> Unit,
            onMessage: (topic: String, payload: String) -> Unit,
        ) = OkHttpTransport(client, moshi, url, onStatus, onMessage)
    }
}
