package walletconnect2

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chain.ChainRegistry
import app.chain2.Address
import app.chain2.Chain
import app.chain2.UserAddress
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.events.EventTracker
import app.network.OperationResult
import app.review.EthereumMessageViewModel
import app.wallet.SimpleWallet
import app.wallet.WalletEntity
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.model.MultiWallet
import com.rentenix.chain.ethereum.data.EthereumMessageRepositoryImpl
import com.rentenix.features.walletconnectapps.BridgeServer
import com.rentenix.features.walletconnectapps.WalletConnectSession.Status
import com.squareup.moshi.Moshi
import com.trustwallet.walletconnect.WCClient
import com.trustwallet.walletconnect.WCSessionStoreType
import dapp.DappSession
import dapp.signer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import session.SignMessageType
import viewmodel.WalletConnectViewModel
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** A dapp's v1 session with the wallet, through the bridge stand-in, played by the dapp script's client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletConnectSessionTest {

    // the first account of the test phrase "abandon ... about"
    private val key = "1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727"
    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    private val wallet = MultiWallet("1", "store", "Main", listOf(UserAddress(Chain.ethereum, Address(address, ""), "1")),
        Chain.ethereum.coinId, AccountSource.CREATED, hashSetOf())
    private val wallets = fake<WalletRepository> { name, _ ->
        when (name) {
            "getSelectedMultiWallet" -> wallet
            "getSelectedSimpleWallet" -> SimpleWallet("1", "Main", "store", Chain.ethereum, Address(address, ""), AccountSource.CREATED, true, hashSetOf())
            "getWalletById" -> WalletEntity("1", "store", 60, 0, "Main", "")
            else -> error(name)
        }
    }
    private val walletCore = fake<WalletCoreService> { _, a -> if (a[1] == "1234") DataHolder(key) else null }
    private val prefs = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("wc", 0)

    private val bridge = BridgeServer(Moshi.Builder().build()).start()
    private val dapp = DappSession(bridge.url, UUID.randomUUID().toString(), "ab".repeat(32))
    private val calls = Executors.newSingleThreadExecutor()

    private val viewModel = WalletConnectViewModel(
        WalletConnectRepositoryImpl(
            SessionStorageImpl(WCSessionStoreType(prefs), wallets),
            RemoteDataSourceImpl(WCClient(httpClient = OkHttpClient())),
            fake<ChainRegistry> { name, _ -> error(name) }, walletCore, wallets,
        ),
        fake<EventTracker> { _, _ -> Unit },
    )
    private val signer = EthereumMessageViewModel(EthereumMessageRepositoryImpl(wallets, walletCore))

    @After
    fun tearDown() {
        calls.shutdownNow()
        bridge.close()
    }

    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }

    @Test
    fun sessionIsApprovedASignatureRecoversToTheWalletARejectionReachesTheDappAndKillingEndsIt() {
        viewModel.sessionEvents.observeForever { }
        dapp.session.offer()
        viewModel.connect(dapp.config.toWCUri())
        assertEquals("Example Dapp", await { viewModel.peerMetaState.value }.name)

        viewModel.approveConnection()
        while (dapp.next() !is Status.Approved) Unit
        assertEquals(listOf(address), dapp.session.approvedAccounts())
        assertEquals("Example Dapp", await { (viewModel.connectResult.value as? OperationResult.Success)?.data }.name)

        val signed = calls.submit<Any?> { dapp.call("personal_sign", Numeric.toHexString("Hello".toByteArray()), address).result }
        val request = await { viewModel.signRequest.value }
        assertEquals(SignMessageType.MESSAGE_TYPE_PERSONAL_HEX, request.messageType)
        val signatures = mutableListOf<String>()
        signer.status.observeForever { (it as? OperationResult.Success)?.let { signatures += it.data } }
        signer.onPinApproved("1", "1234", request)
        viewModel.approveTransaction(request.txId, await { signatures.firstOrNull() })
        assertEquals(address.lowercase(), signer(Sign.getEthereumMessageHash("Hello".toByteArray()), signed.get(10, TimeUnit.SECONDS) as String))

        viewModel.signRequest.value = null
        val rejected = calls.submit<Any?> { dapp.call("personal_sign", Numeric.toHexString("No".toByteArray()), address).error }
        viewModel.rejectTransaction(await { viewModel.signRequest.value }.txId)
        assertNotNull(rejected.get(10, TimeUnit.SECONDS))

        viewModel.killSession()
        while (dapp.next() !is Status.Disconnected) Unit
        await { (viewModel.loadingState.value as? OperationResult.Success)?.data }
    }
}
