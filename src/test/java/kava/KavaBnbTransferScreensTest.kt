package kava

import android.content.Intent
import app.chain2.Chain
import app.navigation2.KavaPelreNixSelectionDestination
import com.rentenix.features.kava.presentation.TransferBnbToKavaChainActivity
import host.Wallets
import host.confirm
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/**
 * J10: BNB moved from the Binance chain to Kava from the interchain selection screen, through the
 * amount, the review and the PIN, on the app's Koin graph against the backend stand-in: the app locks
 * 0.5 BNB there, waits its fixed 60 s (on an IO thread, in real time), claims the swap on Kava, and
 * the Kava account then holds 0.5 BNB more.
 */
@RunWith(RobolectricTestRunner::class)
class KavaBnbTransferScreensTest {

    private lateinit var wallets: Wallets
    private val device get() = wallets.device
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        wallets = Wallets(Chain.multiCoinWallet, select = Chain.binance)
    }

    @After
    fun stop() = wallets.close()

    @Test
    fun movesBnbFromTheBinanceChainToKava() {
        openSelection()
        device.tap("primaryActionButton")
        (device.foreground as TransferBnbToKavaChainActivity).binding.inputValue.setText("0.5")
        device.settle(Duration.ofSeconds(1))
        device.tap("primaryActionButton")
        var screen = device.confirm()
        // the app's fixed 60 s before the claim pass on an IO thread, in real time
        val until = System.currentTimeMillis() + 90_000
        while (!screen.contains("Go to home") && System.currentTimeMillis() < until) {
            device.settle(Duration.ofSeconds(5))
            screen = device.describe()
        }
        assertTrue(screen, screen.contains("Your transaction has been confirmed."))

        // the other way's screen shows the BNB on Kava: the 5 held before and the 0.5 claimed
        openSelection()
        device.tap("swapIcon")
        device.tap("primaryActionButton")
        assertTrue(device.describe(), device.describe().contains("Bal: 5.5"))
    }

    private fun openSelection() {
        app.startActivity(KavaPelreNixSelectionDestination().createIntent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        device.settle()
    }
}
