/*
 * Checks two network rules. First, a request to an absolute host is redirected to the base URL
 * held in a system property, and a local HttpServer records the paths it receives to confirm this.
 * Second, getResponse turns HTTP and connection exceptions into result error codes, and
 * resolveError maps a failed lookup to the no-internet result. The OkHttpClient comes from the
 * global Koin graph, which is stopped after each test together with the server and the property.
 */
package app.network

import app.common.listitem.Result
import app.wallet.util.getResponse
import app.wallet.util.resolveError
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.UnknownHostException
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {

    private lateinit var server: HttpServer
    private val paths = mutableListOf<String>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // URL is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                paths += exchange.requestURI.path
                // The declared length of 2 matches the two bytes of "{}" written next.
                exchange.sendResponseHeaders(200, 2)
                exchange.responseBody.use { it.write("{}".toByteArray()) }
            }
            start()
        }
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The property is cleared so the redirect cannot carry over into a later test.
        System.clearProperty("app.url.viewblock")
        // stopKoin clears the global graph that GlobalContext.get reads from, so the next test
        // does not start against an old one.
        stopKoin()
    }

    @Test
    fun absoluteEndpointGoesToItsSetting() {
        // The property is set before the client is fetched, and the client sends requests for the
        // original host to this local address instead.
        System.setProperty("app.url.viewblock", "http://127.0.0.1:${server.address.port}/viewblock/")
        val client = GlobalContext.get().get<OkHttpClient>()
        val call = client.newCall(Request.Builder().url("https://api.viewblock.io/v1/torrenix/addresses/a/txs").build())
        thread { call.execute().close() }.join()
        // The recorded path keeps the original path after the host and puts the setting's
        // "/viewblock/" prefix in front of it.
        assertEquals(listOf("/viewblock/v1/torrenix/addresses/a/txs"), paths)
    }

    @Test
    fun httpAndNetworkFailuresMapToErrorCodes() = runBlocking {
        val badRequest = Response.error<Any>(400, """{"error":{"code":7,"message":"Amount too low"}}""".toResponseBody())
        // A 400 response whose body is a JSON error object maps to 3333.
        assertEquals(3333, (getResponse { throw HttpException(badRequest) } as Result.Error).errorCode)
        val unreadable = Response.error<Any>(404, "<html/>".toResponseBody())
        // A body that cannot be read as that JSON maps to 1111 instead.
        assertEquals(1111, (getResponse { throw HttpException(unreadable) } as Result.Error).errorCode)
        val offline = getResponse { throw UnknownHostException("no route") } as Result.Error
        // An unknown host is compared through resolveError, which turns its code into the same
        // result as noInternetError.
        assertEquals(OperationResult.noInternetError<Unit>(), OperationResult.error<Unit>(offline.errorCode).resolveError())
    }
}
