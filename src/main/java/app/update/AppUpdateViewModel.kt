/*
 * Backs the app-update screen by recording an analytics event for starting or skipping the update.
 * On a skip it fetches feature toggles and publishes the result as a navigation event.
 */
package app.update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.AppUpdateInitiatedEvent
import app.events.AppUpdateSkippedEvent
import app.events.EventTracker
import app.exchange.data.UserEntity
import featureflags.FeatureToggleSource
import app.network.Result
import kotlinx.coroutines.launch

class AppUpdateViewModel(
    private val splashRepository: FeatureToggleSource,
    private val analytics: EventTracker
) : ViewModel() {

    val navigationEvent = MutableLiveData<Result<UserEntity>>()

    /**
     * Records the skip event; only navigateToNextScreen calls this.
     */
    private fun trackScreenView() = analytics.trackSimple(AppUpdateSkippedEvent)

    fun trackUpdateAction() = analytics.trackSimple(AppUpdateInitiatedEvent)

    /**
     * Runs on viewModelScope, which dispatches on the main thread, so assigning
     * navigationEvent.value directly is allowed after fetchToggles returns.
     */
    fun navigateToNextScreen() {
        viewModelScope.launch {
            trackScreenView()
            navigationEvent.value = splashRepository.fetchToggles()
        }
    }
}
