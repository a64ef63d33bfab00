package homeviewmodel

import android.content.Intent
import android.os.Looper
import app.chain2.Chain
import app.common.listitem.DataHolder
import app.vault.LiquidityPool
import app.velnemex.WalletIntentFactory
import host.Device
import host.Phone
import kotlinx.coroutines.runBlocking
import navigation.LendingAssetsDestination
import navigation.LiquidityPoolListDestination
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wallet.WalletGateway
import java.time.Duration

/**
 * The DeFi screens the explore hub opens (Oddz, a pool list, a protocol's lending markets), started with
 * the intents the hub builds, on the app's Koin graph and against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DefiScreensTest {

    private lateinit var backend: AutoCloseable
    private lateinit var device: Device
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = Phone.backend()
        device = Device()
        runBlocking { GlobalContext.get().get<WalletGateway>().recoverWallet(DataHolder(PHRASE), "Main", PIN, Chain.ethereum, "1") }
    }

    @After
    fun stop() = backend.close()

    private fun open(intent: Intent): String {
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        device.settle()
        return device.describe()
    }

    private val wallet get() = runBlocking { GlobalContext.get().get<app.wallet.WalletRepository>().getSelectedSimpleWallet()!! }

    @Test
    fun theOddzMarketsOpenForTheWallet() {
        val screen = open(WalletIntentFactory(wallet).createIntent(app))
        assertTrue(screen, screen.startsWith("[OddzHomeActivity]") && listOf("Market", "Positions", "History").all { screen.contains(it) })
    }

    @Test
    fun thePoolListShowsTheStandInsPoolsByLiquidity() {
        val screen = open(LiquidityPoolListDestination(LiquidityPool.UNISWAP).createIntent(app))
        assertTrue(screen, screen.contains("Liquidity: high to low") && screen.contains("USDC / DAI"))
    }

    @Test
    fun theLendingMarketsShowTheirRates() {
        val screen = open(LendingAssetsDestination("aave").createIntent(app))
        assertTrue(screen, screen.contains("3.2%") && screen.contains("USDC") && screen.contains("2.9%") && screen.contains("DAI"))
    }

    private companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        const val PIN = "123456"
    }
}
