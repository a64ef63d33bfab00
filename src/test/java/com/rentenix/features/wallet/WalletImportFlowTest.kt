/*
 * Drives the import paths through the full app on a Device, from onboarding to home. The test then
 * reads the stored wallet's address back from the WalletRepository. The phrase, the private key,
 * the keystore and the social sign-in are each expected to yield ADDRESS on Ethereum. Each import
 * goes through the helpers in a fixed order: toImport picks the row, input is entered, setPin sets
 * the PIN, and nameAndStoredAddress names the wallet and reads the address. Malformed input is
 * refused with a toast that matches the app's own error string.
 */
package com.rentenix.features.wallet

import app.chain2.Chain
import app.wallet.WalletRepository
import host.Device
import kotlinx.coroutines.runBlocking
import android.util.Base64
import android.view.ViewGroup
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.web3j.crypto.ECKeyPair
import org.web3j.protocol.ObjectMapperFactory
import org.web3j.crypto.Wallet
import java.math.BigInteger
import java.time.Duration

/**
 * A recovery phrase imported in a fresh app gives its known address; a phrase with a wrong word is
 * refused on the import screen. A private key and a keystore (with its password) import on the
 * Ethereum row; a phrase on the Solana row asks which derivation path's address to keep; a social
 * sign-in imports the key its redirect hands back.
 */
@RunWith(RobolectricTestRunner::class)
class WalletImportFlowTest {

    /**
     * Accepts the terms, chooses import and taps the row by its label. "All Wallets" is the
     * default row.
     */
    private fun Device.toImport(row: String = "All Wallets") {
        launch()
        tap("checkTermsAndCondition")
        tap("actionButton")
        tap("importWalletView")
        tap(row)
    }

    /**
     * Enters 123456 twice, to set the PIN and confirm it, and settles two seconds after each
     * entry.
     */
    private fun Device.setPin() = repeat(2) { type("editTextPinField", "123456"); settle(Duration.ofSeconds(2)) }

    /** Names the imported wallet and goes home; gives the address stored on [chain]. */
    private fun Device.nameAndStoredAddress(chain: Chain): String {
        type("Wallet name", "Imported")
        tap("actionMenuButton")
        // a phrase wallet is first told of the chains it can add (the new-chains notice); its button closes it
        if (foreground?.javaClass?.simpleName == "InAppNotificationActivity") tap("positiveAction")
        assertEquals("HomeActivity", foreground?.javaClass?.simpleName)
        // `first` throws if no stored wallet is on `chain`.
        return runBlocking { GlobalContext.get().get<WalletRepository>().getSimpleWallets() }.first { it.chain == chain }.address.primaryAddress
    }

    /** On the Ethereum row's [tab], imports [input] (a keystore with [password]); the PIN is set on the first try. */
    private fun Device.importOnEthereum(tab: String, input: String, password: String = "") {
        // The password field is filled only when a password is given, so a private-key import
        // leaves it alone.
        tap(tab)
        type("editTextHelper", input)
        if (password.isNotEmpty()) type("Keystore password", password)
        tap("actionMenuButton")
    }

    @Test
    fun anImportedPhraseGivesItsAddressAndAWrongPhraseIsRefused() {
        val device = Device()
        device.toImport()
        val form = device.look()
        // look() yields "id: text" lines. The trailing newline stops a longer title from matching
        // the expected one.
        assertTrue(form, "toolbarTitle: ${device.foreground!!.getString(com.rentenix.R.string.toolbar_title_multi_coin_wallet_import)}\n" in form)
        // Swapping the last word for "abandon" makes the phrase invalid, so the screen must stay
        // on WalletImportActivity.
        device.type("Recovery phrase", PHRASE.replace("about", "abandon"))
        device.tap("actionMenuButton")
        assertEquals("WalletImportActivity", device.foreground?.javaClass?.simpleName)
        assertEquals(device.foreground!!.getString(com.rentenix.R.string.error_wallet_invalid_mnemonics), ShadowToast.getTextOfLatestToast())

        device.type("Recovery phrase", PHRASE)
        device.tap("actionMenuButton")
        repeat(2) { device.type("editTextPinField", "123456"); device.settle(Duration.ofSeconds(2)) }
        device.type("Wallet name", "Imported")
        device.tap("actionMenuButton")
        // The phrase path is asserted to show the new-chains notice before home.
        assertEquals("InAppNotificationActivity", device.foreground?.javaClass?.simpleName)
        device.tap("positiveAction")
        assertEquals("HomeActivity", device.foreground?.javaClass?.simpleName)
        val wallet = runBlocking { GlobalContext.get().get<WalletRepository>().getSimpleWallets() }.first { it.chain == Chain.ethereum }
        assertEquals(ADDRESS.lowercase(), wallet.address.primaryAddress.lowercase())
    }

