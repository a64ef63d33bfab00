package staking

import android.view.View
import app.chain2.Chain
import com.rentenix.R
import host.Phone
import host.Wallets
import host.confirm
import host.launchHome
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Staking pools from home, on the app's Koin graph against the backend stand-in: an Alpaca pool from
 * its card on the BNB Smart Chain positions tab (the wallet has 100 ibBUSD staked), staked, a year
 * later claimed and unstaked; OpenDAO's SOS pool staked from Ethereum's staking tabs and unstaked from
 * its card; each through review and the PIN.
 */
@RunWith(RobolectricTestRunner::class)
class PoolStakingScreensTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device

    @After
    fun stop() = wallets.close()

    private fun confirmed() {
        device.look()
        val shown = device.confirm()
        // (an approval before it showed its own confirmation)
        assertTrue(shown, shown.contains("Your transaction has been confirmed.") && !shown.contains("failed"))
    }

    /** Home's positions tab, then the pool's card [row]; its detail screen as it shows. */
    private fun pool(row: String): String {
        if (device.foreground == null) device.launchHome() else device.tap("Go to home")
        device.tap("Positions")
        device.look()
        device.tap(row)
        val top = device.look()
        device.scroll()
        return top + device.describe()
    }

    private fun aYearPasses() = Phone.running.state.data.transactions.filter { it.type == "stake" }.forEach { it.time -= 365L * 24 * 3600 }

    @Test
    fun anAlpacaPoolIsStakedClaimedAndUnstaked() {
        wallets = Wallets(Chain.multiCoinWallet, select = Chain.bsc)
        assertTrue(pool("ibBUSD").contains("100 ibBUSD"))
        device.tap("Stake")
        // no more than the stake's balance
        device.type("editTextHelper", "150")
        assertFalse(device.foreground!!.findViewById<View>(R.id.bDeposit).isEnabled)
        device.type("editTextHelper", "10")
        device.tap("bDeposit")
        // the approval lets the pool take the ibBUSD, the confirmation stakes it
        device.look()
        device.confirm(button = "actionApprove")
        confirmed()

        // a year later the 110 ibBUSD staked have earned 9.5% of their value in ALPACA (at $0.5)
        aYearPasses()
        val staked = pool("ibBUSD")
        assertTrue(staked, staked.contains("110 ibBUSD") && staked.contains(Regex("20\\.9\\d* ALPACA")))
        device.tap("Claim reward")
        confirmed()

        pool("ibBUSD")
        device.tap("Unstake")
        device.type("editTextHelper", "10")
        device.tap("primaryActionButton")
        confirmed()
        assertTrue(pool("ibBUSD").contains("100 ibBUSD"))
    }

    @Test
    fun openDaosSosPoolIsStakedFromTheStakingTabsAndUnstaked() {
        wallets = Wallets(Chain.multiCoinWallet, select = Chain.ethereum)
        device.launchHome()
        device.tap("qaActionStake")
        // the pool's APR from the stand-in, and the wallet's SOS
        assertTrue(device.look(), device.describe().contains(Regex("SOS\\s+textTitle: Qty 2000000\\s+textTitle: 12.0%")))
        device.tap("SOS")
        device.type("editTextHelper", "1000")
        device.tap("bDeposit")
        // the approval lets the pool take the SOS, the confirmation stakes it
        device.look()
        device.confirm(button = "actionApprove")
        confirmed()

        // the pool offers no claim: veSOS holds what the stake earns
        assertFalse(pool("1000 veSOS").contains("Claim reward"))
        device.tap("Unstake")
        assertTrue(device.look().contains("Bal: 1000\n"))
        device.type("editTextHelper", "400")
        device.tap("primaryActionButton")
        confirmed()
        assertTrue(pool("600 veSOS").contains("600 veSOS"))
    }
}
