/*
 * Backs the settings screen by reading and writing language, theme and biometric preferences
 * through SettingsStore and sending analytics events. The load and refresh methods post stored
 * values into LiveData for the screen to observe, while the setters write straight to the store.
 */
package app.currencyselection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.AppReviewInitiatedEvent
import app.events.EventTracker
import app.events.LanguageUpdatedEvent
import app.currency.CurrencyManager
import app.settings.SettingsStore
import app.wallet.util.getLanguageCode
import app.wallet.util.getLanguageName

class SettingsViewModel(
    private val moreRepository: SettingsStore,
    private val analytics: EventTracker,
    private val currencyManager: CurrencyManager,
) : ViewModel() {
    val themeData = MutableLiveData<String>()
    val languageData = MutableLiveData<String>()
    val biometricRequiredData = MutableLiveData<Boolean>()

    /**
     * Re-read from the store on every access; nothing is cached.
     */
    private val savedLanguage: String
        get() {
            return moreRepository.getString()
        }

    fun onRateUsClicked() {
        analytics.trackSimple(AppReviewInitiatedEvent)
    }

    fun onLanguageSelected(language: String) {
        // Read before putString so the event reports the earlier value. If it were read after the
        // write, the old and new languages would match.
        val oldLanguageName = savedLanguage
        // Converts the incoming value with getLanguageCode, and it is that converted value that
        // gets stored and tracked.
        val newLanguageName = language.getLanguageCode()

        moreRepository.putString(newLanguageName)
        analytics.trackWithProperties(LanguageUpdatedEvent(newLanguage = newLanguageName, oldLanguage = oldLanguageName, entryPoint = "settings"))
    }

    fun onThemeSelected(themeMode: String, enabled: Boolean) {
        moreRepository.putFlag(themeMode, enabled)
    }

    fun loadLanguage() {
        // The stored value passes through getLanguageName before it is published for display.
        languageData.postValue(savedLanguage.getLanguageName())
    }

    fun loadTheme() {
        themeData.postValue(moreRepository.getKey())
    }

    fun refreshBiometric() {
        biometricRequiredData.postValue(moreRepository.isEnabled())
    }

    fun setBiometricRequired(enabled: Boolean) {
        moreRepository.setEnabled(enabled)
    }

    /**
     * Stores the chosen currency code (USD, INR, CNY, VND), which the balance and price lookups read.
     */
    fun onCurrencySelected(currencyCode: String) {
        currencyManager.setCurrencyCode(currencyCode)
    }
}
