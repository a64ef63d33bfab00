/*
 * Koin definition that builds a new AppUpdateViewModel from the feature toggle source and the
 * event tracker.
 */
package app.di

import app.events.EventTracker
import app.update.AppUpdateViewModel
import featureflags.FeatureToggleSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppUpdateViewModelFactory : (Scope, ParametersHolder) -> AppUpdateViewModel {
    /**
     * Passes the arguments in the constructor's order. The parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppUpdateViewModel =
        AppUpdateViewModel(
            scope.get<FeatureToggleSource>(),
            scope.get<EventTracker>(),
        )
}
