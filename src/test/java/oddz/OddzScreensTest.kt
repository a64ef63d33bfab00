package oddz

import app.chain2.Chain
import app.jalnelin.OddzOptionsRepository
import app.navigation2.OddzMarketOptionIntent
import app.wallet.model.selectedAddress
import app.wallet.util.getOrNull
import app.wallet.util.parseAndDivideByPowerOfTen
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.rentenix.R
import com.rentenix.chain.generic.data.balances.EVMBalancesRepository
import host.Wallets
import host.confirm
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.math.BigDecimal

/**
 * The option screens from Avalanche's explore hub, against the backend stand-in (ETH at $2000, 1500
 * USDC in the wallet on Avalanche): the markets with their charts, buying an option through review
 * into the positions, exercising it into the balance and the history, and the settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OddzScreensTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device
    private val koin get() = GlobalContext.get()

    @Before
    fun start() {
        wallets = Wallets(Chain.ethereum, select = Chain.avalancheC)
    }

    @After
    fun stop() = wallets.close()

    /** Oddz from the explore hub: the hub warns that options carry risk, which the user accepts. */
    private fun openOddz(): String {
        device.launch()
        device.tap("Explore")
        device.tap("Oddz")
        return tap("Accept")
    }

    /** Runs the work in flight and lets the clock pass the rows' tap delay; the screen as it then shows. */
    private fun settle() = device.look()

    private fun tap(target: String): String {
        device.tap(target)
        return settle()
    }

    /** The wallet's USDC, as the balance store reads it from the chain. */
    private fun usdc(): BigDecimal = runBlocking {
        val balances = koin.get<EVMBalancesRepository>()
        val token = balances.getBalanceData(true, balances.getSelectedMultiWallet()!!.selectedAddress).getOrNull()!!.getBalance(USDC)!!
        token.tokenQuantity.parseAndDivideByPowerOfTen(token.contractDecimals)
    }

    @Test
    fun theMarketsShowEachAssetWithItsPriceChart() {
        val market = openOddz()
        assertTrue(market, market.contains("ETH") && market.contains("29.56 (+1.5%)"))

        val sheet = tap("ETH")
        assertTrue(sheet, sheet.contains("Current price") && sheet.contains("+1.5%"))
        // the chart is the sheet's fourth row, below the fold
        device.scroll()
        assertEquals(24, device.dialog!!.findViewById<LineChart>(R.id.graph).data.dataSets.single().entries.size)
    }

    @Test
    fun aBoughtOptionIsAPositionAndExercisingItPaysItsValueIntoTheBalanceAndTheHistory() {
        openOddz()
        tap("ETH")
        val moves = tap("actionCall")
        assertTrue(moves, moves.contains("Small move") && moves.contains("128.63 USDC"))
        val trade = tap("Small move")
        assertTrue(trade, trade.contains("Premium you pay") && trade.contains("128.63 USDC") && trade.contains("129.92 USDC"))
        val review = tap("actionContinue")
        assertTrue(review, review.contains("Total premium") && review.contains("Fee (1%)"))
        device.confirm(button = "actionApprove")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        assertEquals(BigDecimal("1370.08"), usdc().stripTrailingZeros())

        // back to the markets (the asset's sheet closed too), which list the option among the positions
        repeat(4) { device.back() }
        val positions = tap("Positions")
        assertTrue(positions, positions.contains("#2 ETH") && positions.contains("Cost 128.63 USDC"))
        val detail = tap("#2 ETH")
        assertTrue(detail, detail.contains("You receive") && detail.contains("39.8 USDC"))
        recreate()
        tap("actionContinue")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        assertEquals(BigDecimal("1409.88"), usdc().stripTrailingZeros())

        // the markets again, from the hub (the risk once accepted, it opens them at once)
        repeat(5) { if (device.foreground!!.javaClass.simpleName != "HomeActivity") device.back() }
        tap("Oddz")
        tap("History")
        val history = device.describe()
        assertTrue(history, history.contains("#1 ETH") && history.contains("#2 ETH"))
    }

    @Test
    fun anOptionsExplorerLinkOpensOnceAndNotAgainWhenTheScreenIsMadeAnew() {
        openOddz()
        tap("History")
        tap("#1 ETH")
        tap("actionViewOnExplorer")
        val opened = device.outside!!
        assertTrue(opened.dataString!!.startsWith("http"))
        makeAnew()
        // the link opened before is still the last one the app opened
        assertTrue(device.outside === opened)
    }

    @Test
    fun withoutADefaultExpiryTheMovesOfTheFirstOneShow() {
        openOddz()
        tap("ETH")
        tap("actionCall")
        val screen = device.foreground!!
        val market = OddzMarketOptionIntent.fromIntent(screen.intent).tokenOptionData
        val noDefault = market.copy(expiration = market.expiration.map { it.copy(isDefault = false) })
        screen.startActivity(OddzMarketOptionIntent(noDefault).createIntent(screen))
        val moves = settle()
        assertTrue(moves, moves.startsWith("[OddzMarketOptionActivity]") && moves.contains("Small move") && moves.contains("Big move"))
    }

    /**
     * A configuration change: the position screen is made anew and its view model's data delivered
     * again, with its rows (strike price, break even and P&L, expiration) still there once.
     */
    private fun recreate() {
        fun rows() = device.foreground!!.findViewById<RecyclerView>(R.id.optionsRecyclerView).adapter!!.itemCount
        assertEquals(3, rows())
        val after = makeAnew()
        assertTrue(after, after.startsWith("[OddzPositionDetailActivity]") && after.contains("Strike price") && rows() == 3)
    }

    /** A configuration change: the screen in front is made anew; what it shows then. */
    private fun makeAnew(): String {
        // Robolectric's recreate wants the new window drawn at once: frames don't wait for the clock meanwhile
        ShadowChoreographer.setPaused(false)
        device.foreground!!.recreate()
        return settle().also { ShadowChoreographer.setPaused(true) }
    }

    @Test
    fun theSettingsAreSavedAndAnOutOfRangeSlippageIsRefused() {
        openOddz()
        tap("secondaryLogo")
        tap("3%")
        tap("actionSave")
        assertEquals(BigDecimal("3") to 10, runBlocking { koin.get<OddzOptionsRepository>().getSlippageSettings() }.let { it.first.stripTrailingZeros() to it.second })

        tap("Custom")
        device.type("editTextHelper", "11")
        val screen = settle()
        assertTrue(screen, screen.contains("Enter a slippage from 0.1% to 10%"))
        assertFalse(device.foreground!!.findViewById<android.view.View>(R.id.actionSave).isEnabled)
    }

    private companion object {
        const val USDC = "0xb97ef9ef8734c71904d8002f8b6bc66dd9c48a6e"
    }
}
