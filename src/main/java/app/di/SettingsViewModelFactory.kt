package app.di

import app.currencyselection.SettingsViewModel
import app.events.EventTracker
import app.currency.CurrencyManager
import app.settings.SettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves SettingsStore, EventTracker and CurrencyManager, matching the constructor order; nothing is read from
 * the definition parameters.
 */
internal object SettingsViewModelFactory : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel =
        SettingsViewModel(
            scope.get<SettingsStore>(),
            scope.get<EventTracker>(),
            scope.get<CurrencyManager>(),
        )
}
