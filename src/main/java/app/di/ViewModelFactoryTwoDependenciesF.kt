package app.di

import app.events.EventTracker
import app.update.AppUpdateViewModel
import featureflags.FeatureToggleSource
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Toggle source then event tracker, in constructor order; the definition parameters are not read.
 */
internal object ViewModelFactoryTwoDependenciesF : (Scope, DefinitionParameters) -> AppUpdateViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppUpdateViewModel =
        AppUpdateViewModel(
            scope.get<FeatureToggleSource>(),
            scope.get<EventTracker>(),
        )
}
