package app.di

import app.currencyselection.CurrencySelectionViewModel
import app.events.EventTracker
import app.settings.SettingsStore
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Resolves SettingsStore then EventTracker, matching the constructor order; nothing is read from
 * the definition parameters.
 */
internal object ViewModelFactoryTwoDependenciesB : (Scope, DefinitionParameters) -> CurrencySelectionViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CurrencySelectionViewModel =
        CurrencySelectionViewModel(
            scope.get<SettingsStore>(),
            scope.get<EventTracker>(),
        )
}
