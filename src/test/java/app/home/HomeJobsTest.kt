package app.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.chain2.Chain
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.wallet.WalletRepository
import app.wallet.create.WalletCoreService
import app.wallet.create.getKeystoreFile
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.rentenix.R
import host.Device
import host.Wallets
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import wallet.core.jni.CoinType
import wallet.core.jni.StoredKey
import java.time.Duration

/**
 * Home of a stored wallet: the new-chains notice brings a wallet of an earlier release up to date with
 * its PIN (keeping each account and adding the new chains'), and Home one of a private key (keeping
 * its address); Receive shows the selected account's address and its QR and shares them; a Buy
 * provider opens its page; a chosen currency shows in Home's amounts and in the setting.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest {

    private val koin get() = GlobalContext.get()
    private val wallets get() = koin.get<WalletRepository>()

    private fun Device.screen() = foreground?.javaClass?.simpleName

    /** Stores the phrase's wallet on Ethereum and Solana under [key] with the PIN set; [earlierRelease] writes its key store as releases before did. */
    private fun storeWallet(earlierRelease: Boolean, key: String = "7") = runBlocking {
        koin.get<security.pin.PinRepository>().savePin(PIN)
        if (earlierRelease) {
            // an earlier release kept the key store under the bare key, locked with the PIN
            val old = StoredKey.importHDWallet(PHRASE, key, PIN.toByteArray(), CoinType.ETHEREUM)
            old.addAccount(old.wallet(PIN.toByteArray()).getAddressForCoin(CoinType.SOLANA), CoinType.SOLANA, CoinType.SOLANA.derivationPath(), "", "")
            old.store(getKeystoreFile(RuntimeEnvironment.getApplication(), key).absolutePath)
        } else {
            koin.get<WalletCoreService>().importMnemonicWallet(DataHolder(PHRASE), "", PIN, CHAINS, key)
        }
        wallets.insertWallet(key, "Main", CHAINS, AccountSource.IMPORTED_MNEMONICS, CHAINS.joinToString(",") { "${it.coinId}" })
    }

    private fun addresses() = runBlocking { wallets.getSimpleWallets() }.associate { it.chain.coinId to it.address.primaryAddress }

    @Test
    fun theNewChainsNoticeUpdatesAWalletOfAnEarlierReleaseWithItsPin() {
        val device = Device()
        storeWallet(earlierRelease = true)
        // a wallet stored since counts too: the earlier one still needs its update
        storeWallet(earlierRelease = false, key = "8")
        val before = addresses()
        device.launch()
        assertEquals("InAppNotificationActivity", device.screen())
        assertEquals(device.foreground!!.getString(R.string.explore_chain), device.foreground!!.findViewById<TextView>(R.id.positiveAction).text.toString())
        device.tap("positiveAction")
        device.type("editTextPinField", PIN)
        device.settle(Duration.ofSeconds(2))
        assertEquals("HomeActivity", device.screen())
        assertTrue(runBlocking { koin.get<WalletCoreService>().isWalletValid("7") && wallets.isKeystoreUpdated() })
        // every account it had stays, and the chains added since get theirs
        val after = addresses()
        assertTrue(after.entries.containsAll(before.entries))
        assertTrue(after.size > before.size)
        device.close()
    }

    @Test
    fun homeKeepsTheAddressOfAPrivateKeyWalletOfAnEarlierRelease() {
        val device = Device()
        runBlocking {
            koin.get<security.pin.PinRepository>().savePin(PIN)
            // an earlier release kept the key store under the bare key, locked with the PIN
            StoredKey.importPrivateKey(ByteArray(32) { if (it == 31) 1 else 0 }, "7", PIN.toByteArray(), CoinType.ETHEREUM)
                .store(getKeystoreFile(RuntimeEnvironment.getApplication(), "7").absolutePath)
            wallets.insertWallet("7", "Key", listOf(Chain.ethereum), AccountSource.IMPORTED_PRIVATE_KEY, "${Chain.ethereum.coinId}")
        }
        val before = addresses()
        device.launch()
        device.settle(Duration.ofSeconds(2))
        assertEquals("HomeActivity", device.screen())
        // home brings its key store up to date, keeping its address
        assertTrue(runBlocking { koin.get<WalletCoreService>().isWalletValid("7") })
        assertEquals(before, addresses())
        device.close()
    }

    @Test
    fun receiveShowsTheAddressAndQrOfTheSelectedAccount() {
        val device = Device()
        storeWallet(earlierRelease = false)
        device.launch()
        device.tap("positiveAction")
        assertEquals("HomeActivity", device.screen())
        device.tap("qaActionReceive")
        val sheet = device.dialog!!
        val address = runBlocking { wallets.getSelectedSimpleWallet() }!!.displayAddress
        assertEquals(address, sheet.findViewById<TextView>(R.id.txtAddress).text.toString())
        assertTrue(device.look().contains("textTitle: ${address.take(6)}...${address.takeLast(3)}"))
        val qr = (sheet.findViewById<ImageView>(R.id.imageQR).drawable as BitmapDrawable).bitmap
        assertEquals(address, decode(qr))

        // Share hands the address and its QR image to the app the user picks (clicked here, not tapped:
        // the device drops the chooser it starts, which is outside the app, before a test can read it)
        sheet.findViewById<View>(R.id.actionShare).performClick()
        val share = shadowOf(device.foreground).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(address, share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("com.rentenix.fileprovider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        device.close()
    }

    @Test
    fun aBuyProviderOpensItsPage() {
        Wallets(Chain.ethereum).use {
            val device = it.device
            device.launch()
            device.look()
            device.tap("qaActionBuy")
            device.tap("Coinbase Pay")
            device.tap("primaryActionButton")
            assertEquals("FrontierWebViewActivity", device.screen())
            // the provider's page, told the wallet's address
            val page = shadowOf(device.foreground!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl
            assertTrue(page, page.startsWith("https://pay.coinbase.com/") && "0x9858EfFD232B4033E47d90003D41EC34EcaEda94" in page)
        }
    }

    @Test
    fun aChosenCurrencyShowsInHomesAmountsAndInTheSetting() {
        Wallets(Chain.ethereum).use {
            val device = it.device
            device.launch()
            device.look()
            device.tap("More")
            device.tap("Currency")
            device.tap("INR")
            device.tap("Home")
            val home = device.look()
            assertTrue(home, "₹48322" in home && "₹5000" in home && "$" !in home)
            device.tap("More")
            assertTrue(device.look().contains("INR"))
        }
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    private companion object {
        const val PIN = "246810"
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val CHAINS = listOf(Chain.ethereum, Chain.solana)
    }
}
