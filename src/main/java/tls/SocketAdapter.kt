package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Adapter for the TLS extensions, such as ALPN, of a particular socket implementation.
 */
internal interface SocketAdapter {
    /**
     * Whether this adapter can handle the given socket's implementation.
     */
    fun isSupported(sslSocket: SSLSocket): Boolean

    /**
     * Whether the backing TLS library is present at all.
     */
    fun isAvailable(): Boolean

    /** Returns the negotiated protocol, or null if no protocol was negotiated.  */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /**
     * Configure the TLS connection.
     */
    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
