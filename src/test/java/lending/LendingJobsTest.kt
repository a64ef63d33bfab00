package lending

import android.view.View
import app.chain2.Chain
import com.rentenix.R
import host.Wallets
import host.confirm
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Lending and Maker from the app's start, as a user taps through them: the explore hub's markets,
 * the positions tab's cards, against the backend stand-in. The wallet holds 320 DAI and 1500 USDC,
 * 50 aDAI on Aave, 1.25 accrued COMP and vault #4211 (3 ETH against 2000 DAI); on BNB Smart Chain
 * 1000 BUSD.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp") // a tall screen: markets and positions show whole
class LendingJobsTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device

    private fun start(select: Chain? = null) {
        wallets = Wallets(Chain.ethereum, select)
        device.launch()
    }

    @After
    fun stop() = wallets.close()

    /** Taps each target in turn; the screen after the last. */
    private fun taps(vararg targets: String): String {
        targets.forEach { device.tap(it) }
        return device.look()
    }

    private fun enabled(id: Int) = device.foreground!!.findViewById<View>(id).isEnabled

    private fun confirmed(screen: String) = assertTrue(screen, screen.contains("Your transaction has been confirmed."))

    /** A supply above the wallet's balance is refused; [amount] is typed, the token approved and supplied. */
    private fun deposit(above: String, amount: String) {
        device.type("editTextHelper", above)
        assertFalse(enabled(R.id.bDeposit))
        device.type("editTextHelper", amount)
        device.tap("bDeposit")
        device.confirm(button = "actionApprove")
        confirmed(device.confirm())
    }

    /** A withdrawal above the position is refused; [amount] is withdrawn. */
    private fun withdraw(above: String, amount: String) {
        device.tap("Withdraw")
        device.type("editTextHelper", above)
        assertFalse(enabled(R.id.primaryActionButton))
        device.type("editTextHelper", amount)
        device.tap("primaryActionButton")
        confirmed(device.confirm())
    }

    @Test
    fun aaveMarketsShowRatesAndBalancesAndASupplyAndAWithdrawalChangeThePosition() {
        start()
        val markets = taps("Explore", "Aave")
        assertTrue(markets, listOf("3.2%", "Bal: 1500 USDC", "2.9%", "Bal: 320 DAI").all { markets.contains(it) })
        device.tap("DAI")
        device.type("editTextHelper", "10")
        // the first projection: for a day, the quantity it grows to
        val form = device.describe()
        assertTrue(form, form.contains("FOR\n  textRowTwoTitle: 1d") && form.contains("QTY (DAI)\n  textTitle: 10 DAI"))
        deposit("321", "10")

        val position = taps("Go to home", "Positions", "Qty 60 @ 2.9%")
        assertTrue(position, position.contains("60 DAI"))
        withdraw("70", "20")
        val after = taps("Go to home", "Positions")
        assertTrue(after, after.contains("Qty 40 @ 2.9%"))
    }

    @Test
    fun compoundTakesASupplyGivesPartBackAndItsCompIsClaimed() {
        start()
        val markets = taps("Explore", "Compound")
        assertTrue(markets, markets.contains("2.4%") && markets.contains("Bal: 320 DAI"))
        device.tap("DAI")
        deposit("321", "10")

        val position = taps("Go to home", "Positions", "Qty 10 @ 2.4%")
        assertTrue(position, position.contains("10 DAI") && position.contains("2.4%"))
        withdraw("11", "4")
        val card = taps("Go to home", "Positions")
        assertTrue(card, card.contains("Qty 6 @ 2.4%") && card.contains("Accrued") && card.contains("1.25"))

        assertTrue(taps("Accrued").contains("Claim 1.25 COMP"))
        device.tap("bClaimCompound")
        confirmed(device.confirm())
        // nothing left to claim: the claim card is gone
        val claimed = taps("Go to home", "Positions")
        assertTrue(claimed, claimed.contains("Qty 6 @ 2.4%") && !claimed.contains("Accrued"))
        // the history lists the COMP the claim took out of the protocol
        val history = taps("Activity")
        assertTrue(history, history.contains("textTitle: 1.25 COMP\n  textTitle: Withdraw"))
    }

    @Test
    fun alpacaOnBnbSmartChainTakesADepositAndGivesPartBack() {
        start(Chain.bsc)
        val markets = taps("Explore", "Alpaca Finance", "Lend")
        assertTrue(markets, markets.contains("4.8%") && markets.contains("Bal: 1000 BUSD"))
        device.tap("BUSD")
        deposit("1001", "10")

        val position = taps("Go to home", "Positions", "Qty 210 @ 4.8%")
        assertTrue(position, position.contains("210 BUSD"))
        withdraw("300", "5")
        // the 205 ibBUSD held and the 100 staked are each worth what they hold, and the card their sum
        val after = taps("Go to home", "Positions")
        listOf("\$305\n  textTitle: Alpaca", "\$205\n  textTitle: BUSD\n  textTitle: Qty 205 @ 4.8%", "\$100\n  textTitle: ibBUSD\n  textTitle: Qty 100 @ 9.5%")
            .forEach { assertTrue(after, after.contains("textTitle: $it")) }
    }

    @Test
    fun theFourMakerActionsPreviewTheVaultAfterThemAndItsHistoryListsThem() {
        start()
        val vault = taps("Positions", "Maker vault")
        assertTrue(vault, listOf("Vault #4211", "3 ETH", "2000 DAI", "300.00% (Safe)", "Collateral locked").all { vault.contains(it) })
        assertTrue(vault, vault.contains("textTitle: 2%\n  textTitle: Stability fee"))

        /** Runs an action on the vault and comes back to it; its form's figures after the amount is typed. */
        fun act(button: String, amount: String): String {
            device.tap(button)
            device.type("transactionInput", amount)
            val form = device.describe()
            device.tap("primaryActionButton")
            confirmed(device.confirm())
            taps("Go to home", "Positions", "Maker vault")
            return form
        }
        // the liquidation price is the debt times the minimum ratio (150%) over the collateral
        val deposit = act("Deposit", "0.5")
        assertTrue(deposit, deposit.contains("3 → 3.5") && deposit.contains("→ 857.142857"))
        assertTrue(act("Generate", "100").contains("→ 900"))
        assertTrue(act("Payback", "50").contains("→ 878.57"))
        assertTrue(act("Withdraw", "0.5").contains("→ 1025"))

        val after = device.describe()
        assertTrue(after, listOf("3 ETH", "2050 DAI", "Deposit 0.5 ETH", "Generate 100 DAI", "Payback 50 DAI", "Withdraw 0.5 ETH").all { after.contains(it) })
    }
}
