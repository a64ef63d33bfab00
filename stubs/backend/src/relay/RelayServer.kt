// Stand-in for the WalletConnect v2 relay (the irn relay the v2 Sign SDK dials): a WebSocket server on
// 127.0.0.1 that speaks the relay's JSON-RPC. irn_subscribe {topic} answers a subscription id and
// hands over the messages that waited for the topic; irn_publish {topic, message} passes the message
// to the topic's other subscribers as irn_subscription {id, data: {topic, message, publishedAt}}, or
// keeps it until someone subscribes. Messages stay sealed: the relay reads their topics only. It runs
// on the v1 bridge stand-in's WebSocket server (BridgeServer).
package relay

import com.rentenix.features.walletconnectapps.BridgeServer
import com.squareup.moshi.Moshi
import java.util.concurrent.atomic.AtomicLong

class RelayServer(moshi: Moshi, port: Int = 0) : BridgeServer(moshi, port) {

    private val ids = AtomicLong(System.currentTimeMillis() * 1000)

    override fun onMessage(from: Peer, text: String) {
        val request = adapter.fromJson(text) ?: return
        val id = (request["id"] as? Number)?.toLong() ?: return
        // a client's answer to an irn_subscription carries no params
        val params = request["params"] as? Map<*, *> ?: return
        val topic = params["topic"] as? String ?: return
        when (request["method"]) {
            "irn_subscribe" -> {
                from.send(answer(id, topic))
                subscribe(from, topic)
            }
            "irn_publish" -> {
                from.send(answer(id, true))
                val data = mapOf("topic" to topic, "message" to params["message"], "publishedAt" to System.currentTimeMillis(), "tag" to params["tag"])
                publish(from, topic, adapter.toJson(mapOf("id" to ids.incrementAndGet(), "jsonrpc" to "2.0", "method" to "irn_subscription", "params" to mapOf("id" to topic, "data" to data))))
            }
        }
    }

    private fun answer(id: Long, result: Any) = adapter.toJson(mapOf("id" to id, "jsonrpc" to "2.0", "result" to result))
}
