package kava

import android.content.Intent
import android.view.View
import com.rentenix.R
import app.chain2.Chain
import app.common.listitem.Result
import app.cosmos.isSuccessful
import app.navigation2.KavaDetailsDestination
import host.Wallets
import host.Wallets.Companion.PIN
import host.confirm
import kava.data.KavaAssetRemoteDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.time.Duration

/**
 * A Kava CDP managed from its details screen, on the app's Koin graph against the backend stand-in
 * (BNB at 300 USD, liquidation ratio 150%): each action goes through its screen, review and the PIN
 * into the CDP.
 */
@RunWith(RobolectricTestRunner::class)
class KavaCdpScreensTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device
    private val app = RuntimeEnvironment.getApplication()
    private val kava get() = GlobalContext.get().get<KavaService>()

    @Before
    fun start() {
        wallets = Wallets(Chain.multiCoinWallet, select = Chain.kava)
        runBlocking {
            // a CDP of 2 BNB against 200 USDX: 300%
            val account = (kava.getCosmosAccountData() as Result.Success).data.accountValue
            assertTrue(kava.swapBnbForUsdx("2", "200", account, "1", PIN).isSuccessful())
        }
    }

    @After
    fun stop() = wallets.close()

    /** The CDP as the stand-in reports it, with its collateral parameters. */
    private fun cdp() = runBlocking {
        (GlobalContext.get().get<KavaAssetRemoteDataStore>().getCdpDetails(OWNER, false) as Result.Success).data
    }

    /** Opens the CDP's details as the positions list does (showing [ratio]), then the [button]'s screen with [amount] typed. */
    private fun enter(button: String, amount: String, ratio: String) {
        val cdp = cdp()
        app.startActivity(KavaDetailsDestination(cdp.getCdpDetails()!!, cdp.getCdpParameters(), "$", true).createIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
        assertTrue(device.describe(), device.describe().contains(ratio))
        device.tap(button)
        device.settle(Duration.ofSeconds(1))
        device.type("editTextHelper", amount)
    }

    /** Runs one action with [amount] from the CDP's details. */
    private fun act(button: String, amount: String, ratio: String) {
        enter(button, amount, ratio)
        device.tap("primaryActionButton")
        device.settle(Duration.ofSeconds(1))
        val screen = device.confirm(Duration.ofSeconds(3))
        assertTrue(screen, screen.contains("Your transaction has been confirmed."))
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

    @Test
    fun aWithdrawalBelowTheLiquidationRatioIsRefused() {
        // 1.5 of the 2 BNB would leave 0.5 BNB (150 USD) against 200 USDX: 75%
        enter("Withdraw", "1.5", "300.00% (safe)")
        assertTrue(device.describe(), device.describe().contains("Insufficient balance"))
        assertFalse(device.foreground!!.findViewById<View>(R.id.primaryActionButton).isEnabled)
    }

    private companion object {
        const val OWNER = "kava1fzgm3840v4xwme059mfnx9rc5qgzl0enq7qgac"
    }
}
