/*
 * Adapts Conscrypt SSL sockets for OkHttp by turning on session tickets and setting ALPN protocol
 * names, and reads the negotiated application protocol back. Every socket operation checks
 * Conscrypt.isConscrypt first; for other sockets it does nothing or returns null. The companion
 * exposes one shared factory for DeferredSocketAdapter that also requires ConscryptPlatform
 * support before it creates an adapter.
 */
package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

/**
 * Socket adapter for Conscrypt sockets.
 * Provides ALPN support.
 */

internal class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun isAvailable(): Boolean = ConscryptPlatform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        if (isSupported(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)

            // alpnProtocolNames turns the Protocol list into name strings, which Conscrypt takes
            // as an array.
            val protocolArrays = Platform.alpnProtocolNames(protocols).toTypedArray()

            Conscrypt.setApplicationProtocols(sslSocket, protocolArrays)
        }
    }

    companion object {
        private val FACTORY: DeferredSocketAdapter.SocketAdapterFactory =
            object : DeferredSocketAdapter.SocketAdapterFactory {
                override fun isSupported(sslSocket: SSLSocket): Boolean = ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

                override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
            }

        val factory: DeferredSocketAdapter.SocketAdapterFactory
            get() = FACTORY
    }
}
