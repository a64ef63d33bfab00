package app.bridge

import app.chain2.Chain
import host.Phone
import host.Wallets
import host.confirm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J16 from home's bridge action: both chains and the destination token picked, the route reviewed, approved, signed with the PIN and recorded by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BridgeScreensTest {

    private val wallets = Wallets(Chain.ethereum)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    @Test
    fun usdcBridgedFromEthereumToMaticOnPolygonIsApprovedSignedAndRecorded() {
        device.launch()
        device.tap("qaActionBridge")
        // the source chain can be changed (and back), the destination chosen
        device.tap("fromTextSubTitle")
        device.tap("avalanchec-chain")
        device.tap("fromTextSubTitle")
        device.tap("ethereum")
        device.tap("toTextSubTitle")
        device.tap("matic")
        device.tap("symbolLayout#1")
        device.tap("USDC")
        device.tap("symbolLayout#2")
        device.tap("MATIC")
        device.type("transactionInput#1", "100")
        // 100 USDC at $1 less the 0.3% fee buy 124.625 MATIC at $0.8
        assertTrue(device.look().contains("transactionInput: 124.625"))

        device.tap("actionConfirm")
        val review = device.look()
        listOf("Approve USDC", "Routing via", "Bridge fee", "0.3 USDC ($0.3)", "Estimated time", "10 mins").forEach { assertTrue(it, review.contains(it)) }
        device.tap("actionApprove")
        device.type("editTextPinField", Wallets.PIN)
        assertTrue(device.look().contains("actionConfirm: Confirm transfer"))
        assertTrue(device.confirm().contains("Your transaction has been confirmed."))
        // 100 USDC left Ethereum and 124.625 MATIC arrive on Polygon
        val bridged = Phone.running.state.data.transactions.single { it.type == "bridge" }
        assertEquals(mapOf("polygon" to "124625000000000000000", null to "100000000"), bridged.moves.associate { it.chain to it.amount })
        // the history shows the USDC sent to the bridge's contract
        device.tap("Go to home")
        device.tap("Activity")
        val history = device.look()
        assertTrue(history, history.contains("textTitle: 100 USDC") && history.contains("textTitle: To : 0x0000...a002"))
    }
}
