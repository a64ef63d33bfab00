// Stand-in for the WalletConnect v2 SDK's relay client and key handling (parts of its Core that the
// Sign client uses): a WebSocket to the relay at the given URL speaking the relay's JSON-RPC
// (irn_subscribe, irn_publish; each irn_subscription from the relay is acknowledged), messages sealed
// in type 0 envelopes (base64 of 0, a 12-byte nonce and ChaCha20-Poly1305 under the topic's key), and
// a session's key from X25519 agreement with HKDF-SHA256, its topic the key's SHA-256. Both peers use
// it: SignClient for the wallet, the v2 dapp script (stubs/backend/src/dapp/DappV2.kt) for the dapp.
package com.walletconnect.sign.client

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** One peer's connection to the relay at [url]: [onMessage] gets each JSON-RPC message on a subscribed topic, opened with its key. */
class Relay(url: String, private val onMessage: (topic: String, message: JsonObject) -> Unit) : WebSocketListener() {

    private val keys = ConcurrentHashMap<String, String>()
    private val socket = OkHttpClient().newWebSocket(Request.Builder().url(url).build(), this)

    /** The messages on [topic] (first those that waited for it) arrive from now on, opened with [key] (hex). */
    fun subscribe(topic: String, key: String) {
        keys[topic] = key
        call("irn_subscribe", JsonObject().apply { addProperty("topic", topic) })
    }

    /** Sends [message] to the peer on [topic], sealed with the topic's key. */
    fun publish(topic: String, message: JsonObject) = call("irn_publish", JsonObject().apply {
        addProperty("topic", topic)
        addProperty("message", seal(keys.getValue(topic), message.toString()))
        addProperty("ttl", 300)
        addProperty("tag", 0)
    })

    fun close() = socket.close(1000, null)

    private fun call(method: String, params: JsonObject) = socket.send(request(nextId(), method, params).toString())

    override fun onMessage(webSocket: WebSocket, text: String) {
        val message = JsonParser.parseString(text).asJsonObject
        if (message.get("method")?.asString != "irn_subscription") return
        webSocket.send(result(message.get("id").asLong, JsonPrimitive(true)).toString())
        val data = message.getAsJsonObject("params").getAsJsonObject("data")
        val topic = data.get("topic").asString
        val key = keys[topic] ?: return
        onMessage(topic, JsonParser.parseString(open(key, data.get("message").asString)).asJsonObject)
    }

    companion object {
        /** The DER prefix of an X25519 public key, before its 32 bytes. */
        private val X25519 = "302a300506032b656e032100".unhex()

        /** A JSON-RPC id as the SDK makes them: the time in microseconds (below 2^53, a JSON number survives). */
        fun nextId(): Long = System.currentTimeMillis() * 1000 + SecureRandom().nextInt(1000)

        fun request(id: Long, method: String, params: JsonElement) = JsonObject().apply {
            addProperty("id", id)
            addProperty("jsonrpc", "2.0")
            addProperty("method", method)
            add("params", params)
        }

        fun result(id: Long, result: JsonElement) = JsonObject().apply {
            addProperty("id", id)
            addProperty("jsonrpc", "2.0")
            add("result", result)
        }

        fun error(id: Long, code: Int, message: String) = JsonObject().apply {
            addProperty("id", id)
            addProperty("jsonrpc", "2.0")
            add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
        }

        fun keyPair(): KeyPair = KeyPairGenerator.getInstance("X25519").generateKeyPair()

        /** [pair]'s public key as the peers send it: its 32 bytes, hex. */
        fun publicKey(pair: KeyPair): String = pair.public.encoded.takeLast(32).toByteArray().hex()

        /** The session key both peers derive from their own pair and the other's public key (hex). */
        fun sessionKey(own: KeyPair, peer: String): String {
            val public = KeyFactory.getInstance("X25519").generatePublic(X509EncodedKeySpec(X25519 + peer.unhex()))
            val secret = KeyAgreement.getInstance("X25519").run { init(own.private); doPhase(public, true); generateSecret() }
            // HKDF-SHA256 with no salt and no info, 32 bytes: one expansion block
            return hmac(hmac(ByteArray(32), secret), byteArrayOf(1)).hex()
        }

        /** A key's topic: its SHA-256, hex. */
        fun topicOf(key: String): String = MessageDigest.getInstance("SHA-256").digest(key.unhex()).hex()

        private fun seal(key: String, text: String): String {
            val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
            return Base64.getEncoder().encodeToString(byteArrayOf(0) + nonce + chacha(Cipher.ENCRYPT_MODE, key, nonce).doFinal(text.toByteArray()))
        }

        private fun open(key: String, envelope: String): String {
            val bytes = Base64.getDecoder().decode(envelope)
            return String(chacha(Cipher.DECRYPT_MODE, key, bytes.copyOfRange(1, 13)).doFinal(bytes, 13, bytes.size - 13))
        }

        private fun chacha(mode: Int, key: String, nonce: ByteArray) =
            Cipher.getInstance("ChaCha20-Poly1305").apply { init(mode, SecretKeySpec(key.unhex(), "ChaCha20"), IvParameterSpec(nonce)) }

        private fun hmac(key: ByteArray, data: ByteArray) = Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(data) }

        private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }

        private fun String.unhex() = chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }
}
