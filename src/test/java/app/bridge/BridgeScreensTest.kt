package app.bridge

import android.view.View
import app.chain2.Chain
import com.rentenix.R
import host.Phone
import host.Wallets
import host.confirm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** A bridge from home's bridge action: quoted, reviewed, signed with the PIN and recorded by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BridgeScreensTest {

    private val wallets = Wallets(Chain.ethereum)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    @Test
    fun etherBridgedFromHomeGoesThroughReviewAndThePinIntoTheStandIn() {
        device.launch()
        // a user looks before tapping: the actions take taps a second after they show
        device.settle(Duration.ofSeconds(2))
        device.tap("qaActionBridge")
        // the destination's token chip, then BNB on BNB Smart Chain, the destination offered first
        device.foreground!!.findViewById<View>(R.id.toValueView).findViewById<View>(R.id.symbolLayout).performClick()
        device.settle()
        device.tap("BNB")
        device.settle(Duration.ofSeconds(2))
        assertTrue(device.describe(), device.describe().contains("6.646667 BNB"))

        device.tap("actionConfirm")
        assertEquals("ReviewTransactionActivity", device.foreground!!.javaClass.simpleName)
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        // 1 ETH left Ethereum and 6.646667 BNB arrive on BNB Smart Chain
        val bridged = Phone.running.state.data.transactions.single { it.type == "bridge" }
        assertEquals(mapOf("bsc" to "6646666666666666666", null to "1000000000000000000"), bridged.moves.associate { it.chain to it.amount })
    }
}
