/*
 * Lazily creates one delegate adapter from the factory on the first supported socket, then reuses
 * it for later sockets, forwarding protocol lookup and TLS configuration to it.
 */
package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Creates the real adapter from the factory once a supported socket is seen,
 * and delegates to it.
 */
internal class DeferredSocketAdapter(private val socketAdapterFactory: SocketAdapterFactory) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    /**
     * Synchronized so concurrent sockets cannot create two delegates; once set, the delegate is
     * returned whether or not this socket is supported.
     */
    @Synchronized
    private fun findDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.isSupported(sslSocket)) {
            delegate = socketAdapterFactory.create(sslSocket)
        }
        return delegate
    }

    override fun isSupported(sslSocket: SSLSocket): Boolean = socketAdapterFactory.isSupported(sslSocket)

    /**
     * Reports available even before any delegate exists.
     */
    override fun isAvailable(): Boolean = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        findDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    interface SocketAdapterFactory {
        fun isSupported(sslSocket: SSLSocket): Boolean
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
