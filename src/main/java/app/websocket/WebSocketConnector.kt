/*
 * Opens an OkHttp web socket on each connect, using a request from the provider and reporting
 * socket events to the given listener.
 */
package app.websocket

import app.request.RequestProvider
import okhttp3.OkHttpClient
import okhttp3.WebSocketListener

class WebSocketConnector(
    private val okHttpClient: OkHttpClient,
    private val requestFactory: RequestProvider
) : SocketEngine.Connector {

    override fun connect(webSocketListener: WebSocketListener) {
        okHttpClient.newWebSocket(requestFactory.createRequest(), webSocketListener)
    }
}
