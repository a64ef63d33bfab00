package app.home

import android.webkit.WebView
import app.chain2.Chain
import com.rentenix.R
import host.Wallets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A transaction pushed for the wallet posts a notification; tapping it opens the transaction on the chain's explorer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushNotificationTest {

    @Test
    fun aPushedTransactionOpensItsDetailFromTheNotification() {
        Wallets(Chain.ethereum).use {
            val device = it.device
            device.launch()
            device.look()
            // the data as the back end sends it: the chain by its key in the back end's paths, the transaction as JSON text
            device.push(
                mapOf(
                    "chain" to "ethereum",
                    "wallet_address" to "0x9858effd232b4033e47d90003d41ec34ecaeda94",
                    "transaction" to """{"block":1,"date":1700000000,"description":"Receive","fee":"0.0004","from":"0x1","id":"0xabc","native_token_decimals":18,"nonce":0,"status":"success","to":"0x9858effd232b4033e47d90003d41ec34ecaeda94","type":"receive","value":"1"}""",
                ),
                "Received", "You received 1 ETH",
            )
            assertTrue(device.describe().contains("[notification] Received: You received 1 ETH"))
            device.openNotification()
            assertEquals("NotificationActivity", device.foreground?.javaClass?.simpleName)
            assertEquals(Chain.ethereum.explorerUrl + "0xabc", shadowOf(device.foreground!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
            // back on the one Home (single-task: the notification's start brought it back rather than opening another)
            device.back()
            assertEquals("HomeActivity", device.foreground?.javaClass?.simpleName)
            device.back()
            assertNull(device.foreground)
        }
    }
}
