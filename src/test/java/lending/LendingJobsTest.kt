package lending

import analytics.aaveToCard
import android.content.Intent
import android.view.View
import app.chain2.Chain
import app.common.listitem.Result
import app.navigation2.AlpacaLendDetailIntent
import app.navigation2.CompoundTokenClaimDestination
import app.navigation2.LendingIntent
import app.navigation2.MakerDestination
import app.portfolio2.PortfolioDataSource
import app.wallet.util.formatTokenQuantityText
import com.rentenix.R
import host.Wallets
import host.confirm
import kotlinx.coroutines.runBlocking
import navigation.LendingAssetsDestination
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
import java.math.BigDecimal

/**
 * Lending and Maker vaults from the screens the app routes to (the explore hub's markets, the
 * positions tab's cards), on the app's Koin graph and against the backend stand-in: the wallet
 * holds 320 DAI, 50 aDAI on Aave, 1.25 accrued COMP and vault #4211 (3 ETH against 2000 DAI).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h9000dp")
class LendingJobsTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device
    private val app = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    private val portfolio get() = koin.get<PortfolioDataSource>()

    @Before
    fun start() {
        wallets = Wallets(Chain.ethereum)
        // the home screen has loaded the wallet's balances
        runBlocking { portfolio.getBalanceData(true) }
    }

    @After
    fun stop() = wallets.close()

    private fun open(intent: Intent): String {
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return device.look()
    }

    private fun enabled(id: Int) = device.foreground!!.findViewById<View>(id).isEnabled

    /** The wallet's Aave DAI position as the positions tab makes it its card, with the wallet's DAI. */
    private fun aaveDaiCard() = runBlocking {
        val balances = (portfolio.getAaveData(true) as Result.Success).data.aave.balances
        val dai = balances.first { it.pegContractTickerSymbol == "DAI" }
        aaveToCard(dai, portfolio.getBalance("DAI")?.tokenQuantity.formatTokenQuantityText(), dai.logoUrl, emptyList())
    }

    private fun held(symbol: String) = runBlocking { portfolio.getBalanceData(true); portfolio.getBalance(symbol) }?.tokenQuantity!!.toBigDecimal()

    @Test
    fun theMarketsShowRatesAndBalancesAndASupplyGoesIntoThePosition() {
        val markets = open(LendingAssetsDestination("aave").createIntent(app))
        assertTrue(markets, listOf("3.2%", "Bal: 1500 USDC", "2.9%", "Bal: 320 DAI").all { markets.contains(it) })

        device.tap("DAI")
        assertTrue(device.describe(), device.describe().contains("Bal: 320"))
        device.type("editTextHelper", "10")
        device.tap("bDeposit")
        // the first confirmation approves the pool to take the DAI, the second supplies it
        device.confirm()
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))

        assertEquals("60", aaveDaiCard().locked)
        assertEquals(0, held("DAI").compareTo(BigDecimal(310)))
    }

    @Test
    fun partOfThePositionIsWithdrawnAndMoreThanItHoldsIsRefused() {
        val position = open(LendingIntent(aaveDaiCard()).createIntent(app))
        assertTrue(position, listOf("50 DAI", "2.9%", "Deposit", "Withdraw").all { position.contains(it) })

        device.tap("Withdraw")
        device.type("editTextHelper", "60")
        assertFalse(enabled(R.id.primaryActionButton))
        device.type("editTextHelper", "20")
        assertTrue(enabled(R.id.primaryActionButton))
        device.tap("primaryActionButton")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))

        assertEquals("30", aaveDaiCard().locked)
        assertEquals(0, held("DAI").compareTo(BigDecimal(340)))
    }

    @Test
    fun accruedCompIsClaimed() {
        val compound = runBlocking { portfolio.getCompoundData(true) } as Result.Success
        val screen = open(CompoundTokenClaimDestination(compound.data.compound).createIntent(app))
        assertTrue(screen, screen.contains("Claim 1.25 COMP"))

        device.tap("bClaimCompound")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        assertEquals(0, held("COMP").compareTo(BigDecimal("1.25")))
    }

    @Test
    fun aMakerVaultShowsAndADepositChangesIt() {
        fun vault() = runBlocking { portfolio.getMakerAndDsrData(true) }!!.let { it.address to it.elroDorData!!.elrodor!!.breakdownVault.single() }
        val (address, vault) = vault()
        val screen = open(MakerDestination(null, vault, 1, "$", true, address).createIntent(app))
        assertTrue(screen, listOf("Vault #4211", "3 ETH", "2000 DAI", "300.00% (Safe)").all { screen.contains(it) })

        device.tap("Deposit")
        assertTrue(device.describe(), device.describe().contains("Available ETH"))
        device.type("transactionInput", "0.5")
        device.tap("primaryActionButton")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))

        val after = open(MakerDestination(null, vault().second, 1, "$", true, address).createIntent(app))
        assertTrue(after, after.contains("3.5 ETH") && after.contains("Deposit 0.5 ETH"))
    }

    @Test
    fun daiIsGeneratedAndPaidBackAndCollateralWithdrawn() {
        fun act(button: String, amount: String): String {
            val details = runBlocking { portfolio.getMakerAndDsrData(true) }!!
            open(MakerDestination(null, details.elroDorData!!.elrodor!!.breakdownVault.single(), 1, "$", true, details.address).createIntent(app))
            device.tap(button)
            device.type("transactionInput", amount)
            device.tap("primaryActionButton")
            return device.confirm()
        }
        assertTrue(act("Generate", "100").contains("Your transaction has been confirmed."))
        assertTrue(act("Payback", "50").contains("Your transaction has been confirmed."))
        assertTrue(act("Withdraw", "0.5").contains("Your transaction has been confirmed."))

        val details = runBlocking { portfolio.getMakerAndDsrData(true) }!!
        val vault = open(MakerDestination(null, details.elroDorData!!.elrodor!!.breakdownVault.single(), 1, "$", true, details.address).createIntent(app))
        assertTrue(vault, listOf("2.5 ETH", "2050 DAI", "Withdraw 0.5 ETH", "Payback 50 DAI", "Generate 100 DAI").all { vault.contains(it) })
        assertEquals(0, held("DAI").compareTo(BigDecimal(370)))
    }

    @Test
    fun partOfTheAlpacaLendingPositionIsWithdrawn() {
        wallets.recover(Chain.bsc, "Bsc", "2")
        fun position() = (runBlocking { portfolio.getAlpacaPositionsData(true) } as Result.Success).data.lendPositions.single()
        val screen = open(AlpacaLendDetailIntent(position()).createIntent(app))
        assertTrue(screen, listOf("4.8%", "300 BUSD", "Deposit", "Withdraw").all { screen.contains(it) })

        device.tap("Withdraw")
        device.type("editTextHelper", "5")
        device.tap("primaryActionButton")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        val after = open(AlpacaLendDetailIntent(position()).createIntent(app))
        assertTrue(after, after.contains("295 BUSD"))
    }
}
