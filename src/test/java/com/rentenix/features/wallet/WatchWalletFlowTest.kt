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
 * that is only watched; a chain picked in the chains sheet shows in the form by its name.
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

    /** From a first start, tracks the address or name under the given wallet name; gives what is stored on Ethereum. */
    private fun track(addressOrName: String, name: String): List<Pair<String, String>> {
        val device = Device()
        device.launch()
        device.tap("checkTermsAndCondition")
        device.tap("actionButton")
        device.tap("trackWalletAddressView")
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
    fun aChainPickedInTheSheetShowsByItsName() {
        val device = Device()
        device.launch()
        device.tap("checkTermsAndCondition")
        device.tap("actionButton")
        device.tap("trackWalletAddressView")
        device.type("Wallet address or ENS name", "0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0")
        device.settle(Duration.ofSeconds(2))
        device.tap("blockChainSelectionView")
        device.tap("switchViewSelection#2") // Ethereum's row, after the Ethereum compatible wallets'
        device.back()
        val form = device.look()
        assertTrue(form, "textSelection: Ethereum\n" in form)
    }

    @Test
    fun aTypedAddressAddsAWatchedWallet() {
        assertEquals(listOf("Typed" to "0x6fac4d18c912343bf86fa7049364dd4e424ab9c0"), track("0x6Fac4D18c912343BF86fa7049364Dd4E424Ab9C0", "Typed"))
    }

    @Test
    fun anEnsNameAddsTheWalletOfTheAddressItResolvesTo() {
        assertEquals(listOf("By name" to "0x9858effd232b4033e47d90003d41ec34ecaeda94"), track("abandon.eth", "By name"))
    }
}