    @Test
    fun aPrivateKeyImportsItsAccountAndAnInvalidKeyIsRefused() {
        val device = Device()
        device.toImport("Ethereum compatible wallets")
        // "0x1234" is too short to be a key. The toast is checked, and the retry happens on the
        // same screen.
        device.importOnEthereum("Private key", "0x1234")
        assertEquals(device.foreground!!.getString(com.rentenix.R.string.error_wallet_invalid_privatekey), ShadowToast.getTextOfLatestToast())
        device.importOnEthereum("Private key", KEY)
        device.setPin()
        assertEquals(ADDRESS.lowercase(), device.nameAndStoredAddress(Chain.ethereum).lowercase())
    }

    @Test
    fun aKeystoreOpensWithItsPasswordOnly() {
        // web3j's Wallet.createLight encrypts the key pair from KEY, parsed as hex, under the
        // password "secret". web3j's mapper then serializes the result to keystore JSON.
        val keystore = ObjectMapperFactory.getObjectMapper().writeValueAsString(Wallet.createLight("secret", ECKeyPair.create(BigInteger(KEY, 16))))
        val device = Device()
        device.toImport("Ethereum compatible wallets")
        device.importOnEthereum("Keystore", keystore, "wrong")
        // The PIN is set before the wrong-password toast is checked, so the keystore is opened
        // only after the PIN step.
        device.setPin()
        assertEquals(device.foreground!!.getString(com.rentenix.R.string.error_wallet_invalid_password), ShadowToast.getTextOfLatestToast())
        device.importOnEthereum("Keystore", keystore, "secret")
        // Only one PIN entry follows, because the PIN was already set on the first try.
        device.type("editTextPinField", "123456")
        device.settle(Duration.ofSeconds(2))
        assertEquals(ADDRESS.lowercase(), device.nameAndStoredAddress(Chain.ethereum).lowercase())
    }

    @Test
    @Config(qualifiers = "h1600dp") // the Solana row is laid out without scrolling
    fun aPhraseOnSolanaKeepsTheAddressOfThePathChosen() {
        val device = Device()
        device.toImport("Solana")
        device.type("editTextHelper", PHRASE)
        device.tap("actionMenuButton")
        device.setPin()
        assertEquals("SolanaAddressSelectionActivity", device.foreground?.javaClass?.simpleName)
        val list = device.foreground!!.findViewById<ViewGroup>(com.rentenix.R.id.recyclerView)
        // Destructuring needs at least two address rows; any further rows are ignored.
        val (first, second) = (0 until list.childCount).map { (list.getChildAt(it) as RadioButton).text.toString() }
        assertNotEquals(first, second)
        device.tap(second)
        device.tap("actionMenuButton")
        // Compared exactly, without lowercasing, unlike the Ethereum checks.
        assertEquals(second, device.nameAndStoredAddress(Chain.solana))
    }

    @Test
    fun aSocialSignInImportsTheKeyItsRedirectHandsBack() {
        val device = Device()
        device.launch()
        device.tap("checkTermsAndCondition")
        device.tap("actionButton")
        device.tap("socialAuth")
        device.tap("Google")
        // The redirect carries the JSON {"privKey": KEY}, Base64-encoded URL-safe without line
        // wraps or padding, after "b64Params=" in the link's fragment.
        val answer = Base64.encodeToString("{\"privKey\":\"$KEY\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // Delivers the redirect as a deep link, as the sign-in's return would.
        device.open("com.rentenix://auth#b64Params=$answer")
        device.setPin()
        assertEquals(ADDRESS.lowercase(), device.nameAndStoredAddress(Chain.ethereum).lowercase())
    }

    private companion object {
        const val KEY = "1ab42cc412b618bdea3a599e3c9bae199ebf030895b039e9db1e30dafb12b727"
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        /**
         * The address every Ethereum import in this class is expected to store, compared
         * case-insensitively.
         */
        const val ADDRESS = "0x9858EfFD232B4033E47d90003D41EC34EcaEda94"
    }
}
