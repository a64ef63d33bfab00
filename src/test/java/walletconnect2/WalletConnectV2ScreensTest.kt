package walletconnect2

import app.chain2.Chain
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import host.Wallets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI

/**
 * J13 on WalletConnect v2 from Home's WalletConnect icon: the pairing URI through the QR scanner, the
 * proposal shown with the wallet's address and approved for its EVM account, a sign request shown as text; requests for another
 * chain or from another address are refused.
 */
@RunWith(RobolectricTestRunner::class)
class WalletConnectV2ScreensTest {

    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    private val chain = "eip155:${Chain.ethereum.chainId}"

    private fun request(id: Long, method: String, params: String, chainId: String = chain) =
        SignClient.receiveRequest(Sign.Model.SessionRequest("pk-1", chainId, null, Sign.Model.SessionRequest.JSONRPCRequest(id, method, params)))

    @Test
    fun theProposalIsApprovedForTheWalletAndRequestsAreCheckedAgainstIt() = Wallets(Chain.ethereum).use { wallets ->
        val device = wallets.device
        device.launch()
        device.tap("menuItemWalletConnect")
        device.type("editTextPinField", Wallets.PIN)
        device.look()
        device.tap("scanQRCode")
        device.answer(true)
        device.scan("wc:pair-1@2?relay-protocol=irn&symKey=00ff")
        SignClient.receiveProposal("pair-1", Sign.Model.SessionProposal("Dapp", "", "https://dapp.test", listOf(URI("https://dapp.test/i.png")),
            mapOf("eip155" to Sign.Model.Namespace.Proposal(listOf(chain), listOf("personal_sign", "eth_sendTransaction"), listOf())), "pk-1"))
        device.look().let { assertTrue(it, it.contains("Dapp") && it.contains("0x9858...da94")) }
        device.tap("actionConnectWallet")
        assertEquals(listOf("$chain:$address"), SignClient.getSettledSessionByTopic("pk-1")!!.namespaces.getValue("eip155").accounts)

        request(5, "personal_sign", """["0x68656c6c6f","$address"]""")
        device.look().let { assertTrue(it, it.contains("textTitle: hello")) }
        device.back()

        request(6, "personal_sign", """["0x68656c6c6f","$address"]""", "eip155:56")
        device.look().let { assertTrue(it, it.contains("[toast] The chain was switched")) }
        request(7, "eth_sendTransaction", """[{"from":"0x0000000000000000000000000000000000000001","to":"$address","data":"0x"}]""")
        device.look().let { assertTrue(it, it.contains("[toast] The address was switched")) }
    }
}
