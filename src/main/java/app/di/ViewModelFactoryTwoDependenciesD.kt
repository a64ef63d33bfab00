package app.di

import app.events.EventTracker
import defi.browser.MineZaViewModel
import calberel.MineZaRepository
import di.parameters.DefinitionParameters
import tv.Scope

/**
 * Repository first, tracker second, as the constructor expects; definition parameters play no part
 * here.
 */
internal object ViewModelFactoryTwoDependenciesD : (Scope, DefinitionParameters) -> MineZaViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MineZaViewModel =
        MineZaViewModel(
            scope.get<MineZaRepository>(),
            scope.get<EventTracker>(),
        )
}
