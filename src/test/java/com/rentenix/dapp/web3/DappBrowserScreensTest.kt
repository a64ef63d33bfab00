package com.rentenix.dapp.web3

import app.chain2.Chain
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.DappWrapperWebview
import dapp.signer
import host.Phone
import host.Wallets
import host.confirm
import host.page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.math.BigInteger

/** J15 from Home's Explore tab: a dapp chosen in the DeFi browser opens in the app's web3 view; the page's script (played by the page step) gets the account, a signature and a transaction's hash, or an error for a request the user refuses. */
@RunWith(RobolectricTestRunner::class)
class DappBrowserScreensTest {

    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    /** From Home: Explore, DeFi browser, the Test Swap dapp. */
    private fun openTestSwap(wallets: Wallets) = wallets.device.apply {
        launch()
        tap("Explore")
        tap("DeFi browser")
        tap("Test Swap")
    }

    @Test
    fun aDappFromTheDefiBrowserGetsTheAccountAPersonalSignatureAndATransaction() = Wallets(Chain.ethereum).use { wallets ->
        val device = openTestSwap(wallets)
        val browser = device.foreground!!.findViewById<DappWrapperWebview>(R.id.dappWrapper)
        assertTrue(browser.isShown && !device.describe().contains("Test Lend"))
        assertEquals("https://dapp.example/swap", shadowOf(browser.web3View).lastLoadedUrl)
        fun gets(id: Int, screen: String) = Regex("\\[page gets] window.web3BridgeCallback\\($id, null, \"(.+)\"\\)").find(screen)?.groupValues?.get(1) ?: error(screen)

        device.page("eth_requestAccounts")
        assertEquals("[$address]", gets(1, device.describe()))

        device.page("personal_sign [\"${Numeric.toHexString("Hello".toByteArray())}\"]")
        assertTrue(device.look().contains("Hello"))
        device.tap("btnMessageApprove")
        device.type("editTextPinField", Wallets.PIN)
        assertEquals(address.lowercase(), signer(Sign.getEthereumMessageHash("Hello".toByteArray()), gets(2, device.look())))

        // 0.01 ETH, no gas given: reviewed, sent with the PIN, its hash handed to the page; the sender pays the estimated gas besides
        val (dead, eth, state) = Triple("0x000000000000000000000000000000000000dEaD", "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", Phone.running.state)
        val (before, held) = state.balance(state.chain("ethereum"), dead, eth) to state.balance(state.chain("ethereum"), address, eth)
        device.page("eth_sendTransaction [{\"to\":\"$dead\",\"value\":\"0x2386f26fc10000\"}]")
        assertTrue(device.look().contains("toAddress: $dead"))
        assertEquals(66, gets(3, device.confirm()).length)
        assertEquals(BigInteger("10000000000000000"), state.balance(state.chain("ethereum"), dead, eth) - before)
        assertTrue(held - state.balance(state.chain("ethereum"), address, eth) > BigInteger("10000000000000000"))
    }

    @Test
    fun aRequestRefusedOnTheSignSheetOrTheReviewGetsAnError() = Wallets(Chain.ethereum).use { wallets ->
        val device = openTestSwap(wallets)
        fun refused(id: Int) = device.describe().contains("[page gets] window.web3BridgeCallback($id, \"User rejected the request.\", null)")

        device.page("personal_sign [\"${Numeric.toHexString("Hello".toByteArray())}\"]")
        assertTrue(device.look().contains("Hello"))
        device.back()
        assertTrue(refused(1))

        device.page("eth_sendTransaction [{\"to\":\"0x000000000000000000000000000000000000dEaD\",\"value\":\"0x1\"}]")
        assertTrue(device.look().contains("actionConfirm"))
        device.back()
        assertTrue(refused(2))
    }
}
