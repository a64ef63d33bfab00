package app.selection

import app.chain2.Chain
import app.wallet.WalletRepository
import host.Wallets
import host.importSecondKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Manage wallets, from Home's More tab: the stored wallets are listed; a second one is added (a
 * private key) and named, an empty name refused; Home's wallet sheet switches between them; the one
 * not in use is removed, from the list and Home's wallet sheet; a stored wallet's recovery phrase
 * shows behind the PIN.
 */
@RunWith(RobolectricTestRunner::class)
class WalletsManageTest {

    private val wallets = Wallets(Chain.ethereum)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    private fun screen() = device.foreground?.javaClass?.simpleName

    private fun stored() = runBlocking { GlobalContext.get().get<WalletRepository>().getSimpleWallets() }.map { it.walletName }.distinct()

    private fun openManageWallets(): String {
        device.launch()
        device.look()
        device.tap("More")
        // the row, not the section's title above it
        device.tap("Manage wallets")
        return device.look()
    }

    @Test
    fun aSecondWalletIsAddedNamedSwitchedToAndRemoved() {
        assertTrue(openManageWallets().contains("Main"))
        device.tap("actionAddWallet")
        device.importSecondKey()
        // the wallet is named before it is stored under that name; no name, no confirming
        device.type("Wallet name", "")
        assertEquals("actionMenuButton is disabled", runCatching { device.tap("actionMenuButton") }.exceptionOrNull()?.message)
        device.type("Wallet name", "Second")
        device.tap("actionMenuButton")
        assertEquals("HomeActivity", screen())
        assertTrue(device.look().contains(SECOND.take(6)))
        assertEquals(listOf("Main", "Second"), stored().sorted())

        device.tap("menuItemWalletSwitch")
        device.tap("Main")
        assertTrue(device.look().contains("0x9858"))

        device.tap("More")
        device.tap("manageWallets")
        device.tap("Second")
        device.tap("removeWalletView")
        val list = device.look()
        assertTrue(list, "Main" in list && "Second" !in list)
        assertEquals(listOf("Main"), stored())
        // Home's wallet sheet no longer offers it
        device.back()
        device.tap("menuItemWalletSwitch")
        val sheet = device.look()
        assertTrue(sheet, "Main" in sheet && "Second" !in sheet)
    }

    @Test
    fun aStoredWalletsPhraseShowsBehindThePin() {
        openManageWallets()
        // the row's options icon, by its word
        device.tap("Options")
        device.tap("recoveryPhraseView")
        assertEquals("PinActivity", screen())
        device.type("editTextPinField", Wallets.PIN)
        device.look()
        assertEquals("WalletSeedConfirmationActivity", screen())
        assertEquals(Wallets.PHRASE.split(" "), device.look().lines().filter { "textWordContent" in it }.map { it.substringAfter(": ") })
    }

    private companion object {
        /** The address of private key 1. */
        const val SECOND = "0x7E5F4552091A69125d5DfCb7b8C2659029395Bdf"
    }
}
