package kava

import app.chain2.Chain
import host.Wallets
import host.confirm
import host.launchHome
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * J10/J11: BNB moved from the Binance chain to Kava and back from the inter-chain entry of each
 * chain's Explore tab, through the amount, the review and the PIN, on the app's Koin graph against the
 * backend stand-in. To Kava, the app locks the BNB on the Binance chain, waits its fixed 60 s (on an
 * IO thread, in real time) and claims the swap on Kava; back, it locks them on Kava and claims them on
 * the Binance chain.
 */
@RunWith(RobolectricTestRunner::class)
class KavaBnbTransferScreensTest {

    private val wallets = Wallets(Chain.multiCoinWallet, select = Chain.binance)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    /** The inter-chain entry of the Explore tab, then [amount] BNB sent to the wallet's address [to] through review and the PIN; the screen once done. */
    private fun transfer(amount: String, to: String, wait: Duration): String {
        device.tap("navigation_explore")
        device.look()
        device.tap("Interchain transfer")
        device.look()
        device.tap("primaryActionButton")
        device.look()
        device.type("inputValue", amount)
        // the form and the review name the wallet's address on the receiving chain
        assertTrue(device.look().contains("textTitle: $to"))
        device.tap("primaryActionButton")
        assertTrue(device.look().contains("textTitle: $to"))
        var screen = device.confirm()
        val until = System.currentTimeMillis() + wait.toMillis()
        while (!screen.contains("Go to home") && System.currentTimeMillis() < until) {
            device.settle(Duration.ofSeconds(1))
            screen = device.describe()
        }
        return screen
    }

    @Test
    fun bnbMovesFromTheBinanceChainToKavaAndBack() {
        device.launchHome()
        // the claim on Kava follows the app's fixed 60 s
        assertTrue(transfer("0.5", "kava1fzgm3840v4xwme059mfnx9rc5qgzl0enq7qgac", Duration.ofSeconds(100)).contains("Your transaction has been confirmed."))

        // on Kava, the history shows the claim's hash, and the way back offers the BNB there: the 5 held before and the 0.5 claimed
        device.tap("Go to home")
        device.look()
        device.tap("toolbarTitle")
        device.tap("Kava")
        device.tap("Activity")
        assertTrue(device.look().contains(Regex("Tx Hash :\\w")))
        device.tap("navigation_explore")
        device.look()
        device.tap("Interchain transfer")
        device.look()
        device.tap("primaryActionButton")
        assertTrue(device.describe(), device.describe().contains("Bal: 5.5"))
        device.back()
        device.back()
        assertTrue(transfer("1", "bnb1rxhz5vdv4fvdjye8gxqvfv0yvg20jtlwf4f38d", Duration.ofSeconds(40)).contains("Your transaction has been confirmed."))

        // the Binance chain's balance: 1.5, less the 0.5 sent and its fee, and the 1 back
        device.tap("Go to home")
        device.look()
        device.tap("toolbarTitle")
        device.tap("BNB Beacon Chain")
        assertTrue(device.look(), device.describe().contains("Qty 1.99"))
    }
}
