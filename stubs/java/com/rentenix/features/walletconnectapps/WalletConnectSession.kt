// Stand-in for a WalletConnect v1 dapp-side client library (not served by any registry), whose
// package the sources name com.rentenix.features.walletconnectapps: the session with a wallet app,
// seen from the app that asks it to sign. WalletConnectSessionImpl speaks the v1 protocol.
package com.rentenix.features.walletconnectapps

interface WalletConnectSession {

    fun offer()
    fun approvedAccounts(): List<String>?
    fun performMethodCall(call: MethodCall, callback: ((MethodCall.Response) -> Unit)? = null)
    fun kill()
    fun addCallback(cb: Callback)
    fun removeCallback(cb: Callback)
    fun clearCallbacks()

    /** [handshakeTopic] and [key] (hex) are the pairing's; [bridge] is the bridge server's URL. */
    data class FullyQualifiedConfig(val handshakeTopic: String, val bridge: String, val key: String) {
        fun toWCUri(): String =
            "wc:$handshakeTopic@1?bridge=${java.net.URLEncoder.encode(bridge, "UTF-8")}&key=$key"
    }

    data class PeerMeta(val url: String?, val name: String?, val description: String?, val icons: List<String>?)

    interface Callback {
        fun onStatus(status: Status)
        fun onMethodCall(call: MethodCall)
    }

    sealed class Status {
        /** The offer is on the bridge: [uri] is what the wallet app opens to answer it. */
        data class Connected(val uri: String) : Status()
        object Approved : Status()
        object Closed : Status()
        object Disconnected : Status()
        data class Error(val throwable: Throwable) : Status()
    }

    sealed class MethodCall(val id: Long) {
        class SendTransaction(
            id: Long,
            val from: String,
            val to: String?,
            val nonce: String?,
            val gasPrice: String?,
            val gasLimit: String?,
            val value: String,
            val data: String,
        ) : MethodCall(id)

        /** Any other JSON-RPC request, its params as they go on the wire. */
        class Custom(id: Long, val method: String, val params: List<Any?>?) : MethodCall(id)

        class Response(id: Long, val result: Any?, val error: Error? = null) : MethodCall(id)

        data class Error(val code: Long, val message: String)
    }
}

/** [func]'s value, or null when it throws. */
fun <T> nullOnThrow(func: () -> T): T? = try {
    func()
} catch (e: Exception) {
    null
}
