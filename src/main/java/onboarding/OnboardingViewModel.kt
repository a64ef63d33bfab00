/*
 * Persists an onboarding language choice in the token store, reports each change to analytics, and
 * exposes the stored language's display name as LiveData. saveLanguage does not touch the
 * LiveData, so observers see a new value only after refreshLanguage reads the stored code back.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.events.EventTracker
import app.events.LanguageUpdatedEvent
import app.session.TokenStore
import app.wallet.util.getLanguageCode
import app.wallet.util.getLanguageName

class OnboardingViewModel(
    private val repository: TokenStore,
    private val analytics: EventTracker
) : ViewModel() {

    private val selectedLanguage = MutableLiveData<String>()

    private fun currentLanguage(): String =
        repository.getToken()

    fun saveLanguage(language: String) {
        // The old value must be read before setToken overwrites it; otherwise the event would
        // report the new code as both old and new.
        val lastLanguage = currentLanguage()
        val code = language.getLanguageCode()
        repository.setToken(code)
        // Track language change in the stats
        analytics.trackWithProperties(
            LanguageUpdatedEvent(
                newLanguage = code,
                oldLanguage = lastLanguage,
                entryPoint = "on-boarding"
            )
        )
    }

    fun refreshLanguage() {
        selectedLanguage.value = currentLanguage().getLanguageName()
    }

    fun getSelectedLanguage(): MutableLiveData<String> =
        selectedLanguage
}
