package com.rentenix.features.wallet

import app.chain2.Chain
import app.wallet.WalletRepository
import host.Device
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * A recovery phrase imported in a fresh app gives its known address; a phrase with a wrong word is
 * refused on the import screen.
 */
@RunWith(RobolectricTestRunner::class)
class WalletImportFlowTest {

    private fun Device.toImport() {
        launch()
        tap("checkTermsAndCondition")
        tap("actionButton")
        tap("importWalletView")
        tap("All Wallets")
    }

    @Test
    fun anImportedPhraseGivesItsAddressAndAWrongPhraseIsRefused() {
        val device = Device()
        device.toImport()
        device.type("Recovery phrase", PHRASE.replace("about", "abandon"))
        device.tap("actionMenuButton")
        assertEquals("WalletImportActivity", device.foreground?.javaClass?.simpleName)
        assertEquals(device.foreground!!.getString(com.rentenix.R.string.error_wallet_invalid_mnemonics), ShadowToast.getTextOfLatestToast())

        device.type("Recovery phrase", PHRASE)
        device.tap("actionMenuButton")
        repeat(2) { device.type("editTextPinField", "123456"); device.settle(Duration.ofSeconds(2)) }
        device.type("Wallet name", "Imported")
        device.tap("actionMenuButton")
        assertEquals("InAppNotificationActivity", device.foreground?.javaClass?.simpleName)
        device.tap("positiveAction")
        assertEquals("HomeActivity", device.foreground?.javaClass?.simpleName)
        val wallet = runBlocking { GlobalContext.get().get<WalletRepository>().getSimpleWallets() }.first { it.chain == Chain.ethereum }
        assertEquals(ADDRESS.lowercase(), wallet.address.primaryAddress.lowercase())
    }

    private companion object {
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        const val ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    }
}
