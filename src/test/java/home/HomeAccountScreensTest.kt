package home

import android.hardware.biometrics.BiometricManager
import android.widget.TextView
import app.chain2.Chain
import app.wallet.WalletRepository
import com.rentenix.R
import host.Wallets
import host.importSecondKey
import host.launchHome
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.time.Duration

/**
 * Home of a recovered wallet: the chain-switch sheet (over home, which takes no tap then) picks the
 * account home shows; with the app lock turned on in More, coming back from the background at once
 * asks for the device's unlock before home shows again; a wallet imported from the wallet sheet shows
 * in it at once; the language picked in More shows home and More in it, also after a new start.
 */
@RunWith(RobolectricTestRunner::class)
class HomeAccountScreensTest {

    private val wallets = Wallets(Chain.ethereum)
    private val device = wallets.device

    @After
    fun stop() = wallets.close()

    private fun title() = device.foreground!!.findViewById<TextView>(R.id.toolbarTitle).text.toString()

    @Test
    fun anAccountPickedInTheChainSheetIsTheOneHomeShows() {
        device.launch()
        assertEquals("Ethereum", title())
        // a user looks before tapping: the title takes taps a second after it shows
        device.settle(Duration.ofSeconds(2))
        device.tap("toolbarTitle")
        assertTrue(device.describe(), device.describe().contains("Harmony"))
        // the sheet covers the tabs below it
        assertEquals("nothing to tap on the dialog: More", runCatching { device.tap("More") }.exceptionOrNull()?.message)

        device.tap("Harmony")
        assertEquals(null, device.dialog)
        assertEquals("Harmony", title())
        assertEquals(Chain.harmony.coinId, runBlocking { GlobalContext.get().get<WalletRepository>().getSelectedSimpleWallet() }!!.chain.coinId)
    }

    @Test
    fun theLockTurnedOnInMoreAsksForTheUnlockWhenComingBackFromTheBackground() {
        // the phone has a screen lock to unlock with
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        device.launch()
        device.look()
        // the user turns the lock on in More and passes the unlock it asks for
        device.tap("More")
        device.tap("switchSecurity")
        device.unlock()

        device.home()
        device.launch()
        assertEquals("BiometricActivity", device.foreground!!.javaClass.simpleName)
        device.unlock()
        assertEquals("HomeActivity", device.foreground!!.javaClass.simpleName)
    }

    @Test
    fun aWalletImportedFromHomesWalletSheetShowsInItAtOnce() {
        device.launchHome()
        device.tap("menuItemWalletSwitch")
        device.tap("ivAddWallet")
        device.importSecondKey()
        device.type("Wallet name", "Second")
        device.tap("actionMenuButton")
        device.tap("menuItemWalletSwitch")
        val sheet = device.look()
        assertTrue(sheet, sheet.contains("Main") && sheet.contains("Second") && sheet.contains("0x7E5F...5Bdf"))
    }

    @Test
    fun russianPickedInMoreShowsHomeAndMoreInItAlsoAfterANewStart() {
        device.launchHome()
        // a wallet sheet opened and closed before stays closed when the screens relaunch
        device.tap("menuItemWalletSwitch")
        device.back()
        device.tap("More")
        device.tap("Language")
        device.tap("русский")
        // the relaunched screens open on the Home tab
        device.tap("Ещё")
        val more = device.look()
        assertTrue(more, more.startsWith("[HomeActivity]") && more.contains("Управление кошельками") && more.contains("русский"))

        device.close()
        device.launch()
        val home = device.look()
        assertTrue(home, home.contains("Токены") && home.contains("Главная"))
    }
}
