// Stand-in for a WalletConnect v1 dapp-side client library (not served by any registry): where the
// client keeps the sessions a wallet approved, by handshake topic.
package com.rentenix.features.walletconnectapps

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File

interface WCSessionStore {
    /** The approved session of [handshakeTopic]: its "peerId" and "accounts", or null. */
    fun load(handshakeTopic: String): Map<String, Any?>?
    fun store(handshakeTopic: String, state: Map<String, Any?>)
    fun remove(handshakeTopic: String)
}

/** Keeps the sessions as one JSON object in [file]; an empty file holds none. */
class FileWCSessionStore(private val file: File, moshi: Moshi) : WCSessionStore {

    private val adapter = moshi.adapter<Map<String, Map<String, Any?>>>(
        Types.newParameterizedType(
            Map::class.java, String::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        )
    )

    @Synchronized
    override fun load(handshakeTopic: String): Map<String, Any?>? = read()[handshakeTopic]

    @Synchronized
    override fun store(handshakeTopic: String, state: Map<String, Any?>) = write(read() + (handshakeTopic to state))

    @Synchronized
    override fun remove(handshakeTopic: String) = write(read() - handshakeTopic)

    private fun read(): Map<String, Map<String, Any?>> =
        file.readText().takeIf { it.isNotBlank() }?.let { adapter.fromJson(it) }.orEmpty()

    private fun write(sessions: Map<String, Map<String, Any?>>) = file.writeText(adapter.toJson(sessions))
}
