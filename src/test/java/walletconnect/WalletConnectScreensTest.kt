/*
 * Runs the whole WalletConnect v1 flow in one test against a local bridge server that is started
 * first and closed in the finally block. Every dapp request blocks until the wallet answers, so
 * each one is submitted to a single-thread executor through ask. The test drives the device while
 * the request waits, then reads the result with device.answered. Requests run one after another,
 * so each answer belongs to the request just made.
 */
package walletconnect

import app.chain2.Chain
import com.rentenix.features.walletconnectapps.BridgeServer
import com.rentenix.features.walletconnectapps.WalletConnectSession.MethodCall
import com.rentenix.features.walletconnectapps.WalletConnectSession.Status
import com.squareup.moshi.Moshi
import dapp.DappSession
import dapp.signer
import host.Phone
import host.Wallets
import host.answered
import host.awaiting
import host.confirm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.math.BigInteger
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * J13 (and J10): WalletConnect v1 from Home's WalletConnect icon, with the dapp script's client on the bridge
 * stand-in: its URI taken by the QR scanner, the session shown for the wallet's address, a
 * personal message signed from its readable text, a transaction reviewed and sent, one request rejected.
 */
@RunWith(RobolectricTestRunner::class)
class WalletConnectScreensTest {

    /**
     * On screen this address shows shortened to its first six and last four characters, as
     * 0x9858...da94.
     */
    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    @Test
    fun theDappsSessionSignatureAndTransactionAreAnsweredAndARequestIsRejected() = Wallets(Chain.ethereum).use { wallets ->
        val bridge = BridgeServer(Moshi.Builder().build()).start()
        val calls = Executors.newSingleThreadExecutor()
        try {
            val dapp = DappSession(bridge.url, UUID.randomUUID().toString(), "ab".repeat(32))
            fun ask(block: () -> MethodCall.Response): Future<MethodCall.Response> = calls.submit<MethodCall.Response> { block() }
            dapp.session.offer()
            val device = wallets.device
            device.launch()
            device.tap("menuItemWalletConnect")
            device.type("editTextPinField", Wallets.PIN)
            device.look()
            device.tap("scanQRCode")
            device.answer(true)
            device.scan(dapp.config.toWCUri())
            assertTrue(device.awaiting("Example Dapp").contains("textTitle: 0x9858...da94"))
            device.tap("actionConnectWallet")
            // Skips every status the dapp receives until its session is approved.
            while (dapp.next() !is Status.Approved) Unit
            assertEquals(listOf(address), dapp.session.approvedAccounts())

            val text = "Hello from the dapp"
            val signed = ask { dapp.call("personal_sign", Numeric.toHexString(text.toByteArray()), address) }
            device.awaiting(text)
            device.tap("btnMessageApprove")
            device.type("editTextPinField", Wallets.PIN)
            // signer recovers the address from the message hash and the returned signature, and it
            // is compared in lower case.
            assertEquals(address.lowercase(), signer(Sign.getEthereumMessageHash(text.toByteArray()), device.answered(signed).result as String))

            // 0.01 ETH with the gas of a transfer (21000) at the stand-in's fast price
            val dead = "0x000000000000000000000000000000000000dEaD"
            val state = Phone.running.state
            val before = state.balance(state.chain("ethereum"), dead, ETH)
            // 0x2386f26fc10000 is 10^16 wei, which is 0.01 ETH.
            val sent = ask { dapp.send(address, dead, "0x2386f26fc10000") }
            val review = device.awaiting("toAddress: $dead")
            listOf("textTitle: 0.01", "0.000787 ETH").forEach { assertTrue(review, review.contains(it)) }
            device.confirm()
            // A transaction hash is "0x" plus 64 hex digits (32 bytes), so its length is 66.
            assertEquals(66, (device.answered(sent).result as String).length)
            // The dead address gains exactly the 10^16 wei that was sent; the fee is paid by the
            // sender.
            assertEquals(BigInteger("10000000000000000"), state.balance(state.chain("ethereum"), dead, ETH) - before)

            val rejected = ask { dapp.call("personal_sign", Numeric.toHexString("Reject me".toByteArray()), address) }
            device.awaiting("Reject me")
            // Leaving the request screen with back rejects it, so the dapp gets an error instead
            // of a result.
            device.back()
            assertNotNull(device.answered(rejected).error)
        } finally {
            // shutdownNow interrupts any request still waiting for an answer, so a failed step
            // cannot leave the executor hanging.
            calls.shutdownNow()
            bridge.close()
        }
    }

    private companion object {
        const val ETH = "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee"
    }
}
