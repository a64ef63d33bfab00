package staking

import android.content.Intent
import android.view.View
import app.chain2.Chain
import app.common.listitem.Result
import app.navigation2.ProtocolStakeDetailDestination
import app.portfolio2.PortfolioDataSource
import com.rentenix.R
import host.Phone
import host.Wallets
import host.confirm
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An Alpaca staking pool from its card on the positions tab, on the app's Koin graph and against the
 * backend stand-in: the wallet (on BSC) has 100 ibBUSD staked; staking more, a year later claiming the
 * ALPACA it earned, and unstaking go through review and the PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h9000dp")
class PoolStakingScreensTest {

    private val wallets = Wallets(Chain.bsc)
    private val device = wallets.device
    private val app = RuntimeEnvironment.getApplication()
    private val portfolio get() = GlobalContext.get().get<PortfolioDataSource>()

    @After
    fun stop() = wallets.close()

    /** The pool's detail screen, opened as the positions tab opens it from the Alpaca card. */
    private fun openPool(): String {
        val position = (runBlocking { portfolio.getAlpacaPositionsData(true) } as Result.Success).data.stakePositions.single()
        app.startActivity(ProtocolStakeDetailDestination(position.toPosition()).createIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return device.look()
    }

    private fun stakeEnabled() = device.foreground!!.findViewById<View>(R.id.bDeposit).isEnabled

    @Test
    fun aPoolStakeItsClaimAndAnUnstakeGoThroughReview() {
        assertTrue(openPool().contains("100 ibBUSD"))
        device.tap("Stake")
        // no more than the stake's balance
        device.type("editTextHelper", "150")
        assertFalse(stakeEnabled())
        device.type("editTextHelper", "10")
        assertTrue(stakeEnabled())
        device.tap("bDeposit")
        // the first confirmation lets the pool take the ibBUSD, the second stakes it
        device.confirm()
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))

        // a year later the 110 ibBUSD staked have earned 9.5% of their value in ALPACA (at $0.5)
        Phone.running.state.data.transactions.single { it.type == "stake" }.time -= 365L * 24 * 3600
        val pool = openPool()
        assertTrue(pool, pool.contains("110 ibBUSD") && pool.contains(Regex("20\\.9\\d* ALPACA")))
        device.tap("Claim reward")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        // the wallet's BSC balances, as the pool screens read them
        val balances = runBlocking { GlobalContext.get().get<app.protocol.ProtocolUseCase>().getEthereumOrBscBalanceData(true) } as Result.Success
        val held = balances.data.filteredBalance.single { it.contractTickerSymbol == "ALPACA" }.tokenQuantity
        assertTrue(held, held!!.startsWith("209"))

        // unstaking takes part of it out again
        openPool()
        device.tap("Unstake")
        device.type("editTextHelper", "10")
        device.tap("primaryActionButton")
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        assertTrue(openPool().contains("100 ibBUSD"))
    }
}
