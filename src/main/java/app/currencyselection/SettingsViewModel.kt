package app.currencyselection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.AppReviewInitiatedEvent
import app.events.EventTracker
import app.events.LanguageUpdatedEvent
import app.settings.SettingsStore
import app.wallet.util.getLanguageCode
import app.wallet.util.getLanguageName

class SettingsViewModel(private val moreRepository: SettingsStore, private val analytics: EventTracker) : ViewModel() {
    val version = MutableLiveData<String>()
    val languageName = MutableLiveData<String>()
    val darkMode = MutableLiveData<Boolean>()

    private val savedLanguage: String
        get() {
            // Read from the store on every access and never cached, so it reflects the latest
            // putString.
            return moreRepository.getString()
        }

    fun logScreenView() {
        analytics.trackSimple(AppReviewInitiatedEvent)
    }

    /**
     * The old value is read before the write, so the event reports both the previous and the new
     * code.
     */
    fun changeLanguage(language: String) {
        val oldLanguageName = savedLanguage
        // The stored and tracked value is a code derived from the name, not the display name.
        val newLanguageName = language.getLanguageCode()

        moreRepository.putString(newLanguageName)
        analytics.trackWithProperties(LanguageUpdatedEvent(newLanguageCode = newLanguageName, oldLanguageCode = oldLanguageName, source = "settings"))
    }

    fun setThemeMode(themeMode: String, enabled: Boolean) {
        moreRepository.putFlag(themeMode, enabled)
    }

    fun loadLanguageName() {

        languageName.o(savedLanguage.getLanguageName())
    }

    fun loadVersion() {
        version.o(moreRepository.getKey())
    }

    fun loadDarkMode() {
        darkMode.o(moreRepository.isEnabled())
    }

    fun setDarkMode(enabled: Boolean) {
        moreRepository.setEnabled(enabled)
    }
}
