/*
 * Stores a mnemonic wallet and its PIN through the app's Koin graph, then drives two activities
 * directly. PinActivity must refuse a PIN one digit off and return the right one in its result.
 * WalletSeedConfirmationActivity, given that returned PIN, opens a risks sheet. The phrase grid
 * fills only after the risk box is ticked and the view button pressed, and its words must match
 * the imported phrase in order.
 */
package com.rentenix.features.wallet

import android.app.Activity
import android.os.Looper
import app.common.listitem.AccountSource
import app.common.listitem.DataHolder
import app.common.listitem.WalletBackupInfo
import app.navigation2.PinIntent
import app.navigation2.WalletSeedConfirmationDestination
import app.chain2.Chain
import app.wallet.create.WalletCoreService
import app.wallet.WalletRepository
import com.rentenix.R
import com.rentenix.features.pin.PinActivity
import com.rentenix.features.wallet.create.presentation.WalletSeedConfirmationActivity
import host.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The recovery phrase of a stored wallet is shown only after its PIN and the risks sheet.
 */
@RunWith(RobolectricTestRunner::class)
class RecoveryPhraseFlowTest {

    /**
     * Runs before each test, ahead of the wallet import and PIN save that need it.
     */
    @Before
    fun device() = AndroidKeyStoreStandIn.install()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper's clock by `seconds` (default 2), running tasks delayed up to that
     * point as well as those already queued.
     */
    private fun idle(seconds: Long = 2) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aWrongPinIsRefusedAndTheRightOneShowsThePhraseAfterTheRisks() {
        val koin = GlobalContext.get()
        // runBlocking yields insertWallet's result, which supplies the wallet id. Both calls use
        // id "7", so the stored record and the imported phrase refer to the same wallet.
        val wallet = runBlocking {
            koin.get<WalletCoreService>().importMnemonicWallet(DataHolder(PHRASE), "", "246810", listOf(Chain.ethereum), "7")
            koin.get<WalletRepository>().insertWallet("7", "Main", listOf(Chain.ethereum), AccountSource.IMPORTED_MNEMONICS, "60")
        }
        // Saves the PIN that PinActivity compares against. The first attempt below differs only in
        // its last digit.
        koin.get<security.pin.PinRepository>().let { runBlocking { it.savePin("246810") } }

        val pin = Robolectric.buildActivity(PinActivity::class.java, PinIntent(1, wallet.id).createIntent(app)).setup()
        // Setting the field's text is what submits the PIN here. idle() then runs the check, and
        // the activity must not finish on a wrong PIN.
        pin.get().findViewById<EditText>(R.id.editTextPinField).setText("246811")
        idle()
        assertFalse(pin.get().isFinishing)
        pin.get().findViewById<EditText>(R.id.editTextPinField).setText("246810")
        idle()
        // The accepted PIN comes back in the "out_pin" result extra; `!!` fails if it is missing.
        val pincode = shadowOf(pin.get()).resultIntent.getStringExtra("out_pin")!!

        val info = WalletBackupInfo(walletId = wallet.id, pincode = pincode, reason = 2, importType = AccountSource.IMPORTED_MNEMONICS.type)
        val seed = Robolectric.buildActivity(WalletSeedConfirmationActivity::class.java,
            WalletSeedConfirmationDestination(info, true, "more").createIntent(app)).setup()
        idle()
        // The latest dialog is the risks sheet the seed screen opened on start.
        val sheet = ShadowDialog.getLatestDialog()
        // the risks read as sentences: the pieces the sheet joins keep their spaces
        for (words in listOf("recovery phrase is yours", "wallet will ever ask you to share your", "phrase, nobody"))
            assertTrue(words, arrayListOf<View>().also { sheet.window!!.decorView.findViewsWithText(it, words, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        // The risk box is ticked before the view button is pressed.
        sheet.findViewById<android.widget.CheckBox>(R.id.checkUnderstandRisk).performClick()
        sheet.findViewById<android.widget.Button>(R.id.actionViewPhrase).performClick()
        idle()
        // childCount counts only rows that are laid out, so the comparison needs all twelve word
        // rows on screen.
        val grid = seed.get().findViewById<RecyclerView>(R.id.recyclerBackupPhrase)
        val words = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.textWordContent).text.toString() }
        assertEquals(PHRASE.split(" "), words)
    }

    private companion object {
        /**
         * Used for both the import and the final comparison, which splits it on single spaces.
         */
        const val PHRASE = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    }
}
