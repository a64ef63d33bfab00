/*
 * Checks SettingsViewModel against the real preference classes over Robolectric's application.
 * Each call to settings() builds a new view model graph over the same preferences file, which
 * stands for a restart. Values set through one graph must come back through the load calls of the
 * next. Applying a theme also changes AppCompatDelegate's global night mode, which the tests read
 * directly.
 */
package app.currencyselection

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import org.robolectric.RuntimeEnvironment
import app.currency.AppearanceManagerImpl
import app.currency.CurrencyManagerImpl
import app.currency.PreferencesHelperImpl
import app.events.AnalyticsEvent
import app.events.EventTracker
import app.events.SimpleEvent
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.LocalDataSourceImpl
import settings.RemoteDataSourceImpl
import settings.SettingsRepositoryImpl

/**
 * The More tab saves each setting and reads it back under one name, also after the app starts again.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {

    /**
     * Collected across all graphs of a test, so the count covers both the first start and the
     * restart.
     */
    private val tracked = mutableListOf<Any>()

    /** A fresh graph over the same preferences file, as after a new start of the app. */
    private fun settings(): SettingsViewModel {
        val preferences = PreferencesHelperImpl(RuntimeEnvironment.getApplication(), Gson())
        val store = SettingsRepositoryImpl(LocalDataSourceImpl(preferences), RemoteDataSourceImpl(AppearanceManagerImpl(preferences)))
        val tracker = object : EventTracker {
            override fun trackSimple(segmentEvent: SimpleEvent) { tracked += segmentEvent }
            override fun trackWithProperties(segmentEvent: AnalyticsEvent) { tracked += segmentEvent }
        }
        return SettingsViewModel(store, tracker, CurrencyManagerImpl(preferences))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theChosenThemeLanguageAndLockStayAfterARestart() {
        settings().run {
            // false keeps the named theme rather than following the device.
            onThemeSelected("Dark", false)
            onLanguageSelected("français")
            setBiometricRequired(true)
        }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // The loads deliver their values asynchronously, so the main looper is drained before the
        // values are read.
        val restarted = settings().apply { loadTheme(); loadLanguage(); refreshBiometric() }
        idle()
        assertEquals("Dark", restarted.themeData.value)
        assertEquals("français", restarted.languageData.value)
        assertEquals(true, restarted.biometricRequiredData.value)
        // Over the three changes and the three loads together, exactly one event is tracked.
        assertEquals(1, tracked.size)
    }

    @Test
    fun followingTheDeviceStoresSystemAndAppliesTheDeviceTheme() {
        // With the device followed, the stored value is System even though Light is named, and
        // night mode is set to off.
        settings().onThemeSelected("Light", true)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // A new graph reads back System, not Light.
        settings().run { loadTheme(); idle(); assertEquals("System", themeData.value) }
    }
}
