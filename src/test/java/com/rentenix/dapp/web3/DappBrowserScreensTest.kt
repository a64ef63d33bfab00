package com.rentenix.dapp.web3

import app.chain2.Chain
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.DappWrapperWebview
import dapp.signer
import host.Wallets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric

/** J15 from Home's Explore tab: a dapp chosen in the DeFi browser opens in the app's web3 view; the page (played here through its JavaScript interface) gets the account and a signature. */
@RunWith(RobolectricTestRunner::class)
class DappBrowserScreensTest {

    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    @Test
    fun aDappFromTheDefiBrowserGetsTheAccountAndAPersonalSignature() = Wallets(Chain.ethereum).use { wallets ->
        val device = wallets.device
        device.launch()
        device.tap("Explore")
        device.tap("DeFi browser")
        device.tap("Test Swap")
        val browser = device.foreground!!.findViewById<DappWrapperWebview>(R.id.dappWrapper)
        assertTrue(browser.isShown && !device.describe().contains("Test Lend"))
        val web3View = browser.web3View
        assertEquals("https://dapp.example/swap", shadowOf(web3View).lastLoadedUrl)
        val page = shadowOf(web3View).getJavascriptInterface(Web3View.BRIDGE) as Web3View.Bridge
        fun answer() = device.look().let { shadowOf(web3View).lastEvaluatedJavascript }

        page.requestAccounts(1)
        assertEquals("window.web3BridgeCallback(1, null, \"[$address]\")", answer())

        page.signPersonalMessage(2, Numeric.toHexString("Hello".toByteArray()))
        assertTrue(device.look().contains("Hello"))
        device.tap("btnMessageApprove")
        device.type("editTextPinField", Wallets.PIN)
        val answered = answer()
        val signature = Regex("window.web3BridgeCallback\\(2, null, \"(0x[0-9a-f]+)\"\\)").matchEntire(answered)?.groupValues?.get(1) ?: error(answered)
        assertEquals(address.lowercase(), signer(Sign.getEthereumMessageHash("Hello".toByteArray()), signature))
    }
}
