// Stand-in for the local WalletConnect v1 bridge that a v1 client library's sample ships (not served
// by any registry): a WebSocket server on 127.0.0.1 that carries v1 messages between peers by topic.
// A client sends {topic, type: "sub"} to receive a topic's messages and {topic, type: "pub", payload}
// to send one; a message for a topic nobody listens to waits until someone subscribes to it.
// The v2 relay stand-in (stubs/backend/src/relay/RelayServer) speaks its own messages over it.
package com.rentenix.features.walletconnectapps

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import kotlin.concurrent.thread

open class BridgeServer(moshi: Moshi, private val port: Int = 0) : AutoCloseable {

    protected val adapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
    private val subscribers = mutableMapOf<String, MutableSet<Peer>>()
    private val waiting = mutableMapOf<String, MutableList<String>>()
    private var server: ServerSocket? = null

    /** The bridge's URL once started, e.g. http://127.0.0.1:5001 (OkHttp opens its WebSocket from it). */
    val url: String get() = "http://127.0.0.1:${server!!.localPort}"

    fun start(): BridgeServer {
        val socket = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))
        server = socket
        thread(isDaemon = true, name = "wc-bridge") {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: IOException) { break }
                thread(isDaemon = true, name = "wc-bridge-peer") { Peer(client).serve() }
            }
        }
        return this
    }

    /** Stops the server, as close() does (the name the app calls). */
    fun stop() = close()

    override fun close() {
        server?.close()
    }

    protected open fun onMessage(from: Peer, text: String) {
        val message = adapter.fromJson(text) ?: return
        val topic = message["topic"] as? String ?: return
        when (message["type"]) {
            "sub" -> subscribe(from, topic)
            "pub" -> publish(from, topic, adapter.toJson(mapOf("topic" to topic, "type" to "pub", "payload" to message["payload"], "silent" to true)))
        }
    }

    /** [peer] gets [topic]'s messages from now on, and first those that waited for it. */
    protected fun subscribe(peer: Peer, topic: String) {
        val waited = synchronized(this) {
            subscribers.getOrPut(topic) { mutableSetOf() } += peer
            waiting.remove(topic).orEmpty()
        }
        waited.forEach(peer::send)
    }

    /** Hands [out] to [topic]'s other subscribers, or keeps it until someone subscribes. */
    protected fun publish(from: Peer, topic: String, out: String) {
        val peers = synchronized(this) {
            subscribers[topic].orEmpty().filter { it !== from }.also { if (it.isEmpty()) waiting.getOrPut(topic) { mutableListOf() } += out }
        }
        peers.forEach { it.send(out) }
    }

    private fun onClosed(peer: Peer) = synchronized(this) {
        subscribers.values.forEach { it -= peer }
    }

    /** One WebSocket connection (RFC 6455): the upgrade, then text frames in both directions. */
    protected inner class Peer(private val socket: Socket) {
        private val output: OutputStream = socket.getOutputStream()

        fun serve() {
            try {
                val input = DataInputStream(socket.getInputStream())
                handshake(input)
                while (true) {
                    val first = input.readUnsignedByte()
                    val second = input.readUnsignedByte()
                    var length = (second and 0x7f).toLong()
                    if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                    val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                    val data = ByteArray(length.toInt()).also { input.readFully(it) }
                    if (second and 0x80 != 0) data.indices.forEach { data[it] = (data[it].toInt() xor mask[it % 4].toInt()).toByte() }
                    when (first and 0x0f) {
                        0x1 -> onMessage(this, String(data, Charsets.UTF_8))
                        0x8 -> { frame(0x8, data); break }
                        0x9 -> frame(0xA, data)
                    }
                }
            } catch (e: IOException) {
                // the peer went away
            } finally {
                onClosed(this)
                socket.close()
            }
        }

        fun send(text: String) = try {
            frame(0x1, text.toByteArray(Charsets.UTF_8))
        } catch (e: IOException) {
            onClosed(this)
        }

        private fun handshake(input: DataInputStream) {
            val headers = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
            val key = headers.first { it.startsWith("Sec-WebSocket-Key:", ignoreCase = true) }.substringAfter(':').trim()
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            )
            synchronized(output) {
                output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
                output.flush()
            }
        }

        private fun readLine(input: DataInputStream): String {
            val line = StringBuilder()
            while (true) {
                val c = input.readUnsignedByte()
                if (c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }

        private fun frame(opcode: Int, data: ByteArray) = synchronized(output) {
            output.write(0x80 or opcode)
            when {
                data.size < 126 -> output.write(data.size)
                data.size < 65536 -> { output.write(126); output.write(data.size shr 8); output.write(data.size and 0xff) }
                else -> { output.write(127); (7 downTo 0).forEach { output.write(((data.size.toLong() shr (8 * it)) and 0xff).toInt()) } }
            }
            output.write(data)
            output.flush()
        }
    }
}
