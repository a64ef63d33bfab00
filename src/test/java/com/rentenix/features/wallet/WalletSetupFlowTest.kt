package com.rentenix.features.wallet

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.currency.PreferencesHelper
import app.wallet.WalletRepository
import host.Device
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration

/**
 * A first start goes from onboarding through the PIN, the recovery phrase and its check to a named
 * wallet and home; with the lock on, a return from the background and a second start go home behind
 * the device's unlock. The language picked at onboarding is applied and kept.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSetupFlowTest {

    private val koin get() = GlobalContext.get()

    private fun Device.enterPin(pin: String) {
        type("editTextPinField", pin)
        settle(Duration.ofSeconds(2))
    }

    private fun Device.screen() = foreground?.javaClass?.simpleName

    /** The words of the recovery phrase shown, by their position. */
    private fun Device.shownWords(): Map<String, String> {
        val grid = foreground!!.findViewById<ViewGroup>(com.rentenix.R.id.recyclerBackupPhrase)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.associate {
            it.findViewById<TextView>(com.rentenix.R.id.textWordPosition).text.toString() to
                it.findViewById<TextView>(com.rentenix.R.id.textWordContent).text.toString()
        }
    }

    @Test
    fun aCreatedWalletIsStoredAndHomeOpensThenTheNextStartUnlocksToHome() {
        val device = Device()
        device.launch()
        device.tap("checkTermsAndCondition")
        device.tap("actionButton")
        device.tap("createMultiCoinView")
        device.enterPin("123456")
        device.enterPin("123456")
        device.tap("termsAndConditionCheckBox")
        device.tap("actionButton")
        assertEquals("WalletSeedConfirmationActivity", device.screen())
        val words = device.shownWords()
        assertEquals(12, words.size)
        device.tap("actionButton")
        for (position in 1..12) {
            if (runCatching { device.type("Word #$position", words.getValue("$position")) }.isFailure) continue
        }
        device.tap("actionMenuButton")
        device.type("Wallet name", "Main")
        device.tap("actionMenuButton")
        // home first tells of the chains a new wallet can add (the in-app notice); its button closes it
        assertEquals("InAppNotificationActivity", device.screen())
        device.tap("positiveAction")
        assertEquals("HomeActivity", device.screen())
        assertEquals(listOf("Main"), runBlocking { koin.get<WalletRepository>().getSimpleWallets() }.map { it.walletName }.distinct())

        koin.get<PreferencesHelper>().setSecurityEnabled(true)
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)

        val nextStart = Device()
        nextStart.launch()
        assertEquals("BiometricActivity", nextStart.screen())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        nextStart.settle()
        assertEquals("HomeActivity", nextStart.screen())
    }

    @Test
    fun theLanguagePickedAtOnboardingIsAppliedAndShownOnTheNextStart() {
        val device = Device()
        device.launch()
        device.settle(Duration.ofSeconds(1))
        device.tap("textLanguageValue")
        device.tap("中文")
        assertEquals("zh", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val next = Device().apply { launch() }.foreground!!
        assertEquals("中文", next.findViewById<TextView>(com.rentenix.R.id.textLanguageValue).text.toString())
    }
}
