package com.trustwallet.walletconnect

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.ethereum.WCEthereumSignMessage
import com.trustwallet.walletconnect.models.session.WCSession
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The wallet side of a v1 session against a local bridge on which the test plays the dapp. */
class WCClientTest {
    private val key = ByteArray(32) { it.toByte() }
    private val keyHex = key.joinToString("") { "%02x".format(it) }
    private val gson = Gson()
    private val server = MockWebServer()
    private val fromWallet = LinkedBlockingQueue<JsonObject>()
    private val bridge = LinkedBlockingQueue<WebSocket>()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun sessionRequestIsApprovedAndASignRequestRejectedUnderTheSessionKey() {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) { bridge.put(webSocket) }
            override fun onMessage(webSocket: WebSocket, text: String) { fromWallet.put(JsonParser.parseString(text).asJsonObject) }
        }))
        val client = WCClient(httpClient = OkHttpClient())
        val sessionRequests = LinkedBlockingQueue<Pair<Long, WCPeerMeta>>()
        val signRequests = LinkedBlockingQueue<Pair<Long, WCEthereumSignMessage>>()
        client.onSessionRequest = { id, peer -> sessionRequests.put(id to peer) }
        client.onEthSign = { id, message -> signRequests.put(id to message) }

        val uri = "wc:topic-1@1?bridge=${server.url("/")}&key=$keyHex"
        client.connect(WCSession.from(uri)!!, WCPeerMeta("Wallet", "https://wallet.test", icons = emptyList()), peerId = "wallet-peer")
        val socket = bridge.poll(5, TimeUnit.SECONDS)!!
        assertEquals(setOf("topic-1", "wallet-peer"), setOf(next()["topic"].asString, next()["topic"].asString))

        socket.send(publish("topic-1", """{"id":7,"jsonrpc":"2.0","method":"wc_sessionRequest","params":[{"peerId":"dapp-peer","peerMeta":{"name":"Dapp","url":"https://dapp.test","icons":[]},"chainId":1}]}"""))
        val (handshakeId, peer) = sessionRequests.poll(5, TimeUnit.SECONDS)!!
        assertEquals(7L, handshakeId)
        assertEquals("Dapp", peer.name)

        assertTrue(client.approveSession(listOf("0xabc"), 1))
        val approval = next()
        assertEquals("dapp-peer", approval["topic"].asString)
        val result = decrypt(approval).getAsJsonObject("result")
        assertTrue(result["approved"].asBoolean)
        assertEquals("0xabc", result.getAsJsonArray("accounts")[0].asString)
        assertEquals("wallet-peer", result["peerId"].asString)

        socket.send(publish("wallet-peer", """{"id":8,"jsonrpc":"2.0","method":"personal_sign","params":["0x68656c6c6f","0xabc"]}"""))
        val (signId, message) = signRequests.poll(5, TimeUnit.SECONDS)!!
        assertEquals(WCEthereumSignMessage.WCSignType.PERSONAL_MESSAGE, message.type)
        assertEquals("0x68656c6c6f", message.data)

        assertTrue(client.rejectRequest(signId))
        val rejection = decrypt(next())
        assertEquals(8L, rejection["id"].asLong)
        assertEquals(-32000, rejection.getAsJsonObject("error")["code"].asInt)
    }

    @Test
    fun payloadIsReadOnlyUnderItsOwnKeyAndIntactHmac() {
        val payload = WCCipher.encrypt("hello".toByteArray(), key)
        assertEquals("hello", String(WCCipher.decrypt(payload, key)))
        assertThrows(IllegalArgumentException::class.java) { WCCipher.decrypt(payload, ByteArray(32)) }
        val tampered = payload.copy(data = payload.data.replaceRange(0, 2, if (payload.data.startsWith("00")) "01" else "00"))
        assertThrows(IllegalArgumentException::class.java) { WCCipher.decrypt(tampered, key) }
    }

    private fun next(): JsonObject = fromWallet.poll(5, TimeUnit.SECONDS)!!

    private fun publish(topic: String, json: String): String =
        gson.toJson(mapOf("topic" to topic, "type" to "pub", "payload" to gson.toJson(WCCipher.encrypt(json.toByteArray(), key))))

    private fun decrypt(message: JsonObject): JsonObject {
        val payload = gson.fromJson(message["payload"].asString, WCEncryptionPayload::class.java)
        return JsonParser.parseString(String(WCCipher.decrypt(payload, key))).asJsonObject
    }
}
