// Stand-in for Trust's WalletConnect v1 client (not served by any registry): a v1 session URI,
// wc:{topic}@{version}?bridge={bridge url}&key={hex key}.
package com.trustwallet.walletconnect.models.session

import java.net.URLDecoder

data class WCSession(
    val topic: String,
    val version: String,
    val bridge: String,
    val key: String,
) {
    companion object {
        /** Null when the text is not a v1 session URI with a bridge and a key. */
        fun from(from: String): WCSession? {
            if (!from.startsWith("wc:")) return null
            val path = from.substring(3).substringBefore('?')
            val topic = path.substringBefore('@', "")
            val version = path.substringAfter('@', "")
            val query = from.substringAfter('?', "").split('&')
                .filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val bridge = query["bridge"]
            val key = query["key"]
            if (topic.isEmpty() || version.isEmpty() || bridge.isNullOrEmpty() || key.isNullOrEmpty()) return null
            return WCSession(topic, version, bridge, key)
        }
    }
}
