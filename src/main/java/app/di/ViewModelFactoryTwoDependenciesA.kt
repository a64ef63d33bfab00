package app.di

import app.events.EventTracker
import app.jalnelin.OddzOptionsRepository
import app.velnemex.OddzSettingsViewModel
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Both dependencies come from the scope, in constructor order; the passed parameters are never
 * used.
 */
internal object ViewModelFactoryTwoDependenciesA : (Scope, DefinitionParameters) -> OddzSettingsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OddzSettingsViewModel =
        OddzSettingsViewModel(
            scope.get<OddzOptionsRepository>(),
            scope.get<EventTracker>(),
        )
}
