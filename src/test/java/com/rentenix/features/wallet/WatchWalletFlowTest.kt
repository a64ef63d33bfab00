package com.rentenix.features.wallet

import app.chain2.Chain
import app.wallet.WalletRepository
import backend.WalletBackend
import host.Device
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.Duration

/**
 * An address typed in, an ENS name resolved by the back end, and the demo wallet each add a wallet
 * that is only watched; a chain picked in the chains sheet shows in the form by its name; an invalid
 * address stays on the form with its message.
 */
@RunWith(RobolectricTestRunner::class)
class WatchWalletFlowTest {

    private lateinit var backend: WalletBackend

    @Before
    fun startBackend() {
        backend = WalletBackend.start(0, File("stubs/backend/data.json"))
        System.setProperty("app.url.backend.v2", "${backend.baseUrl}v2.wallet-backend.example/v2/")
    }

    @After
    fun stopBackend() {
        System.clearProperty("app.url.backend.v2")
        backend.stop()
    }

    /** From a first start, opens the setup hub's form that tracks an address. */
    private fun trackForm(): Device {
        val device = Device()
        device.launch()
        device.tap("checkTermsAndCondition")
        device.tap("actionButton")
        device.tap("trackWalletAddressView")
        return device
    }

    /** From a first start, tracks the address or name under the given wallet name; gives what is stored on Ethereum. */
    private fun track(addressOrName: String, name: String): List<Pair<String, String>> {
        val device = trackForm()
        device.type("Wallet address or ENS name", addressOrName)
        device.settle(Duration.ofSeconds(2))
        device.type("Wallet name", name)
        device.tap("actionMenuButton")
        assertEquals("HomeActivity", device.foreground?.javaClass?.simpleName)
        return runBlocking { GlobalContext.get().get<WalletRepository>().getSimpleWallets() }
            .filter { it.chain == Chain.ethereum }.map { it.walletName to it.address.primaryAddress.lowercase() }.distinct()
    }

    @Test
    fun theDemoWalletWatchesTheAddressItsNameResolvesToAndOpensHome() {
        val device = Device()
        device.launch()
        device.tap("checkTermsAndCondition")
        device.tap("actionButton")
        device.tap("actionJustBrowsing")
        device.tap("actionPrimary")
        assertEquals("HomeActivity", device.foreground?.javaClass?.simpleName)
        val stored = runBlocking { GlobalContext.get().get<WalletRepository>().getSimpleWallets() }
        assertEquals(listOf("Demo" to "0xd8da6bf26964af9d7eed9e03e53415d37aa96045"), stored.map { it.walletName to it.address.primaryAddress.lowercase() }.distinct())
    }

    @Test
    fun aTypedAddressAddsAWatchedWallet() {
        assertEquals(listOf("Typed" to "0x6fac4d18c912343bf86fa7049364dd4e424ab9c0"), track("0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0", "Typed"))
    }

    @Test
    fun anInvalidAddressOnEthereumShowsTheInvalidAddressMessageAndTrackComesBack() {
        val device = trackForm()
        device.type("Wallet address or ENS name", "0x12345")
        device.settle(Duration.ofSeconds(2))
        device.tap("Blockchain")
        device.tap("Ethereum")
        assertTrue("textSelection: Ethereum\n" in device.look()) // the chain picked in the sheet shows by its name
        device.type("Wallet name", "Invalid")
        device.tap("actionMenuButton")
        val form = device.look()
        assertTrue(form, form.startsWith("[WalletAddActivity]") && "[toast] Invalid wallet address" in form)
        assertTrue(device.isEnabled("actionMenuButton"))
    }

    @Test
    fun theChainsSheetChecksTheChainsPickedSoFar() {
        val device = trackForm()
        device.type("Wallet address or ENS name", "0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0")
        device.settle(Duration.ofSeconds(2))
        // out of track-all, Polygon (the fourth switch, under the primary row, Ethereum and BNB) picked
        device.tap("Blockchain")
        device.tap("switchViewSelection#1")
        device.tap("switchViewSelection#4")
        device.back()
        assertTrue("textSelection: Polygon\n" in device.look())
        device.tap("Blockchain")
        var sheet = device.look()
        assertTrue(sheet, "textTitle: Polygon\n    switchViewSelection: [on]" in sheet)
        // track-all on and off again: no chain is picked, and none shows checked
        device.tap("switchViewSelection#1")
        device.tap("switchViewSelection#1")
        sheet = device.look()
        assertTrue(sheet, "textTitle: Polygon\n    switchViewSelection: [off]" in sheet)
    }

    @Test
    fun anEnsNameAddsTheWalletOfTheAddressItResolvesTo() {
        assertEquals(listOf("By name" to "0x9858effd232b4033e47d90003d41ec34ecaeda94"), track("abandon.eth", "By name"))
    }
}
