/*
 * Extensions on OkHttpClient that wrap a WebSocketConnector in SocketEngine.ConnectorFactory; the
 * URL variant builds its request provider from a URL string.
 */
package app.websocket

import app.request.RequestProvider
import app.request.UrlRequestProvider
import okhttp3.OkHttpClient
import vm.m_2

fun OkHttpClient.createWebSocketFactory(requestFactory: RequestProvider): m_2.b_2 =
    SocketEngine.ConnectorFactory(WebSocketConnector(this, requestFactory))

fun OkHttpClient.createWebSocketFactoryForUrl(url: String): m_2.b_2 =
    createWebSocketFactory(UrlRequestProvider(url))
