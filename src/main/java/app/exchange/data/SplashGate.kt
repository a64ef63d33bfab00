/*
 * Implements FeatureToggleSource purely by delegation and keeps no state of its own. The enabled
 * flag reads and writes isPasscodeEnabled on the local data source. isFetched reports
 * isOnboardingDone from the coach-mark gate. fetchToggles returns the stored-user result.
 * Observing and the typed lookups are forwarded to the toggle service.
 */
package app.exchange.data

import settings.LocalDataSource
import app.toggle.CoachMarkGate
import app.toggle.ToggleService
import featureflags.FeatureToggleSource

class SplashGate(
    private val splashCacheDataStore: SplashCacheDataStore,
    private val frontierToggleService: ToggleService,
    private val deviceVersionToggle: CoachMarkGate,
    private val moreLocalCacheDataStore: LocalDataSource

) : FeatureToggleSource {

    override fun isEnabled() = moreLocalCacheDataStore.isPasscodeEnabled

    override fun setEnabled(enabled: Boolean) {
        moreLocalCacheDataStore.isPasscodeEnabled = enabled
    }

    override fun isFetched() = deviceVersionToggle.isOnboardingDone

    /**
     * Yields the user lookup result, not toggle values, so it is empty when no user row exists.
     */
    override suspend fun fetchToggles() = splashCacheDataStore.navigateToNextScreen()

    override suspend fun observeToggles() = frontierToggleService.getToggleRefreshLiveData()

    override suspend fun getBooleanToggle(toggleName: String) = frontierToggleService.isToggleActive(toggleName)

    override suspend fun getLongToggle(toggleName: String) = frontierToggleService.getRemoteLongValue(toggleName)

}
