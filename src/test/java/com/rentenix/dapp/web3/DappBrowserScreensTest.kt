package com.rentenix.dapp.web3

import android.app.Application
import android.os.Looper
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.exchange.TransactionParams
import com.rentenix.R
import com.rentenix.features.generic.presentation.customview.DappWrapperWebview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SignMessage
import session.SignMessageType

/** The dapp browser as a page uses it: each web3 request through the page's JavaScript interface, and its answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DappBrowserTest {

    private val address = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"

    @Test
    fun pageGetsTheAccountAndItsSignAndSendRequestsReachTheAppAndAreAnswered() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val browser = DappWrapperWebview(context, Robolectric.buildAttributeSet().build())
        browser.setupWeb3(1, "http://127.0.0.1:1/rpc", address)
        val messages = mutableListOf<SignMessage>()
        val transactions = mutableListOf<TransactionParams>()
        browser.messageSignListener = { messages += it }
        browser.transactionSignListener = { transactions += it }
        val web3View = browser.web3View
        val page = shadowOf(web3View).getJavascriptInterface(Web3View.BRIDGE) as Web3View.Bridge
        fun answered() = shadowOf(Looper.getMainLooper()).idle().let { shadowOf(web3View).lastEvaluatedJavascript }

        page.requestAccounts(1)
        assertEquals("window.web3BridgeCallback(1, null, \"[$address]\")", answered())

        page.signPersonalMessage(2, "0x48656c6c6f")
        answered()
        assertEquals(listOf(Triple(2L, "0x48656c6c6f", SignMessageType.MESSAGE_TYPE_PERSONAL_HEX)), messages.map { Triple(it.txId, it.message, it.messageType) })
        browser.sendResult(2, "0xsignature")
        assertEquals("window.web3BridgeCallback(2, null, \"0xsignature\")", answered())

        page.signTransaction(3, "0x000000000000000000000000000000000000dEaD", "0xde0b6b3a7640000", "", "", "0x")
        answered()
        val sent = transactions.single()
        assertEquals(Triple("0x000000000000000000000000000000000000dEaD", address, 3L), Triple(sent.to, sent.from, sent.txId))
        assertEquals(null, sent.nonce)
        browser.sendResult(3, "0xhash")
        assertTrue(answered().startsWith("window.web3BridgeCallback(3, null, \"0xhash\")"))
    }
}
