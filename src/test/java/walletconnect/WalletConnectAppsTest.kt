package walletconnect

import com.rentenix.features.walletconnectapps.BridgeServer
import com.squareup.moshi.Moshi
import com.trustwallet.walletconnect.WCClient
import dapp.WalletApp
import host.Device
import host.Phone
import host.awaiting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigInteger

/**
 * A wallet app connected from onboarding, with the wallet-app script's client on the bridge stand-in:
 * the screen lists the installed app, the app approves its account and the wallet shows on Home; a
 * send from it opens the app again, which signs it and sends it to the back-end stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WalletConnectAppsTest {

    @Test
    fun theWalletAppsAccountShowsOnHomeAndItSignsTheSend() = withTheWalletAppConnected { device, walletApp, sessions ->
        device.type("Wallet name", "Phone app")
        device.tap("actionMenuButton")
        device.awaiting("titleTextHint: PHONE APP").let { assertTrue(it, it.contains("toolbarSubTitle: 0x9858...da94")) }

        val dead = "0x000000000000000000000000000000000000dEaD"
        val state = Phone.running.state
        val before = state.balance(state.chain("ethereum"), dead, "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee")
        device.tap("qaActionSend")
        device.type("Amount", "0.01")
        device.type("Wallet address or ENS name", dead)
        device.tap("continueButton")
        device.awaiting("actionConfirm: Confirm with MetaMask")
        device.tap("actionConfirm")
        sessions += walletApp.connect(device.outside!!.dataString!!) {}
        device.awaiting("Your transaction has been confirmed.")
        assertEquals(BigInteger("10000000000000000"), state.balance(state.chain("ethereum"), dead, "0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee") - before)
    }

    @Test
    fun anEnsNameTypedForTheWalletAppAddsTheAddressItResolvesTo() = withTheWalletAppConnected { device, _, _ ->
        device.type("Wallet address or ENS name", "vitalik.eth")
        device.type("Wallet name", "By name")
        device.tap("actionMenuButton")
        device.awaiting("titleTextHint: BY NAME").let { assertTrue(it, it.lowercase().contains("toolbarsubtitle: 0xd8da...6045")) }
    }

    /** Connects MetaMask from onboarding, up to the add-wallet form with the app's address, and runs [test] there. */
    private fun withTheWalletAppConnected(test: (Device, WalletApp, MutableList<WCClient>) -> Unit) {
        val backend = Phone.backend()
        val bridge = BridgeServer(Moshi.Builder().build()).start()
        System.setProperty("app.url.walletconnect.bridge", bridge.url)
        val device = Device()
        val walletApp = WalletApp(Phone.running.baseUrl + "v2.wallet-backend.example/v2/")
        val sessions = mutableListOf<WCClient>()
        try {
            device.launch()
            device.tap("checkTermsAndCondition")
            device.tap("actionButton")
            device.install("io.metamask")
            device.tap("Connect a wallet app")
            assertTrue(device.describe().contains("toolbarTitle: Select a wallet app"))
            device.tap("MetaMask")
            sessions += walletApp.connect(device.outside!!.dataString!!) {}
            device.awaiting("editTextHelper: ${walletApp.address}")
            test(device, walletApp, sessions)
        } finally {
            sessions.forEach { it.disconnect() }
            device.close()
            bridge.close()
            backend.close()
            System.clearProperty("app.url.walletconnect.bridge")
        }
    }
}
