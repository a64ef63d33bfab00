package homeviewmodel

import android.view.View
import app.chain2.Chain
import com.rentenix.R
import host.Phone
import host.Wallets
import host.confirm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The explore hub on Ethereum and the screens it opens (pools, the DeFi browser, Yearn, trade), the
 * positions tab's pools, and the analytics the screens send, from the app's start against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // a tall screen: the lists show all their rows
class DefiScreensTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device

    @Before
    fun start() {
        wallets = Wallets(Chain.ethereum)
        device.launch()
        device.tap("Explore")
    }

    @After
    fun stop() = wallets.close()

    private fun taps(vararg targets: String): String {
        targets.forEach { device.tap(it) }
        return device.look()
    }

    private val screen get() = device.foreground!!.javaClass.simpleName

    @Test
    fun eachEntryOfTheHubOpensItsScreenAndBackReturnsToTheHub() {
        val opened = listOf("Aave", "Compound", "Uniswap", "Cyvaria", "DeFi browser", "0x", "Yearn Finance", "Trade", "Router Protocol").associateWith { title ->
            device.tap(title)
            screen.also {
                device.back()
                assertTrue(title, device.describe().contains("Router Protocol"))
            }
        }
        assertEquals(
            mapOf(
                "Aave" to "EthereumLendingAssetsActivity", "Compound" to "EthereumLendingAssetsActivity", "Uniswap" to "LiquidityPoolListActivity",
                "Cyvaria" to "LiquidityPoolListActivity", "DeFi browser" to "MineZaActivity", "0x" to "ExchangeActivity",
                "Yearn Finance" to "YEarnFinanceFeaturedActivity", "Trade" to "EthereumTradeActivity", "Router Protocol" to "BridgeTransferActivity"
            ),
            opened
        )
    }

    @Test
    fun theDefiBrowserListsFiltersByTagAndSearchesItsApps() {
        var screen = taps("DeFi browser")
        // the Ethereum dapps of the stand-in, with their tags to filter by
        assertTrue(screen, listOf("All", "Exchange", "Lending", "Test Swap", "Test Lend").all { screen.contains(it) } && !screen.contains("Test Farm"))
        screen = taps("Lending")
        assertTrue(screen, screen.contains("Test Lend") && !screen.contains("Test Swap"))
        device.tap("All")
        device.type("search_src_text", "test swap")
        screen = device.describe()
        assertTrue(screen, screen.contains("Test Swap") && !screen.contains("Test Lend"))
    }

    /** The pairs the pool list shows, top to bottom. */
    private fun pairs(screen: String) = Regex("(\\w+) / (\\w+)").findAll(screen).map { it.value }.toList()

    @Test
    fun thePoolListSortsAndFiltersByToken() {
        var screen = taps("Uniswap")
        assertEquals(listOf("USDC / DAI", "MATIC / USDC"), pairs(screen))
        screen = taps("Liquidity: high to low", "Liquidity: low to high")
        assertEquals(listOf("MATIC / USDC", "USDC / DAI"), pairs(screen))
        screen = taps("action_search", "DAI")
        assertTrue(screen, screen.contains("Showing pairs for DAI"))
        assertEquals(listOf("USDC / DAI"), pairs(screen))
    }

    /** Adds liquidity to a pool of the hub's [provider]: [amount] of its first token, the second as the pool's reserves ask. */
    private fun add(provider: String, pair: String, amount: String): String {
        taps(provider, pair)
        device.type("transactionInput", amount)
        device.settle(Duration.ofSeconds(1))
        val form = device.describe()
        device.tap("btnSupply")
        device.tap("btnConfirmSupply")
        // the router is approved to take each token (the approve buttons), then both go into the pool
        repeat(2) {
            device.confirm(button = if (device.foreground!!.findViewById<View>(R.id.actionApproveSecond).run { isShown && isEnabled }) "actionApproveSecond" else "actionApprove")
        }
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        device.tap("Go to home")
        device.tap("Explore")
        return form
    }

    @Test
    fun twoPoolsTakeLiquidityThePositionsShowAndPartOfOneIsRemovedInWholeTokens() {
        // the pools hold 1,000,000 MATIC and 4,000,000 USDC, 2,000,000 USDC and 2,000,000 DAI
        assertTrue(add("Uniswap", "MATIC / USDC", "300").contains("textTitle: 1200\n"))
        assertTrue(add("Cyvaria", "USDC / DAI", "100").contains("textTitle: 100\n"))

        var screen = taps("Home", "Positions")
        assertTrue(screen, listOf("Uniswap", "MATIC / USDC", "MATIC 300\n", "USDC 1200\n", "LP 0.3\n", "USDC 100\n", "DAI 100\n").all { screen.contains(it) })
        taps("USDC / DAI", "removeLiquidityButton", "50%")
        // the form draws with its slider at the preset (a slider past its end throws when drawn)
        device.screenshot(File.createTempFile("remove", ".png").apply { deleteOnExit() })
        screen = taps("removeLiquidityButton")
        // half of 10000 of each token, in whole tokens by each one's decimals (USDC has 6)
        assertTrue(screen, listOf("token0Value: 5000 USDC", "token1Value: 5000 DAI", "0.005").all { screen.contains(it) })
        device.tap("btnConfirmRemove")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        screen = taps("Go to home", "Positions")
        assertTrue(screen, screen.contains("DAI 5000\n") && screen.contains("LP 0.005\n"))
    }

    @Test
    fun yearnOpensFromTheHubAndAVaultTakesADeposit() {
        val vaults = taps("Yearn Finance", "Vault")
        assertTrue(vaults, listOf("Dai Stablecoin", "5.6%", "Bal: 320 DAI").all { vaults.contains(it) })
        device.tap("Dai Stablecoin")
        device.type("editTextHelper", "10")
        device.tap("bDeposit")
        // the vault is approved to take the DAI, then it takes the deposit
        device.confirm(button = "actionApprove")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        val positions = taps("Go to home", "Positions")
        assertTrue(positions, positions.contains("Yearn Finance") && positions.contains("Qty 10 @ 5.6%"))
    }

    @Test
    fun tradeOpensFromTheHubASaleIsApprovedAndSignedAndABuyIsSignedWithThePin() {
        val state = Phone.running.state
        val balance = { token: String -> state.balance(state.chain("ethereum"), "0x9858EfFD232B4033E47d90003D41EC34EcaEda94", token) }
        val dai = { balance("0x6b175474e89094c44da98b954eedeac495271d0f") }
        val (daiBefore, ethBefore) = dai() to balance(backend.NATIVE)
        taps("Trade", "DAI", "Sell")
        device.type("transactionInput", "100")
        var review = taps("sellButton")
        assertTrue(review, review.startsWith("[TradeReviewActivity]") && review.contains("Review (Sell)"))
        device.tap("confirmButton")
        // the router is approved to take the DAI, then the sale is signed
        device.confirm(button = "actionApprove")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        val sold = dai()
        assertEquals(daiBefore - "100000000000000000000".toBigInteger(), sold)
        assertTrue(balance(backend.NATIVE) > ethBefore)
        // the history shows the ETH the sale bought
        assertTrue(taps("Go to home", "Activity").contains(Regex("0\\.0498\\d* ETH")))
        taps("Explore", "Trade", "DAI", "Buy")
        device.type("transactionInput", "0.1")
        review = taps("buyButton")
        assertTrue(review, review.startsWith("[TradeReviewActivity]") && review.contains("Review (Buy)") && review.contains("200"))
        device.tap("confirmButton")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        // 0.1 ETH at 2000 DAI less the 0.3% fee
        assertEquals(sold + "199400000000000000000".toBigInteger(), dai())
    }

    @Test
    fun aTradeAmountAboveTheBalanceThenAnAllowedOneCanStillBeSold() {
        taps("Trade", "DAI", "Sell")
        device.type("transactionInput", "1000000")
        device.type("transactionInput", "100")
        val review = taps("sellButton")
        assertTrue(review, review.startsWith("[TradeReviewActivity]"))
    }

    @Test
    fun aCoinPickedOnAnotherTabOpensOneTradeScreenAndBackReturnsToTheList() {
        val trade = taps("Trade", "USDC", "DAI")
        assertTrue(trade, trade.startsWith("[TradeBuySellActivity]") && trade.contains("Trade USDC/DAI"))
        device.back()
        assertEquals("EthereumTradeActivity", screen)
    }

    @Test
    fun theStandInRecordsTheAnalyticsEventsTheScreensSend() {
        taps("Aave")
        device.back()
        // the app's analytics client sends what it has every 30 seconds
        device.settle(Duration.ofSeconds(32))
        val events = Phone.running.state.events.map { it["event"]?.asString to it.getAsJsonObject("properties")?.get("dapp")?.asString }
        assertTrue(events.toString(), ("Dapp Launched" to "aave") in events && events.any { it.first == "Portfolio Viewed" })
    }
}
