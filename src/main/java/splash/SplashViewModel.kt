/*
 * Drives the splash screen: it records a launch event, decides whether startup should continue,
 * and publishes the outcome through two LiveData streams. init runs tracking and subscribes
 * nextScreen to the toggle stream from the FeatureToggleSource. onAppStarted either posts a
 * cancelled result or calls navigateToNextScreen. That method compares the
 * minimum-supported-version toggle against a fixed build number and posts an idle, failure or
 * fetched-toggle Result into refreshResult.
 */
package splash

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chain.ChainRegistry
import app.chain2.Chain
import app.events.AppInstalledEvent
import app.events.AppLaunchedEvent
import app.events.EventTracker
import app.exchange.data.UserEntity
import app.network.Mode
import app.network.Result
import featureflags.FeatureToggleSource
import kotlinx.coroutines.launch

class SplashViewModel(
    private val splashRepository: FeatureToggleSource,
    private val analytics: EventTracker,
    private val frontierChainConfiguration: ChainRegistry,
) : ViewModel() {
    val refreshResult = MutableLiveData<Result<UserEntity>>()
    val nextScreen = MediatorLiveData<Mode>()

    fun init() {
        viewModelScope.launch {
            trackSplashEvent()
            refreshToggles()
        }
    }

    /**
     * Coming from a notification clears the enabled flag and navigates. Otherwise an enabled flag
     * posts a cancelled result and stops, and a disabled flag navigates.
     */
    fun onAppStarted(isFromNotification: Boolean) {
        val isEnabled = splashRepository.isEnabled()
        if (isFromNotification) {
            splashRepository.setEnabled(false)
        } else if (isEnabled) {
            postEmptyResult()
            return
        }

        navigateToNextScreen()
    }

    fun parseFcmMessage(fcmFormat: String): Chain {
        return frontierChainConfiguration.fromFcmFormat(fcmFormat)
    }

    private fun trackSplashEvent() {
        // A fetched repository records AppInstalledEvent; otherwise AppLaunchedEvent is recorded.
        if (splashRepository.isFetched()) {
            analytics.trackSimple(AppInstalledEvent)
        } else {
            analytics.trackSimple(AppLaunchedEvent)
        }
    }

    private fun postEmptyResult() {
        // Uses setValue rather than postValue, so this path must run on the main thread.
        refreshResult.value = Result.createCancelled()
    }

    private suspend fun refreshToggles() {
        val liveData = splashRepository.observeToggles()
        // A MediatorLiveData only observes its sources while it has active observers, so
        // nextScreen emits only once the UI observes it.
        nextScreen.addSource(liveData, ::postNavigation)
    }

    private fun postNavigation(nextState: Mode) {
        nextScreen.value = nextState
    }

    fun navigateToNextScreen() {
        viewModelScope.launch {
            val forceUpdate = splashRepository.getBooleanToggle(FORCE_UPDATE_TOGGLE_VERSION)
            val minVersion =
                splashRepository.getLongToggle(MIN_SUPPORTED_APP_VERSION_TOGGLE)
                    .toLong()
            // 201 is the version code of this build
            if (minVersion > 201) {
                if (forceUpdate) refreshResult.postValue(Result.createIdle()) else refreshResult.postValue(
                    Result.createFailure())
            } else refreshResult.postValue(splashRepository.fetchToggles())
        }
    }

    companion object {
        private const val MIN_SUPPORTED_APP_VERSION_TOGGLE = "android_min_supported_app_version"
        private const val FORCE_UPDATE_TOGGLE_VERSION = "android_force_app_update_enabled"
    }
}
