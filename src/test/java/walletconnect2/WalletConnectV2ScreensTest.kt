package walletconnect2

import app.chain2.Chain
import com.google.gson.JsonObject
import com.squareup.moshi.Moshi
import dapp.DappV2Session
import dapp.signer
import host.Wallets
import host.answered
import host.awaiting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Sign
import relay.RelayServer
import java.util.concurrent.Executors

/**
 * J13 on WalletConnect v2 from Home's WalletConnect icon, with the v2 dapp script's client on the relay
 * stand-in: the pairing URI through the QR scanner, the proposal shown with the dapp's name and the
 * wallet's address and approved for its EVM account, a sign request shown as text and answered, one
 * rejected; requests for another chain or from another address are refused; the wallet ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class WalletConnectV2ScreensTest {

    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    @Test
    fun theDappsProposalIsApprovedItsSignRequestAnsweredAndOneRejected() = Wallets(Chain.ethereum).use { wallets ->
        val relay = RelayServer(Moshi.Builder().build()).start()
        val url = relay.url.replace("http", "ws")
        System.setProperty("app.url.walletconnect.relay", url)
        val calls = Executors.newSingleThreadExecutor()
        try {
            val dapp = DappV2Session(url, "ab".repeat(32), "cd".repeat(32))
            val settled = calls.submit<Boolean> { dapp.propose() }
            val device = wallets.device
            device.launch()
            device.tap("menuItemWalletConnect")
            device.type("editTextPinField", Wallets.PIN)
            device.look()
            device.tap("scanQRCode")
            device.answer(true)
            device.scan(dapp.uri)
            device.awaiting("Example Dapp").let { assertTrue(it, it.contains("0x9858...da94")) }
            device.tap("actionConnectWallet")
            assertTrue(device.answered(settled))
            assertEquals(listOf("eip155:1:$address"), dapp.accounts)

            dapp.send("personal_sign", """["0x68656c6c6f","$address"]""")
            device.awaiting("textTitle: hello")
            val signed = calls.submit<JsonObject> { dapp.next() }
            device.tap("btnMessageApprove")
            device.type("editTextPinField", Wallets.PIN)
            assertEquals(address.lowercase(), signer(Sign.getEthereumMessageHash("hello".toByteArray()), device.answered(signed).get("result").asString))

            dapp.send("personal_sign", """["0x52656a656374206d65","$address"]""")
            device.awaiting("Reject me")
            val rejected = calls.submit<JsonObject> { dapp.next() }
            device.back()
            assertTrue(device.answered(rejected).has("error"))

            dapp.send("personal_sign", """["0x68656c6c6f","$address"]""", "eip155:56")
            device.awaiting("[toast] The chain was switched")
            dapp.send("eth_sendTransaction", """[{"from":"0x0000000000000000000000000000000000000001","to":"$address","data":"0x"}]""")
            device.awaiting("[toast] The address was switched")

            val ended = calls.submit<String> { dapp.ended() }
            device.tap("textDisconnectSession")
            device.tap("Disconnect")
            assertEquals("User disconnected", device.answered(ended))
        } finally {
            calls.shutdownNow()
            relay.close()
            System.clearProperty("app.url.walletconnect.relay")
        }
    }
}
