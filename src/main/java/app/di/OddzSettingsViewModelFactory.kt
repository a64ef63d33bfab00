/*
 * Builds a new OddzSettingsViewModel on each call from the OddzOptionsRepository and EventTracker
 * resolved by type, in that argument order. The parameters holder is never read.
 */
package app.di

import app.events.EventTracker
import app.jalnelin.OddzOptionsRepository
import app.velnemex.OddzSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OddzSettingsViewModelFactory : (Scope, ParametersHolder) -> OddzSettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OddzSettingsViewModel =
        OddzSettingsViewModel(
            scope.get<OddzOptionsRepository>(),
            scope.get<EventTracker>(),
        )
}
