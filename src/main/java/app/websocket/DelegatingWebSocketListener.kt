package app.websocket

import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString

/**
 * [WebSocket] that forwards its calls to a replaceable delegate.
 */
class DelegatingWebSocketListener : WebSocket {

    /**
     * Socket the calls are forwarded to; while null, send and close return false, cancel does
     * nothing and request throws.
     */
    private var delegate: WebSocket? = null

    /**
     * Replaces any previous delegate; later calls go to this socket.
     */
    fun setDelegate(webSocket: WebSocket) {
        delegate = webSocket
    }

    /**
     * Afterwards send and close return false, cancel does nothing and request throws.
     */
    fun clearDelegate() {
        delegate = null
    }

    override fun send(text: String): Boolean {
        return delegate?.send(text) ?: false
    }

    override fun send(bytes: ByteString): Boolean {
        return delegate?.send(bytes) ?: false
    }

    /**
     * Always throws, even while a delegate is set.
     */
    override fun queueSize(): Nothing {
        throw UnsupportedOperationException()
    }

    override fun close(code: Int, reason: String?): Boolean {
        return delegate?.close(code, reason) ?: false
    }

    override fun cancel() {
        delegate?.cancel()
    }

    override fun request(): Request {
        return delegate?.request() ?: throw IllegalStateException()
    }


}
