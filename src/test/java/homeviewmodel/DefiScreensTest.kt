package homeviewmodel

import android.content.Intent
import app.chain2.Chain
import app.vault.LiquidityPool
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rentenix.R
import com.rentenix.features.evvitro.ui.earn.YEarnFinanceFeaturedActivity
import app.navigation2.MineZa
import app.velnemex.WalletIntentFactory
import host.Wallets
import host.confirm
import kotlinx.coroutines.runBlocking
import navigation.LendingAssetsDestination
import navigation.LiquidityPoolListDestination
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
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The DeFi screens the explore hub opens (Oddz, a pool list, a protocol's lending markets, the Yearn vaults)
 * and the positions tab, started with the intents the app builds, on the app's Koin graph and against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp") // a tall screen: the lists show all their rows
class DefiScreensTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        wallets = Wallets(Chain.ethereum)
    }

    @After
    fun stop() = wallets.close()

    private fun open(intent: Intent): String {
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return device.look()
    }

    /** The explore hub, as home opens it (HomeActivity.selectExploreTab). */
    private fun explore() {
        device.foreground!!.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_explore
        device.look()
    }

    private val wallet get() = runBlocking { GlobalContext.get().get<app.wallet.WalletRepository>().getSelectedSimpleWallet()!! }

    @Test
    fun theOddzMarketsOpenForTheWallet() {
        val screen = open(WalletIntentFactory(wallet).createIntent(app))
        assertTrue(screen, screen.startsWith("[OddzHomeActivity]") && listOf("Market", "Positions", "History").all { screen.contains(it) })
    }

    /** The pairs the pool list shows, top to bottom. */
    private fun pairs(screen: String) = Regex("(\\w+) / (\\w+)").findAll(screen).map { it.value }.toList()

    @Test
    fun thePoolListShowsTheStandInsPoolsSortsAndFiltersByToken() {
        var screen = open(LiquidityPoolListDestination(LiquidityPool.UNISWAP).createIntent(app))
        assertTrue(screen, screen.contains("Liquidity: high to low"))
        assertEquals(listOf("USDC / DAI", "MATIC / USDC"), pairs(screen))

        device.tap("Liquidity: high to low")
        device.tap("Liquidity: low to high")
        screen = device.describe()
        assertEquals(listOf("MATIC / USDC", "USDC / DAI"), pairs(screen))

        device.tap("action_search")
        device.tap("DAI")
        screen = device.describe()
        assertTrue(screen, screen.contains("Showing pairs for DAI"))
        assertEquals(listOf("USDC / DAI"), pairs(screen))
    }

    @Test
    fun addedLiquidityShowsAsANewPosition() {
        device.launch()
        // the tab has loaded (and the app cached) the wallet's pool positions before the addition
        device.tap("Positions")
        device.settle(Duration.ofSeconds(2))
        assertFalse(device.describe().contains("MATIC / USDC"))
        explore()
        device.tap("Uniswap")
        device.tap("MATIC / USDC")
        device.type("transactionInput", "300")
        device.settle(Duration.ofSeconds(1))
        // the pool holds 1,000,000 MATIC and 4,000,000 USDC: 300 MATIC go with 1200 USDC
        var screen = device.describe()
        assertTrue(screen, screen.contains("USDC per MATIC\n  textTitle: 4\n") && screen.contains("textTitle: 1200\n"))
        device.tap("btnSupply")
        // the LP tokens the addition mints: 300 of the pool's 1,000,000 MATIC is 0.3 of its 1000
        assertTrue(device.describe(), device.describe().contains("poolTokenValues: 0.3\n"))
        device.tap("btnConfirmSupply")
        // the router is approved to take each token, then both go into the pool
        device.confirm()
        device.confirm()
        assertTrue(device.confirm().contains("actionTransaction: Go to home"))
        device.tap("Go to home")
        device.tap("Positions")
        device.settle(Duration.ofSeconds(2))
        screen = device.describe()
        // the new position in whole tokens: 300 MATIC and 1200 USDC for 0.3 of the pool's LP tokens
        assertTrue(screen, listOf("MATIC / USDC", "MATIC 300 ", "USDC 1200 ", "LP 0.3 ").all { screen.contains(it) })
    }

    @Test
    fun thePositionsTabListsEachProtocolAndPartOfAPoolPositionIsRemoved() {
        device.launch()
        device.tap("Positions")
        device.settle(Duration.ofSeconds(2))
        val screen = device.describe()
        // the wallet's Aave, Curve, Maker and Uniswap positions
        assertTrue(screen, listOf("aDAI", "USDC/ DAI", "Maker vault", "USDC / DAI").all { screen.contains(it) })
        device.tap("USDC / DAI")
        // 10000 of each token, in whole tokens by each one's decimals (USDC has 6)
        val detail = device.describe()
        assertTrue(detail, detail.startsWith("[LiquidityDetailActivity]") && detail.contains("0.2% Pool share") && detail.contains("textTitle: 10000.000000\n"))
        device.tap("removeLiquidityButton")
        device.tap("50%")
        val remove = device.describe()
        assertTrue(remove, listOf("0.1%", "5000 USDC", "5000 DAI").all { remove.contains(it) })
        device.tap("removeLiquidityButton")
        device.tap("btnConfirmRemove")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        // half the wallet's LP tokens (0.01 of 5) went back for its part of the reserves
        val pool = runBlocking { GlobalContext.get().get<app.portfolio2.PortfolioDataSource>().getLiquidityPool(LiquidityPool.UNISWAP, true) }
        assertEquals("5000000000000000", pool!!.v2Data.single().poolToken.tokenQuantity)
    }

    /** Back to home from the screen a target opened. */
    private fun backHome() {
        repeat(4) { if (device.foreground?.javaClass?.simpleName != "HomeActivity") device.back() }
    }

    @Test
    fun theExploreHubOpensEachOfItsTargets() {
        device.launch()
        explore()
        val opened = listOf("Aave", "Compound", "Uniswap", "Cyvaria", "DeFi browser", "0x", "Router Protocol").associateWith { title ->
            device.tap(title)
            device.settle(Duration.ofSeconds(1))
            device.foreground!!.javaClass.simpleName.also { backHome() }
        }
        assertEquals(
            mapOf(
                "Aave" to "EthereumLendingAssetsActivity", "Compound" to "EthereumLendingAssetsActivity", "Uniswap" to "LiquidityPoolListActivity",
                "Cyvaria" to "LiquidityPoolListActivity", "DeFi browser" to "MineZaActivity", "0x" to "ExchangeActivity", "Router Protocol" to "BridgeTransferActivity"
            ),
            opened
        )
    }

    @Test
    fun theDefiBrowserListsFiltersByTagAndSearchesItsApps() {
        var screen = open(MineZa(wallet).createIntent(app))
        // the Ethereum dapps of the stand-in, with their tags to filter by
        assertTrue(screen, listOf("All", "Exchange", "Lending", "Test Swap", "Test Lend").all { screen.contains(it) } && !screen.contains("Test Farm"))
        device.tap("Lending")
        screen = device.describe()
        assertTrue(screen, screen.contains("Test Lend") && !screen.contains("Test Swap"))
        device.tap("All")
        device.type("search_src_text", "test swap")
        screen = device.describe()
        assertTrue(screen, screen.contains("Test Swap") && !screen.contains("Test Lend"))
    }

    /** The Yearn apps as the hub's Yearn entry opens them (the hub's list has no such entry: FeaturedZenteTixFragment). */
    @Test
    fun theYearnVaultTakesADepositOfTheWalletsDai() {
        open(Intent(app, YEarnFinanceFeaturedActivity::class.java))
        device.tap("Vault")
        val vaults = device.describe()
        assertTrue(vaults, listOf("Dai Stablecoin", "5.6%", "Bal: 320 DAI").all { vaults.contains(it) })
        device.tap("Dai Stablecoin")
        device.type("editTextHelper", "10")
        device.tap("bDeposit")
        // the first confirmation approves the vault to take the DAI, the second deposits it
        device.confirm()
        assertTrue(device.confirm().contains("actionTransaction: Go to home"))
        val dai = runBlocking { GlobalContext.get().get<app.portfolio2.PortfolioDataSource>().run { getBalanceData(true); getBalance("DAI") } }
        assertEquals(0, dai!!.tokenQuantity!!.toBigDecimal().compareTo(java.math.BigDecimal(310)))
    }

    @Test
    fun theLendingMarketsShowTheirRates() {
        val screen = open(LendingAssetsDestination("aave").createIntent(app))
        assertTrue(screen, screen.contains("3.2%") && screen.contains("USDC") && screen.contains("2.9%") && screen.contains("DAI"))
    }
}
