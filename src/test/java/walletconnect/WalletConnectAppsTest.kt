package walletconnect

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.rentenix.features.walletconnectapps.BridgeServer
import com.rentenix.features.walletconnectapps.WalletConnectSession
import com.rentenix.features.walletconnectapps.WalletConnectSession.MethodCall
import com.rentenix.features.walletconnectapps.WalletConnectSession.Status
import com.squareup.moshi.Moshi
import com.trustwallet.walletconnect.WCClient
import com.trustwallet.walletconnect.models.WCPeerMeta
import com.trustwallet.walletconnect.models.ethereum.WCEthereumTransaction
import com.trustwallet.walletconnect.models.session.WCSession
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A watch wallet's transaction signed in an external wallet app, reached through the WalletConnect bridge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletConnectAppsTest {

    private val account = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val bridge = BridgeServer(Moshi.Builder().build()).start()
    private val statuses = LinkedBlockingQueue<Status>()
    private val walletApp = WCClient(httpClient = OkHttpClient())

    @After
    fun tearDown() {
        System.clearProperty("app.url.walletconnect.bridge")
        walletApp.disconnect()
        bridge.close()
    }

    @Test
    fun walletAppApprovesTheAccountAndAnswersTheContractCallWithItsHash() {
        System.setProperty("app.url.walletconnect.bridge", bridge.url)
        val client = WalletConnectClientImpl(ApplicationProvider.getApplicationContext())
        client.init()
        client.connect()
        client.addCallback(object : WalletConnectSession.Callback {
            override fun onStatus(status: Status) = statuses.put(status)
            override fun onMethodCall(call: MethodCall) = Unit
        })
        val uri = (statuses.poll(10, TimeUnit.SECONDS) as Status.Connected).uri

        val transactions = LinkedBlockingQueue<Pair<Long, WCEthereumTransaction>>()
        walletApp.onSessionRequest = { _, _ -> walletApp.approveSession(listOf(account), 1) }
        walletApp.onEthSendTransaction = { id, tx -> transactions.put(id to tx) }
        walletApp.connect(WCSession.from(uri)!!, WCPeerMeta("Wallet app", "https://wallet.test", icons = emptyList()))
        assertEquals(Status.Approved, statuses.poll(10, TimeUnit.SECONDS))
        assertEquals(account, client.getConnectedAccount())

        val responses = LinkedBlockingQueue<MethodCall.Response>()
        client.sendContractCall(4, WalletConnectParams(account, "0x6b175474e89094c44da98b954eedeac495271d0f", null, "65000", "30", "0", "0xa9059cbb"), responses::put)
        val (id, tx) = transactions.poll(10, TimeUnit.SECONDS)!!
        assertEquals("0x6b175474e89094c44da98b954eedeac495271d0f" to "0xa9059cbb", tx.to to tx.data)
        walletApp.approveRequest(id, "0xhash")
        assertEquals("0xhash", responses.poll(10, TimeUnit.SECONDS)!!.result)
    }
}
