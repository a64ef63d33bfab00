package kava

import android.content.Intent
import app.chain2.Chain
import app.common.listitem.DataHolder
import app.common.listitem.Result
import app.cosmos.isSuccessful
import app.navigation2.KavaDetailsDestination
import host.Device
import kava.data.KavaAssetRemoteDataStore
import host.Phone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wallet.WalletGateway
import java.math.BigDecimal
import java.time.Duration

/**
 * A Kava CDP managed from its details screen, on the app's Koin graph against the backend stand-in
 * (BNB at 300 USD, liquidation ratio 150%): each action goes through its screen, review and the PIN
 * into the CDP.
 */
@RunWith(RobolectricTestRunner::class)
class KavaCdpScreensTest {

    private lateinit var backend: AutoCloseable
    private lateinit var device: Device
    private val app = RuntimeEnvironment.getApplication()
    private val kava get() = GlobalContext.get().get<KavaService>()

    @Before
    fun start() {
        backend = Phone.backend()
        device = Device()
        runBlocking {
            GlobalContext.get().get<WalletGateway>().recoverWallet(DataHolder(PHRASE), "Main", PIN, Chain.multiCoinWallet, "1")
            GlobalContext.get().get<security.pin.PinRepository>().savePin(PIN)
            GlobalContext.get().get<app.wallet.WalletRepository>().run { selectWallet(getWalletForChain(Chain.kava)!!) }
            // a CDP of 2 BNB against 200 USDX: 300%
            val account = (kava.getCosmosAccountData() as Result.Success).data.accountValue
            assertTrue(kava.swapBnbForUsdx("2", "200", account, "1", PIN).isSuccessful())
        }
    }

    @After
    fun stop() = backend.close()

    /** The CDP as the stand-in reports it, with its collateral parameters. */
    private fun cdp() = runBlocking {
        (GlobalContext.get().get<KavaAssetRemoteDataStore>().getCdpDetails(OWNER, false) as Result.Success).data
    }

    /** Opens the CDP's details as the positions list does (showing [ratio]) and runs one action with [amount]. */
    private fun act(button: String, amount: String, ratio: String) {
        val cdp = cdp()
        app.startActivity(KavaDetailsDestination(cdp.getCdpDetails()!!, cdp.getCdpParameters(), "$", true).createIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
        assertTrue(device.describe(), device.describe().contains(ratio))
        device.tap(button)
        device.settle(Duration.ofSeconds(1))
        device.type("editTextHelper", amount)
        device.tap("primaryActionButton")
        device.settle(Duration.ofSeconds(1))
        device.tap("actionConfirm")
        device.type("editTextPinField", PIN)
        device.settle(Duration.ofSeconds(3))
        assertTrue(device.describe(), device.describe().contains("Your transaction has been confirmed."))
    }

    @Test
    fun depositWithdrawDrawAndPayBackEachChangeTheCdp() {
        act("Deposit", "1", "300.00% (safe)")
        assertEquals(0, BigDecimal("3").compareTo(cdp().getCdpDetails()!!.collateralDeposit.collateralValue))
        act("Withdraw", "1", "450.00% (safe)")
        assertEquals(0, BigDecimal("2").compareTo(cdp().getCdpDetails()!!.collateralDeposit.collateralValue))
        act("Generate", "50", "300.00% (safe)")
        assertEquals(0, BigDecimal("250").compareTo(cdp().getCdpDetails()!!.debtPayback.debtValue))
        act("Payback", "50", "240.00% (safe)")
        assertEquals(0, BigDecimal("200").compareTo(cdp().getCdpDetails()!!.debtPayback.debtValue))
    }

    private companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        const val PIN = "123456"
        const val OWNER = "kava1fzgm3840v4xwme059mfnx9rc5qgzl0enq7qgac"
    }
}
