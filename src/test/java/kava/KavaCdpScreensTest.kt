package kava

import android.view.View
import app.chain2.Chain
import backend.KavaCdpData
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
import java.time.Duration

/**
 * A Kava CDP managed from its card on Kava's positions tab, on the app's Koin graph against the backend
 * stand-in (BNB at 300 USD, liquidation ratio 150%): each action goes through its screen, review and
 * the PIN into the CDP, and the details show the new ratio.
 */
@RunWith(RobolectricTestRunner::class)
class KavaCdpScreensTest {

    private val wallets = Wallets(Chain.multiCoinWallet, select = Chain.kava)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    /** The CDP's details from home's positions tab, showing [ratio]. */
    private fun details(ratio: String) {
        if (device.foreground == null) device.launchHome() else device.tap("Go to home")
        device.tap("Positions")
        device.look()
        device.tap("Collateral")
        assertTrue(device.look(), device.describe().contains(ratio))
    }

    /** Runs the [button]'s action with [amount] from the CDP's details; its screen previews the [ratio] it leaves. */
    private fun act(button: String, amount: String, ratio: String) {
        device.tap(button)
        device.type("editTextHelper", amount)
        assertTrue(device.look(), device.describe().contains(ratio))
        device.tap("primaryActionButton")
        val screen = device.confirm(Duration.ofSeconds(3))
        assertTrue(screen, screen.contains("Your transaction has been confirmed."))
    }

    @Test
    fun depositWithdrawDrawAndPayBackEachChangeTheCdp() {
        // a CDP of 2 BNB against 200 USDX: 300%
        Phone.running.state.data.cdps += KavaCdpData(OWNER, "200000000", "200000000")
        details("300.00% (safe)")
        act("Deposit", "1", "450% (Safe)")
        details("450.00% (safe)")
        // 2.5 of the 3 BNB would leave 0.5 BNB (150 USD) against 200 USDX: 75%
        device.tap("Withdraw")
        device.type("editTextHelper", "2.5")
        assertTrue(device.describe(), device.describe().contains("Insufficient balance"))
        assertFalse(device.foreground!!.findViewById<View>(R.id.primaryActionButton).isEnabled)
        device.back()
        act("Withdraw", "1", "300% (Safe)")
        details("300.00% (safe)")
        act("Generate", "50", "240% (Safe)")
        details("240.00% (safe)")
        act("Payback", "50", "300% (Safe)")
        details("300.00% (safe)")
    }

    private companion object {
        const val OWNER = "kava1fzgm3840v4xwme059mfnx9rc5qgzl0enq7qgac"
    }
}
